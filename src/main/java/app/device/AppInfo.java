/*
 * Reads facts about the running app and platform: the APK archive comment, OS release, default
 * language, version name and code, package name, and whether the build is debuggable. The version
 * lookups go through getPackageInfo, and getPackageName checks isDebug before choosing what to
 * return.
 */
package app.device;

import decoder.StringDecoder;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

public class AppInfo {


    /**
     * 获取APP预留字段内容
     * @return 可为空
     */
    public static String getApkComment(Context context) {
        // getPackageCodePath points at the installed APK, so its zip comment can be read with
        // ZipFile; below KITKAT, or when opening fails, control falls through to the decoded
        // fallback.
        File apkFile = new File(context.getPackageCodePath());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ZipFile zipFile = new ZipFile(apkFile);
                String comment = zipFile.getComment();
                zipFile.close();
                return comment;
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The long version code is turned into a string and parsed back, so a value outside
            // int range throws NumberFormatException.
            return Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        }
        return getPackageInfo(context).versionCode;
    }

    public static String getPackageName(Context context) {
        // Debuggable builds get a decoded constant instead of the real package name.
        if (isDebug(context)) {
            return StringDecoder.decode(new byte[]{}, "");
        }
        return context.getPackageName();
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 ask only for basic fields; pi stays null when the package cannot be found, and
        // that null is returned.
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static boolean isDebug(Context mContext) {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
