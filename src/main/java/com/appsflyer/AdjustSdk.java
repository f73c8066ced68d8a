/*
 * Starts the Adjust attribution service with the given app token.
 */
package com.appsflyer;

import android.app.Application;

import attribution.Adjust;

public class AdjustSdk {
    public static void init(Application app, String token) {
        Adjust.start(app, token);
    }
}
