package com.appsflyer;

import android.content.Context;

import app.device.AppInfo;

public class a_2 {
    public static boolean a(Context context) {
        return AppInfo.isDebug(context);
    }
}
