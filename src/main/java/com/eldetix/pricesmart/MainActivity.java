/*
 * Keeps four tab fragments in one container and switches between them by hiding the shown one and
 * showing the chosen one, or adding it the first time, so each tab keeps its views once built. The
 * static homeFragment tracks the tab on screen, and the static gridFragment lets Back close an
 * open grid before the activity handles the key. onCreate resets both because static fields
 * outlive any one activity instance.
 */
package com.eldetix.pricesmart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.eldetix.pricesmart.fragment.BrandFragment;
import com.eldetix.pricesmart.fragment.GridFragment;
import com.eldetix.pricesmart.fragment.MoreFragment;
import com.eldetix.pricesmart.fragment.NavigationFragment;
import com.eldetix.pricesmart.fragment.PriceSmartFragment;

/**
 * The tabs: home, brands, price comparison and more, each a fragment in R.id.content.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    /** The tab fragment now shown. */
    public static Fragment homeFragment;
    /** The open grid, closed by the Back key; null when none is open. */
    public static GridFragment gridFragment;

    /**
     * Each fragment's index is the child position of its radio button in R.id.tabs, as
     * onCheckedChanged looks it up.
     */
    private final Fragment[] tabs = {new NavigationFragment(), new BrandFragment(), new PriceSmartFragment(), new MoreFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Drops any grid left from an earlier instance, so the first Back press is not taken by a
        // stale grid.
        gridFragment = null;
        homeFragment = tabs[0];
        getSupportFragmentManager().beginTransaction().add(R.id.content, homeFragment).commit();
        ((RadioGroup) findViewById(R.id.tabs)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id to its child position; for example, checking the third button gives
        // index 2 and picks PriceSmartFragment.
        Fragment tab = tabs[group.indexOfChild(group.findViewById(checkedId))];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(homeFragment);
        // A tab is added only the first time it is chosen and only shown afterwards, so its state
        // survives switching.
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.content, tab);
        }
        transaction.commit();
        // Recorded after the commit so the next switch hides this tab.
        homeFragment = tab;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while a grid is open: it closes the grid and clears the field, so
        // the next Back press falls through to the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && gridFragment != null) {
            gridFragment.goBack();
            gridFragment = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
