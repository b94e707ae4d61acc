/*
 * Builds plain-text blocks of device and package details for diagnostic reports about one
 * activity. getDeviceInformation reads Build fields and the activity's display metrics, while
 * getPackageInformation writes this app's line first, then one line for each other installed
 * package whose name starts with a listed prefix. The recipients come from a string-array resource
 * through the application context, so no instance is needed for them.
 */
package com.allerio.android.utils.help;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.R;

import java.util.Locale;

/**
 * Collects device and package details for the diagnostic reports.
 */
public class DebugHelper {

    /**
     * Matched with plain startsWith, so any package name that begins with these characters counts.
     */
    private static final String[] COMPANY_PACKAGE_PREFIXES = {"com.allerio", "com.ixnelio"};

    private final Activity mActivity;

    public DebugHelper(final Activity activity) {
        mActivity = activity;
    }

    /**
     * @return the recipients of the diagnostic mails
     */
    public static String[] getEmailAddresses() {
        return AlleRioApplication.getAppContext().getResources()
                .getStringArray(R.array.debug_email_addresses);
    }

    public String getDeviceInformation() {
        final DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        // Each entry ends in a newline, e.g. the screen line reads "Screen: 1080x1920 @ 480dpi".
        return "Manufacturer: " + Build.MANUFACTURER + "\n"
                + "Model: " + Build.MODEL + "\n"
                + "Device: " + Build.DEVICE + "\n"
                + "Product: " + Build.PRODUCT + "\n"
                + "Android version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Locale: " + Locale.getDefault() + "\n"
                + "Screen: " + metrics.widthPixels + "x" + metrics.heightPixels
                + " @ " + metrics.densityDpi + "dpi\n";
    }

    /**
     * @return name, versionName and versionCode of this app, then of the other installed company
     *         apps, one line each
     */
    public String getPackageInformation() {
        final PackageManager pm = mActivity.getPackageManager();
        final String ownPackage = mActivity.getPackageName();
        final StringBuilder sb = new StringBuilder();
        try {
            appendPackage(sb, pm.getPackageInfo(ownPackage, 0));
        } catch (final PackageManager.NameNotFoundException e) {
            // A failed lookup still writes a line, so this app always comes first in the output.
            sb.append(ownPackage).append(": not found\n");
        }
        for (final PackageInfo info : pm.getInstalledPackages(0)) {
            // This app was already written above, so it is skipped here to keep it from appearing
            // twice.
            if (!info.packageName.equals(ownPackage) && isCompanyPackage(info.packageName)) {
                appendPackage(sb, info);
            }
        }
        return sb.toString();
    }

    private static boolean isCompanyPackage(final String packageName) {
        for (final String prefix : COMPANY_PACKAGE_PREFIXES) {
            if (packageName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static void appendPackage(final StringBuilder sb, final PackageInfo info) {
        // Gives e.g. "pkg: versionName 1.2, versionCode 12"; a null versionName appears as "null"
        // through StringBuilder.append.
        sb.append(info.packageName)
                .append(": versionName ").append(info.versionName)
                .append(", versionCode ").append(info.versionCode)
                .append('\n');
    }
}
