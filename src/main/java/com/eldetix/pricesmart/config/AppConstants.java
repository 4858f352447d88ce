/*
 * Static fields shared across the app; MyApp.onCreate sets every one except serverUrl, so until
 * then they keep their defaults of 0 or null.
 */
package com.eldetix.pricesmart.config;

/**
 * Values MyApp fills at start, and the content server's address.
 */
public class AppConstants {
    public static int screenWidth;
    public static int screenHeight;
    public static String versionName;
    public static String pid;
    /** Base URL of the content server; page paths such as "content/b2cHomePage.php?" are appended to it. */
    public static String serverUrl = "http://localhost:8080/";
}
