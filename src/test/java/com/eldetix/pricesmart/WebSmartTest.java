/*
 * Tests WebSmartActivity as opened from the home screen's product grid. Its web view loads the
 * product page with a progress bar shown and network images blocked. When the page finishes, it
 * hides the progress bar, allows images and loads the script of the first rule in DataCache.specs
 * whose pattern matches the whole URL. The tests call the web view's client directly through the
 * Robolectric shadow and read each outcome back from the last loaded URL.
 */
package com.eldetix.pricesmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.db.DAO;
import com.eldetix.pricesmart.model.Price;
import com.eldetix.pricesmart.model.Spec;
import com.eldetix.pricesmart.util.DataCache;
import com.eldetix.pricesmart.widget.MyGridView;
import com.eldetix.pricesmart.widget.MyWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WebSmartTest extends AppHost {

    /** The page of the home's "Laptops" product, opened by a tap on it. */
    WebSmartActivity openFromHome() {
        // Set before MainActivity is created, so the activity sees this value whatever an earlier
        // test left in the static field.
        AppConstants.serverUrl = "http://localhost:1/";
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MyGridView grid = find(activity.findViewById(R.id.content), MyGridView.class).get(0);
        // Grid child 1 is the Laptops product; its tap starts WebSmartActivity, which is then
        // built from that intent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(WebSmartActivity.class, intent).setup().get();
    }

    /**
     * Builds a rule whose name is a URL pattern and whose value is the script to run as a
     * javascript: URL on any page it matches.
     */
    static Spec spec(String pattern, String script) {
        Spec spec = new Spec();
        spec.setName(pattern);
        spec.setValue(script);
        return spec;
    }

    @Test
    public void pageLoadsWithProgressThenShowsImagesAndRunsItsScript() {
        WebSmartActivity page = openFromHome();
        MyWebView web = page.findViewById(R.id.web_view);
        assertEquals("http://m.example.com/laptops", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.web_progress).getVisibility());
        assertTrue(web.getSettings().getBlockNetworkImage());

        // Calling onPageFinished by hand stands for the page finishing its load.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.example.com/laptops");
        assertEquals(View.GONE, page.findViewById(R.id.web_progress).getVisibility());
        assertFalse(web.getSettings().getBlockNetworkImage());
        // specs already holds a rule matching the laptops page when the activity opens, and that
        // rule's script is the one run.
        assertEquals("javascript:" + DataCache.specs.get(0).getValue(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void saveButtonKeepsThePageAsAFavourite() {
        WebSmartActivity page = openFromHome();
        page.findViewById(R.id.web_save).performClick();
        assertEquals(page.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        Price favourite = new DAO(page).loadFavourites().get(0);
        assertEquals("http://m.example.com/laptops", favourite.getCurrency());
    }

    @Test
    public void rulesRunTheFirstWholeMatchAndSkipBlockedOrNonWebLinks() {
        MyWebView web = openFromHome().findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        DataCache.specs.add(0, spec("http://m\\.example\\.com", "prefix()"));
        DataCache.specs.add(spec(".*", "later()"));
        client.onPageFinished(web, "http://m.example.com/ok");
        assertEquals("javascript:" + DataCache.specs.get(1).getValue(), shadowOf(web).getLastLoadedUrl());

        for (String link : new String[]{"http://m.example.com/app.apk", "tel:12345", "ftp://m.example.com/a"}) {
            // The client claims an apk link, a tel link and an ftp link by returning true and
            // loads none of them, so the last URL is still the script.
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            assertEquals("javascript:" + DataCache.specs.get(1).getValue(), shadowOf(web).getLastLoadedUrl());
        }
        // An ordinary https link is loaded into the same web view.
        client.shouldOverrideUrlLoading(web, "https://m.example.com/next");
        assertEquals("https://m.example.com/next", shadowOf(web).getLastLoadedUrl());
    }
}
