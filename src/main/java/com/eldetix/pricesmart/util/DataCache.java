/*
 * Two public static lists, shared by the whole process, that are filled and read directly with no
 * locking or copying.
 */
package com.eldetix.pricesmart.util;

import com.eldetix.pricesmart.model.Session;
import com.eldetix.pricesmart.model.Spec;

import java.util.ArrayList;

/**
 * The web page rules MyApp loads at start: scripts to run on matching pages, and pages not to load.
 */
public class DataCache {
    public static ArrayList<Spec> specs = new ArrayList<Spec>();
    public static ArrayList<Session> sessions = new ArrayList<Session>();
}
