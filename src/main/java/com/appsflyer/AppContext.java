/*
 * Holds the Application handed to init for code that has no context of its own.
 */
package com.appsflyer;

import android.app.Application;

public class AppContext {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application get() {
        // Null until init has run.
        return app;
    }
}
