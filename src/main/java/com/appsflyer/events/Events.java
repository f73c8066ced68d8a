/*
 * Reports named events with a placement to attribution, logging each one first when debug logging
 * is on.
 */
package com.appsflyer.events;

import android.app.Application;

import com.appsflyer.LogTools;
import com.appsflyer.PublishSdk;

import java.util.Collections;
import java.util.Map;

public class Events {
    private static Application app;

    public static void setLogDebug(boolean debug) {
        LogTools.debug = debug;
    }

    /**
     * Must run before report, which passes this application as the context.
     */
    public static void init(Application application) {
        app = application;
    }

    public static void report(String name, String placement) {
        // The event reaches attribution as a one-entry map, so "interstitial_show" with placement
        // "p" prints as "interstitial_show{placement=p}".
        Map<String, Object> values = Collections.singletonMap("placement", placement);
        LogTools.v("Events", name + values);
        PublishSdk.logEvent(app, name, values);
    }
}
