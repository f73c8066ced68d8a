/*
 * Checks what AppInfo reads about the package and APK and what DeviceInfo reads about the device,
 * including name cleanup and a stable utdid.
 */
package app.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.appsflyer.GameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appInfoReadsThePackageAndTheApkComment() throws Exception {
        // Robolectric's mutable package info lets the test set the version name and code that
        // AppInfo reads.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.4.2";
        info.setLongVersionCode(42);
        // A temporary zip with a comment takes the place of the APK, and the loaded package's
        // mAppDir is pointed at it so getApkComment reads "channel=store".
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.setComment("channel=store");
        }
        ReflectionHelpers.setField(ReflectionHelpers.getField(app.getBaseContext(), "mPackageInfo"), "mAppDir", apk.getPath());

        // The language and system version expected at the end are those of the Robolectric
        // environment.
        assertEquals("1.4.2 42 channel=store en 15", AppInfo.getVersionName(app) + " " + AppInfo.getVersionCode(app)
                + " " + AppInfo.getApkComment(app) + " " + AppInfo.getLanguage() + " " + AppInfo.getSystemVersion());
        // No open file descriptor may still point at the APK, so reading the comment must close
        // the file.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(apk.getCanonicalFile(), fd.getCanonicalFile());
        }
        assertEquals(app.getPackageName(), AppInfo.getPackageName(app));
        // Once the app is flagged debuggable, getPackageName is expected to give an empty string.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals("", AppInfo.getPackageName(app));
    }

    @Test
    public void deviceInfoCleansNamesAndKeepsOneUtdid() {
        GameSdk.init(app, false);
        ShadowBuild.setModel("Pixel\u00e9 9");
        ShadowBuild.setManufacturer("G\u00fcoogle");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        // The shadow network info gets its type name set directly so the network string reads
        // "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);

        assertEquals("Google Pixel 9 WIFI", DeviceInfo.getManufacturer() + " " + DeviceInfo.getModel() + " " + DeviceInfo.getNetworkString(app));
        // The utdid must be 36 characters and stay the same across calls.
        assertEquals(36, DeviceInfo.getUtdid().length());
        assertEquals(DeviceInfo.getUtdid(), DeviceInfo.getUtdid());
        // Hidden service, key and digest names are empty, so these get nothing.
        assertEquals(-1, DeviceInfo.getNetworkType(app));
        assertFalse(DeviceInfo.isNetworkConnected(app));
        assertEquals("", DeviceInfo.getAndroidIdFromApp() + DeviceInfo.getSignatureHash() + DeviceInfo.getStoredValue());
        // The test also pins the outcomes of the root check and getResolution in this environment:
        // isRooted gives true and getResolution throws.
        assertTrue(DeviceInfo.isRooted());
        assertThrows(NullPointerException.class, () -> DeviceInfo.getResolution(app));
    }
}
