/*
 * Forwards SDK start-up and event logging to the AppsFlyer attribution service.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import attribution.AppsFlyer;

public class PublishSdk {
    public static void init(Application app, String appsKey, String a, String b) {
        // Only the app and the key reach AppsFlyer.
        AppsFlyer.start(app, appsKey);
    }

    /**
     * Each event goes to AppsFlyer with its name and value map.
     */
    public static void logEvent(Context context, String name, Map<String, Object> values) {
        AppsFlyer.logEvent(context, name, values);
    }
}
