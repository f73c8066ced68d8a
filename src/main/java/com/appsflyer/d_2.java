package com.appsflyer;

import android.app.Application;

public class d_2 {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application a() {
        return app;
    }
}
