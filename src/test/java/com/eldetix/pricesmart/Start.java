/*
 * Runs the app as one Robolectric test and prints every text on the home screen; the result of
 * await is ignored, so it prints even if "Deals of the hour" never appears.
 */
package com.eldetix.pricesmart;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app: the content server on a free port, MainActivity in Robolectric; prints what the
 * home screen shows once the server's page is in.
 */
public class Start extends AppHost {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.findViewById(android.R.id.content);
        await(() -> texts(screen).contains("Deals of the hour"));
        System.out.println("The app shows: " + texts(screen));
    }
}
