package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.model.Category;
import com.eldetix.pricesmart.net.NetworkClient;
import com.eldetix.pricesmart.util.Logger;

import java.util.List;

/**
 * Background loop until interrupted. It fetches the brand home page every 600000 ms (10 minutes)
 * and posts it to the handler only when its version changed.
 */
class BrandPollTask implements Runnable {
    final BrandFragment outer;

    BrandPollTask(BrandFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        while (true) {
            this.outer.page = NetworkClient.getCatalog("content/brandHomePage.php?", null, this.outer.context);
            String curVersion = this.outer.page.getVersion();
            Message message = this.outer.handler.obtainMessage(1);

            SharedPreferences sp = this.outer.context.getSharedPreferences("pricesmart", Context.MODE_PRIVATE);
            String lastVersion = sp.getString("brand_homepage_version", null);
            // With no stored version or a different one, the page is sent. An unchanged version
            // sends nothing, so the screen keeps its current content.
            if (lastVersion == null || !curVersion.equals(lastVersion)) {
                // The new version is committed before the width is derived and the message sent.
                sp.edit().putString("brand_homepage_version", curVersion).commit();
                List<Category> categories = this.outer.page.getCategories();
                Category first = categories.get(0);
                // the first category carries the column count; derive each column's width from it
                int columns = Integer.valueOf(first.getCode());
                // Columns share the screen with 10 px gaps between them: a 1080 px screen with 3
                // columns gives (1080 - 20) / 3 = 353 px. The code must parse as a decimal
                // integer.
                int width = (AppConstants.screenWidth - ((columns - 1) * 10)) / columns;
                sp.edit().putInt("width", width).commit();
                message.obj = this.outer.page;
                message.sendToTarget();
                Logger.info("更新 BrandFragment 界面");
            }
            try {
                Thread.sleep(600000L);
            } catch (InterruptedException e) {
                // An interrupt ends the polling.
                return;
            }
        }
    }
}
