/*
 * Gathers device and environment attributes: Android ID, manufacturer and model with non-ASCII
 * removed, network type and connectivity, a root check, screen resolution, a stored value, the
 * UTDevice utdid and a digest of the app's signing certificate. The methods are static and
 * independent of each other; those without a Context parameter take one from AppContext.get().
 * isRooted is the only caller of execCommand, and getSignatureHash uses AppInfo.isDebug to skip
 * debuggable builds. Many failed lookups turn into a decoded fallback, -1, false or an empty
 * string instead of throwing.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import decoder.StringDecoder;
import com.appsflyer.AppContext;

import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

public class DeviceInfo {
    public static String getAndroidId(Context context) {
        try {
            // Reads a secure setting named by a decoded key; a null or empty result, or any
            // exception, is replaced by a decoded fallback.
            String androidid = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidid) ? StringDecoder.decode(new byte[]{}, "") : androidid;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getManufacturer() {
        return AppUtils.removeNonAscii(Build.MANUFACTURER);
    }

    public static String getModel() {
        return AppUtils.removeNonAscii(Build.MODEL);
    }

    public static String getNetworkString(Context context) {
        return AppUtils.getNetString(context);
    }

    public static int getNetworkType(Context context) {

        //获取系统的连接服务

        ConnectivityManager connectionnManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));

        // The service name is decoded at runtime; a missing manager and no active network both map
        // to -1, otherwise the ConnectivityManager TYPE_* value of the active network is returned.
        if (connectionnManager == null) {
            return -1;
        }

        NetworkInfo activeNetInfo = connectionnManager.getActiveNetworkInfo();

        if (activeNetInfo == null) {
            return -1;
        }

        return activeNetInfo.getType();
    }

    public static boolean isRooted() {
        // Three checks run in order and the first hit returns true: a decoded marker in
        // Build.TAGS, the existence of any of ten decoded file paths, then a decoded command whose
        // output has at least one line.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        String[] pathArray = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                , StringDecoder.decode(new byte[]{}, "")
                , StringDecoder.decode(new byte[]{}, "")
                , StringDecoder.decode(new byte[]{}, "")
                , StringDecoder.decode(new byte[]{}, "")
                , StringDecoder.decode(new byte[]{}, "")
        };
        // An error while testing a path is logged and ends the path scan, and the command check
        // still runs.
        try {
            for (String path : pathArray) {
                if (new File(path).exists()) {
                    return true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //执行shell命令
        ArrayList<String> execResult = execCommand(new String[]{StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")});
        // execCommand gives null when the process cannot start, and that counts as not rooted, the
        // same as empty output.
        return execResult != null && execResult.size() > 0;
    }

    /**
     * 执行一行命令
     *
     * @param command 命令
     * @return 执行结果
     */
    private static ArrayList<String> execCommand(String[] command) {
        Process proc = null;
        ArrayList<String> result = new ArrayList<String>();
        try {
            // Runtime.exec with an array passes each element as a separate argument, with no shell
            // parsing; a launch failure returns null, which is distinct from a started process
            // that printed nothing and yields an empty list.
            proc = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter os = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
        BufferedReader successResult = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        String s = null;
        try {
            // Standard output is read line by line until end of stream, so this blocks until the
            // child closes its output; a read error keeps the lines gathered so far.
            while ((s = successResult.readLine()) != null) {
                result.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed first, and destroy still runs if closing throws, so the
            // child process is ended on every path that reached this point.
            try {
                os.close();
                successResult.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            proc.destroy();
        }
        return result;
    }

    /**
     * 判断当前网络是否有连接
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context context) {

        //获取系统的连接服务
        ConnectivityManager connectionnManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));

        if (connectionnManager == null)
            return false;

        NetworkInfo activeNetInfo = connectionnManager.getActiveNetworkInfo();
        //判断当前是否有网络

        if (activeNetInfo == null)
            return false;

        // An active network that reports itself unavailable returns false before any per-network
        // scan.
        if (!activeNetInfo.isAvailable())
            return false;

        // On LOLLIPOP and later every network is scanned and the first CONNECTED one that is not
        // TYPE_VPN returns true, so a device whose only connection is a VPN reports no
        // connectivity; older releases accept any connected entry from getAllNetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectionnManager.getAllNetworks();

            for (Network network : networks) {
                NetworkInfo networkInfo = connectionnManager.getNetworkInfo(network);
                if (networkInfo == null)
                    continue;

                if (networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
                    return true;
            }
        } else {
            //判断当前网络是否是连接的
            NetworkInfo[] allNetworkInfo = connectionnManager.getAllNetworkInfo();
            if (allNetworkInfo == null)
                return false;
            for (NetworkInfo networkInfo : allNetworkInfo) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        return false;

    }

    public static String getResolution(Context context) {
        // getRealMetrics counts the areas under system bars, so a 1080 by 2340 panel yields 1080
        // and 2340 joined by a decoded separator, even when a navigation bar covers part of it.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""))).getDefaultDisplay().getRealMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth + StringDecoder.decode(new byte[]{}, "") + screenHeight;
    }

    public static String getAndroidIdFromApp() {
        try {
            // Same lookup and fallbacks as getAndroidId, but with the app-wide context from
            // AppContext.get().
            String androidid = Settings.Secure.getString(AppContext.get().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidid) ? StringDecoder.decode(new byte[]{}, "") : androidid;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getStoredValue(){
        // Looks up a decoded key through AppUtils.getByKey on the app-wide context, with an empty
        // string as the last argument.
        return AppUtils.getByKey(AppContext.get(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * utdid 设备标志
     */
    public static String getUtdid(){
        return UTDevice.getUtdid(AppContext.get());
    }

    public static String getSignatureHash() {
        // 获取当前应用的签名信息。
        if (AppInfo.isDebug(AppContext.get())) {
            return "";
        } else {
            try {
                Context context = AppContext.get();
                if (context == null) {
                    return "";
                }
                PackageManager pm = context.getPackageManager();
                String packageName = context.getPackageName();
                int flags = PackageManager.GET_SIGNATURES;
                PackageInfo packageInfo = null;
                try {
                    packageInfo = pm.getPackageInfo(packageName, flags);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Only the first signature is hashed; if getPackageInfo failed, packageInfo is
                // null and the resulting NullPointerException is caught by the outer handler,
                // which returns an empty string.
                Signature[] signatures = packageInfo.signatures;
                Signature signature = signatures[0];
                // 将Signature对象转化为字节流。
                byte[] signatureBytes = signature.toByteArray();
                InputStream is = new ByteArrayInputStream(signatureBytes);
                // 获取证书工厂对象。
                CertificateFactory certificateFactory = null;
                try {
                    // The certificate type and digest algorithm names are decoded at runtime; a
                    // null factory or certificate leads to an exception caught by the outer
                    // handler, while an unknown digest algorithm leaves keyhash null and null is
                    // returned.
                    certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
                } catch (CertificateException e) {
                    e.printStackTrace();
                }
                // 通过证书工厂生成证书对象。
                X509Certificate x509Cert = null;
                try {
                    x509Cert = (X509Certificate) certificateFactory.generateCertificate(is);
                } catch (CertificateException e) {
                    e.printStackTrace();
                }
                String keyhash = null;
                MessageDigest sid = null;
                try {
                    sid = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                    byte digest[] = sid.digest(x509Cert.getEncoded());
                    // The digest bytes are Base64-encoded with NO_WRAP, giving one line with no
                    // trailing newline.
                    keyhash = Base64.encodeToString(digest, Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (CertificateEncodingException e) {
                    e.printStackTrace();
                }
                return keyhash;
            } catch (Exception e) {
                return "";
            }
        }
    }

}
