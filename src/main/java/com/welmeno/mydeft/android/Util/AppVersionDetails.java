package com.welmeno.mydeft.android.Util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed app's version, shown in the home menu. */
public class AppVersionDetails {

    /** versionName, or null when the package cannot be read. */
    public String getApplicationVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
