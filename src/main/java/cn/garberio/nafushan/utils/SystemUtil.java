package cn.garberio.nafushan.utils;

import android.os.Build;

/**
 * Device facts sent with login and in the User-Agent.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        // The user-visible release string, not the API level.
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        // The model name as the maker reports it.
        return Build.MODEL;
    }
}
