/* Stand-in for the app's network library (com.base.common), which is not served: its helpers. */
package com.base.common.volleywrapper;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
    /** An 11-digit mainland mobile number. */
    public static boolean isMobile(String tel) {
        return tel != null && tel.matches("1[3-9]\\d{9}");
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
