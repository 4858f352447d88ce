/*
 * Robolectric tests of the home, grid and brand screens against the stub server. They check what
 * each page shows, what a tap on a grid item, banner or footer label opens, which events are
 * recorded, and how version checks and the back stack behave. launch starts MainActivity online or
 * offline, while tap, openedUrl and popup drive a grid and read the resulting activity intent or
 * popup window.
 */
package com.eldetix.pricesmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.db.DAO;
import com.eldetix.pricesmart.fragment.GridFragment;
import com.eldetix.pricesmart.model.Merchant;
import com.eldetix.pricesmart.model.Product;
import com.eldetix.pricesmart.widget.CategoryBar;
import com.eldetix.pricesmart.widget.MyGridView;
import com.eldetix.pricesmart.widget.OptionsPopup;
import com.eldetix.pricesmart.widget.ProductImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CatalogTest extends AppHost {
    /**
     * Kept so that tests can pause and resume the same activity to make it reload its pages.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Starts the app; a closed port keeps the bundled pages. */
    View launch(boolean online) throws InterruptedException {
        if (!online) {
            // Port 1 refuses connections, so every page request fails and the screens keep their
            // bundled pages.
            AppConstants.serverUrl = "http://localhost:1/";
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        View screen = activity.findViewById(R.id.content);
        // The check short-circuits when offline; online, it waits up to 10 s for the server's home
        // heading.
        assertTrue(!online || await(() -> texts(screen).contains("Deals of the hour")));
        return screen;
    }

    void tap(MyGridView grid, int position) {
        // The position doubles as the item id, and the idle runs whatever the click posted.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String openedUrl() {
        // Takes the next started intent off the queue, so each call checks one later start; that
        // intent must target WebSmartActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebSmartActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    PopupWindow popup() {
        // The application's most recent popup window, which must still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void homeShowsBundledPageThenTheServersPage() throws Exception {
        View screen = launch(false);
        assertTrue(texts(screen).containsAll(List.of("Daily deals", "For the home", "Help", "Stores")));
        // The bundled home grid has two columns and the pager has two dots, with the first dot
        // showing radio_sel.
        assertEquals(2, find(screen, MyGridView.class).get(0).getNumColumns());
        LinearLayout dots = screen.findViewById(R.id.viewGroup);
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.radio_sel, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Paging to item 1 moves radio_sel to the second dot and gives the first dot radio.
        assertEquals(R.drawable.radio, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.radio_sel, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

        AppConstants.serverUrl = server.baseUrl();
        // Pointing serverUrl back at the stub and pausing then resuming makes home fetch the
        // server's page. That page replaces the bundled one entirely and hides the footer.
        controller.pause().resume();
        assertTrue(await(() -> texts(screen).contains("Deals of the hour")));
        assertFalse(texts(screen).contains("Daily deals"));
        assertEquals(View.GONE, screen.findViewById(R.id.footer).getVisibility());
    }

    @Test
    public void homeTapsOpenGridPageOrPopupAndRecordEach() throws Exception {
        View screen = launch(true);
        MyGridView grid = find(screen, MyGridView.class).get(0);
        // Position 2 opens a popup with two rows: the first row opens its url and closes the
        // popup, and cancel closes it without opening anything.
        tap(grid, 2);
        PopupWindow popup = popup();
        LinearLayout rows = popup.getContentView().findViewById(R.id.ll_popup_container);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals("http://m.example.com/north/cameras", openedUrl());
        assertFalse(popup.isShowing());
        tap(grid, 2);
        popup().getContentView().findViewById(R.id.tv_popup_cancel).performClick();
        assertFalse(popup.isShowing());

        // Position 1 opens its url straight away, and position 0 opens the grid screen titled
        // Phones.
        tap(grid, 1);
        assertEquals("http://m.example.com/laptops", openedUrl());

        tap(grid, 0);
        assertTrue(await(() -> MainActivity.gridFragment != null && texts(MainActivity.gridFragment.getView()).contains("Phone X1")));
        assertTrue(texts(MainActivity.gridFragment.getView()).contains("Phones"));

        List<String> events = new ArrayList<>();
        // One event is recorded per tap, in tap order, including the cancelled popup tap: both
        // position 2 taps record h3, position 1 records h2 and position 0 records h1, read back as
        // address and city.
        for (Merchant event : new DAO(activity).loadEvents()) {
            events.add(event.getAddress() + " " + event.getCity());
        }
        assertEquals(List.of("普通页点击 h3", "普通页点击 h3", "网站页点击 h2", "品牌页点击 h1"), events);
    }

    @Test
    public void brandPageTakesOnlyANewServerVersionAndOpensGridOnBackStack() throws Exception {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("pricesmart", 0);
        // Storing "2" first makes the server's version count as not new, so the brand tab keeps
        // its bundled page and writes no width.
        preferences.edit().putString("brand_homepage_version", "2").commit();
        View screen = launch(true);
        activity.findViewById(R.id.tab_brand).performClick();
        // The one-second wait lets a fetch on another thread end before the idle runs its result.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(screen).contains("Brands of the week"));
        assertFalse(preferences.contains("width"));

        // With an older stored version, the resumed brand screen takes the server's page, stores
        // version "2", and stores width as (screenWidth - 10) / 2, which is 355 for a 720 px
        // screen.
        preferences.edit().putString("brand_homepage_version", "1").commit();
        controller.pause().resume();
        assertTrue(await(() -> texts(screen).contains("Brands today")));
        assertEquals("2", preferences.getString("brand_homepage_version", null));
        assertEquals((AppConstants.screenWidth - 10) / 2, preferences.getInt("width", 0));

        tap(find(MainActivity.homeFragment.getView(), MyGridView.class).get(0), 0);
        // A tap on the brand grid opens the grid screen as one back stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(await(() -> MainActivity.gridFragment != null && MainActivity.gridFragment.isVisible()));
    }

    @Test
    public void gridLoadsItsPageActsOnTapsAndGoesBackByButtonOrKey() throws Exception {
        launch(true);
        MyGridView home = find(MainActivity.homeFragment.getView(), MyGridView.class).get(0);
        tap(home, 0);
        assertTrue(await(() -> MainActivity.gridFragment != null && texts(MainActivity.gridFragment.getView()).contains("Phone X1")));
        MyGridView grid = find(MainActivity.gridFragment.getView(), MyGridView.class).get(0);
        // Inside the grid, position 0 opens its url, position 2 opens nothing, and position 1
        // shows a two-row popup.
        tap(grid, 0);
        assertEquals("http://m.example.com/phones/x1", openedUrl());
        tap(grid, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(grid, 1);
        assertEquals(2, ((LinearLayout) popup().getContentView().findViewById(R.id.ll_popup_container)).getChildCount());

        GridFragment opened = MainActivity.gridFragment;
        // The back button removes the grid fragment, clears MainActivity.gridFragment and shows
        // home again; the back key below must do the same.
        opened.getView().findViewById(R.id.btn_grid_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isAdded());
        assertNull(MainActivity.gridFragment);
        assertTrue(MainActivity.homeFragment.isVisible());

        tap(home, 0);
        GridFragment second = MainActivity.gridFragment;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isAdded());
        assertNull(MainActivity.gridFragment);
    }

    /**
     * Clears the product's attributes through the adapter, which holds the same Product objects
     * the popup is built from, so the popup must come up with no rows.
     */
    void tapWithoutAttributes(MyGridView grid, int position) {
        ((Product) grid.getAdapter().getItem(position)).getAttributes().clear();
        tap(grid, position);
        assertEquals(0, ((LinearLayout) popup().getContentView().findViewById(R.id.ll_popup_container)).getChildCount());
    }

    @Test
    public void productsWithoutAttributesShowAnEmptyPopupOnEachScreen() throws Exception {
        launch(true);
        MyGridView home = find(MainActivity.homeFragment.getView(), MyGridView.class).get(0);
        // Covers a home popup, a grid popup and a brand page popup, each built from a product
        // emptied in place.
        tapWithoutAttributes(home, 2);
        tap(home, 0);
        assertTrue(await(() -> MainActivity.gridFragment != null && texts(MainActivity.gridFragment.getView()).contains("Phone X1")));
        tapWithoutAttributes(find(MainActivity.gridFragment.getView(), MyGridView.class).get(0), 1);
        activity.findViewById(R.id.tab_brand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapWithoutAttributes(find(MainActivity.homeFragment.getView(), MyGridView.class).get(0), 0);
    }

    @Test
    public void footerLabelsAndBannersOpenTheirPageOrOptions() throws Exception {
        View screen = launch(false);
        // Offline, so this is the bundled footer: label 0 opens its url and label 1 shows an
        // OptionsPopup.
        CategoryBar footer = find(screen.findViewById(R.id.footer), CategoryBar.class).get(0);
        footer.getChildAt(0).performClick();
        assertEquals("http://m.example.com/help", openedUrl());
        footer.getChildAt(1).performClick();
        assertTrue(popup() instanceof OptionsPopup);

        List<ProductImageView> banners = find(screen, ProductImageView.class);
        // The first banner opens its url, and the second shows two options that cancel closes.
        banners.get(0).performClick();
        assertEquals("http://m.example.com/sale", openedUrl());
        banners.get(1).performClick();
        PopupWindow options = popup();
        assertEquals(2, ((LinearLayout) options.getContentView().findViewById(R.id.ll_popup_container)).getChildCount());
        options.getContentView().findViewById(R.id.tv_popup_cancel).performClick();
        assertFalse(options.isShowing());
    }
}
