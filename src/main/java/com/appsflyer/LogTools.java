/*
 * Writes verbose logs only while the public debug flag is true.
 */
package com.appsflyer;

import android.util.Log;

public class LogTools {
    public static boolean debug = false;

    public static void v(String tag, String msg) {
        if (debug) Log.v(tag, msg);
    }
}
