/*
 * Base class for Robolectric tests. Before each test it starts a ContentServer serving stubs/data
 * and points AppConstants.serverUrl at it, and after each test it stops the server. Its static
 * helpers run the main looper until a condition holds, collect the visible texts, and find views
 * by type, so tests read the screen as a user would.
 */
package com.eldetix.pricesmart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.stubs.ContentServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts the content server from stubs/ on a free port and points the app at it;
 * helpers to run the main looper and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. NetworkClient reads serverUrl on every request,
        // so a test may change it later and the next fetch follows.
        server = new ContentServer(0, Paths.get("stubs/data"));
        AppConstants.serverUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for 10 seconds at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the 10 s limit. The condition is checked right after
        // each idle, so a condition that already holds returns after one round.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The texts of the shown text views below the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view, whether GONE or INVISIBLE, hides its whole subtree, and empty texts are
        // left out.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The views of the type below the view, in layout order. */
    public static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Preorder: the view itself comes before its children, and subclasses of the type match
        // too.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
