/*
 * Sets up process-wide state once, before any activity runs. It initialises the image loader,
 * records screen size and version name in AppConstants, reloads or creates a lasting pid, builds
 * the shop list and PriceSmartFragment's popup labels from shops.xml, and fills DataCache's script
 * and block rules from web_rules.txt. All of it goes into static fields that activities and
 * fragments read later, so the steps must stay in this order: the popup labels need shops to be
 * set.
 */
package com.eldetix.pricesmart.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.fragment.PriceSmartFragment;
import com.eldetix.pricesmart.model.Group;
import com.eldetix.pricesmart.model.Session;
import com.eldetix.pricesmart.model.Spec;
import com.eldetix.pricesmart.util.AssetReader;
import com.eldetix.pricesmart.util.DataCache;
import com.eldetix.pricesmart.util.PageParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.UUID;

public class MyApp extends Application {
    /** The grid page to open next (an attribute's unit) and its title; GridFragment reads both. */
    public static String gridUrl;
    public static String gridTitle;
    /** The shops of the price comparison: each product's imageUrl is its label, its sku the shop code. */
    public static Group shops;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any displayImage call, such as the ones in ItemAdapter.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixel sizes of the display at start; this code never updates them afterwards.
        AppConstants.screenWidth = metrics.widthPixels;
        AppConstants.screenHeight = metrics.heightPixels;
        try {
            // A failed lookup is only logged and leaves versionName null.
            AppConstants.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AssetReader reader = AssetReader.getInstance(this);
        AppConstants.pid = reader.getString("pid", null);
        if (AppConstants.pid == null) {
            // The first eight characters of a random UUID are all hex digits, since the first
            // hyphen comes after them; the id is saved so later starts reuse it.
            AppConstants.pid = UUID.randomUUID().toString().substring(0, 8);
            reader.putString("pid", AppConstants.pid);
        }

        try {
            // A parse failure is only logged and leaves shops unassigned.
            shops = PageParser.parse(reader.read("shops.xml")).getGroup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One label per shop, in shop order, so a label's popup index equals that shop's index in
        // shops.
        PriceSmartFragment.popupItems = new String[shops.getProducts().size()];
        for (int i = 0; i < PriceSmartFragment.popupItems.length; i++) {
            PriceSmartFragment.popupItems[i] = shops.getProducts().get(i).getImageUrl();
        }

        // Each line of the rules file: "script", a URL pattern and the script to run on a page that
        // matches it; or "block" and a URL pattern not to load. Fields are separated by tabs.
        DataCache.specs.clear();
        DataCache.sessions.clear();
        // Both lists were emptied just above, so after start they hold exactly the file's rules;
        // lines are split on \n only.
        for (String line : reader.read("web_rules.txt").split("\n")) {
            String[] fields = line.split("\t");
            // Lines with any other first field or field count, such as blank lines or a script
            // line missing its script, are skipped; for example "block", a tab and a pattern give
            // one Session.
            if (fields.length == 3 && fields[0].equals("script")) {
                Spec spec = new Spec();
                spec.setName(fields[1]);
                spec.setValue(fields[2]);
                DataCache.specs.add(spec);
            } else if (fields.length == 2 && fields[0].equals("block")) {
                Session session = new Session();
                // A block rule stores its URL pattern in the Session's pid field.
                session.setPid(fields[1]);
                DataCache.sessions.add(session);
            }
        }
    }
}
