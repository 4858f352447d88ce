/*
 * Fetches text from the content server and turns it into model objects. get makes one GET request
 * for a path under AppConstants.serverUrl, getCatalog hands the body to PageParser, and search
 * splits it into Store rows. Neither public method throws: failures are logged and end in null or
 * an empty list.
 */
package com.eldetix.pricesmart.net;

import android.content.Context;
import android.net.Uri;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.model.Catalog;
import com.eldetix.pricesmart.model.Store;
import com.eldetix.pricesmart.util.AssetReader;
import com.eldetix.pricesmart.util.Logger;
import com.eldetix.pricesmart.util.PageParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Requests to the content server at AppConstants.serverUrl.
 */
public class NetworkClient {

    /**
     * Both timeouts are 10 s, and an error status (400 or above) makes getInputStream throw
     * IOException. readStream closes the stream, and the finally block disconnects even when
     * reading fails.
     */
    private static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.serverUrl + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            return AssetReader.readStream(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /** The page at path + params, parsed; null when it can't be fetched or parsed. */
    public static Catalog getCatalog(String path, String params, Context context) {
        // Any Exception, from the network or from parsing, is caught, so a page that arrives but
        // is malformed also yields null.
        try {
            return PageParser.parse(get(path + (params == null ? "" : params)));
        } catch (Exception e) {
            Logger.info("page " + path + " failed: " + e);
            return null;
        }
    }

    /**
     * One page of a shop's results for the keyword. Each line of the answer is a result: title, price
     * and url, separated by tabs. An empty list when the request fails.
     */
    public static ArrayList<Store> search(String keyword, String shop, int page) {
        ArrayList<Store> stores = new ArrayList<Store>();
        try {
            // keyword and shop are percent-encoded so that spaces or ampersands can't break the
            // query; page goes in as a plain number.
            String body = get("content/search.php?keyword=" + Uri.encode(keyword) + "&shop=" + Uri.encode(shop) + "&page=" + page);
            for (String line : body.split("\n")) {
                String[] fields = line.split("\t");
                // Lines without exactly three fields are skipped. Because split drops trailing
                // empty strings, a line ending in a tab, such as "Phone\t99\t", has two fields and
                // is dropped.
                if (fields.length == 3) {
                    Store store = new Store();
                    store.setTitle(fields[0]);
                    store.setPrice(fields[1]);
                    store.setUrl(fields[2]);
                    stores.add(store);
                }
            }
        } catch (IOException e) {
            Logger.info("search failed: " + e);
        }
        return stores;
    }
}
