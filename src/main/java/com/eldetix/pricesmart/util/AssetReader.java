/*
 * Wraps an application Context to read bundled assets as UTF-8 text and to get or put strings in
 * the private "pricesmart" preferences file. getInstance keeps one shared instance, and
 * NetworkClient also uses readStream on its own for HTTP bodies.
 */
package com.eldetix.pricesmart.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bundled assets and the "pricesmart" preferences.
 */
public class AssetReader {
    private static AssetReader instance;
    private final Context context;

    private AssetReader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetReader getInstance(Context context) {
        // The instance is rebuilt whenever a different application context arrives, so it never
        // keeps the context of an earlier application object.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AssetReader(context);
        }
        return instance;
    }

    /** The asset's text as UTF-8, or an empty string when it can't be read. */
    public String read(String name) {
        try {
            return readStream(context.getAssets().open(name));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then decodes the whole buffer
     * as UTF-8; the stream is closed even when a read throws.
     */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("pricesmart", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so a getString straight after this call sees the new value.
        preferences().edit().putString(key, value).commit();
    }
}
