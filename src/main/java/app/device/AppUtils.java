/*
 * Static helpers for a random percent check, stripping text down to printable ASCII, naming the
 * active network, reading and writing string preferences, and reading manifest metadata.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class AppUtils {
    private static final Random RANDOM = new Random();

    public static boolean isHitProbability(int percent) {
        // nextInt(100) gives 0 to 99, so a percent of 30 hits for 30 of the 100 values, 0 or less
        // never hits and 100 or more always hits.
        return RANDOM.nextInt(100) < percent;
    }

    public static String removeNonAscii(String s) {
        return s.replaceAll("[^\\x20-\\x7E]", "");
    }

    public static String getNetString(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Gives an empty string when there is no connectivity service or no active network.
        return info == null ? "" : info.getTypeName();
    }

    private static SharedPreferences prefs(Context context) {
        // One private preferences file per app, named after its package.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getByKey(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putByKey(Context context, String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Gives "" when there is no metadata bundle or the key is absent, as well as when the
            // package is not found.
            return info.metaData == null ? "" : info.metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
