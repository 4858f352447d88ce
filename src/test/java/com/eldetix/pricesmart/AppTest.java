/*
 * Robolectric tests of the main activity against the stub server: its start-up state, tab
 * switching, and how the screens behave when the device reports no network. Each test starts
 * MainActivity fresh and then reads the static homeFragment and AppConstants fields that the
 * activity fills as it starts.
 */
package com.eldetix.pricesmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.fragment.BrandFragment;
import com.eldetix.pricesmart.fragment.MoreFragment;
import com.eldetix.pricesmart.fragment.NavigationFragment;
import com.eldetix.pricesmart.fragment.PriceSmartFragment;
import com.eldetix.pricesmart.util.AssetReader;
import com.eldetix.pricesmart.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AppTest extends AppHost {

    @Test
    public void startOpensHomeWithImageLoaderAndConstantsFilled() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(MainActivity.homeFragment instanceof NavigationFragment);
        assertTrue(MainActivity.homeFragment.isVisible());
        assertTrue(ImageLoader.getInstance().isInited());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, AppConstants.screenWidth);
        assertEquals(metrics.heightPixels, AppConstants.screenHeight);
        assertEquals("1.0", AppConstants.versionName);
        // The pid must be 8 characters long and must also be stored under "pid" in the pricesmart
        // preferences.
        assertEquals(8, AppConstants.pid.length());
        assertEquals(AppConstants.pid, AssetReader.getInstance(activity).getString("pid", null));
    }

    @Test
    public void eachTabShowsItsScreenAndHidesTheOthers() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] tabs = {R.id.tab_brand, R.id.tab_price, R.id.tab_more, R.id.tab_home};
        Class<?>[] screens = {BrandFragment.class, PriceSmartFragment.class, MoreFragment.class, NavigationFragment.class};
        // Collects every fragment shown so far. After each tap, exactly the current homeFragment
        // must be visible and every earlier one hidden, so a tab that left the previous screen
        // visible fails.
        List<Fragment> shown = new ArrayList<>();
        shown.add(MainActivity.homeFragment);
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Idling the main looper runs the pending fragment transaction before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(MainActivity.homeFragment));
            shown.add(MainActivity.homeFragment);
            for (Fragment fragment : shown) {
                assertEquals(fragment == MainActivity.homeFragment, fragment.isVisible());
            }
        }
    }

    @Test
    public void offlineScreensSayNetErrorAndShowBundledPages() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // With no active network, NetworkUtil reports offline, so each screen must show the
        // net_error toast and keep its bundled page.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String netError = app.getString(R.string.net_error);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.findViewById(R.id.content);
        assertEquals(netError, ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen).contains("Daily deals"));

        MyGridView grid = find(screen, MyGridView.class).get(0);
        ShadowToast.reset();
        // A grid tap while offline must show exactly one toast, counted after the reset.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        int[] tabs = {R.id.tab_price, R.id.tab_brand};
        for (int tab : tabs) {
            ShadowToast.reset();
            activity.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(netError, ShadowToast.getTextOfLatestToast());
        }
        // After both tabs have been tapped, the brand screen must show its bundled heading.
        assertTrue(texts(screen).contains("Brands of the week"));
    }
}
