/*
 * Static helpers for screen size and dp/px conversion, app version, manifest meta-data and
 * signature checks, device details, the clipboard, a settings shortcut, and a file download that
 * can end in an APK install. Several helpers reach the application through
 * BaseApplication.getInstance instead of a passed context. No state is kept between calls.
 */
package com.galdaria.lib_common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.core.content.FileProvider;

import com.galdaria.lib_common.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class CommonUtils {

    /**
     * Callback of startDownload, which posts every call to the main looper.
     */
    public interface DownLoadCallBack {
        /** Percent 0..100, on the main thread. */
        void downLoadProgress(int progress);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int Dp2Px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2Dp(Context context, int px) {
        // Same rounding in the other direction: 28 px at density 2.75 is about 10.18, plus 0.5
        // gives 10.68, so 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setLayoutParams(View view, int width, int height) {
        // Requires a view that already has layout params, since it edits the existing object and
        // sets it back.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Looks up this app's own package; flags select extra data such as signatures.
     */
    private static PackageInfo packageInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return packageInfo(context, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package cannot be found.
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return packageInfo(context, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * An application meta-data value of the manifest, "" when absent.
     */
    public static String getAppManifestApplicationMetaData(String key) {
        try {
            Context context = BaseApplication.getInstance();
            // GET_META_DATA is needed for metaData to be filled in; any exception yields "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Non-string values such as numbers or booleans come back through toString.
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * With meta-data APP_SIGNATURE (SHA-1 of the signing certificate, hex), the installed package
     * must be signed with it; without it every signature passes.
     */
    public static boolean checkAppSignature(Context context) {
        String expected = getAppManifestApplicationMetaData("APP_SIGNATURE");
        // No expected value configured means the check is off.
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        try {
            for (Signature signature : packageInfo(context, PackageManager.GET_SIGNATURES).signatures) {
                StringBuilder hex = new StringBuilder();
                // Each certificate's SHA-1 is written as uppercase hex with two digits per byte,
                // so 0x0A becomes "0A"; a fresh digest is used for each signature.
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())) {
                    hex.append(String.format("%02X", b));
                }
                // Colons are stripped and case is ignored, so "AB:CD:…" matches "abcd…"; one
                // matching signature is enough.
                if (expected.replace(":", "").equalsIgnoreCase(hex.toString())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure to read or hash the signatures counts as no match.
            return false;
        }
        return false;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemCPU() {
        // The first supported ABI, or the hardware name when the list is empty.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.HARDWARE;
    }

    /**
     * Total memory in MB.
     */
    public static String getsystemMemory(Context context) {
        // Falls back to the application when no context is given.
        Context app = context != null ? context : BaseApplication.getInstance();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes and is divided by 1048576 as integers: 3,900,000,000 bytes gives
        // 3719MB.
        return info.totalMem / (1024 * 1024) + "MB";
    }

    public static String getUDID() {
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static void startIntentForSettingPermission(Activity activity) {
        // Opens the system details page for this package, where permissions can be granted by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean isActivityFinishing(Activity activity) {
        // A null activity is treated like a finishing one.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static String getClipboardData(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Returns "" when there is no clip, no item, or the first item has no text; only the first
        // item is read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clears the clipboard by replacing it with an empty plain-text clip.
        manager.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    /**
     * Downloads url to the app's external Download folder as name (".apk" added for type 1) on a
     * worker thread, reporting the percent on the main thread; a type 1 file (an APK) is then
     * handed to the installer. A failed download reports nothing further.
     */
    public static void startDownload(String url, Activity activity, String name, int type, DownLoadCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A file with the same name is overwritten by the FileOutputStream.
        File file = new File(dir, type == 1 ? name + ".apk" : name);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // -1 when the server sends no length; the percent then stays 0 until the final
                // 100.
                long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // With a length of 5,000,000, after 2,500,000 bytes this gives 50. Only
                        // changed values below 100 are posted, so each percent reaches the
                        // callback at most once, and 100 comes only after the file is closed.
                        int percent = length > 0 ? (int) (done * 100 / length) : 0;
                        if (percent != last && percent < 100) {
                            last = percent;
                            main.post(() -> callBack.downLoadProgress(percent));
                        }
                    }
                }
                // Runs after try-with-resources has closed the file, so the installer sees the
                // complete file.
                main.post(() -> {
                    callBack.downLoadProgress(100);
                    if (type == 1) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // The authority must match a FileProvider declared for package name +
                        // ".fileprovider".
                        install.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                                "application/vnd.android.package-archive");
                        // The read grant lets the installer open the content URI.
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }
                });
            } catch (Exception e) {
                // A partial file is deleted, and the callback gets no further call.
                file.delete();
            }
        }).start();
    }
}
