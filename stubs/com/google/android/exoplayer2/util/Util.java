/*
 * Stand-in for ExoPlayer's util.Util (2.9-2.11 API), written from the app's calls: the SDK level
 * and the user agent text. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** The library part of the user agent: the API level this stand-in follows. */
    private static final String LIBRARY = "ExoPlayerLib/2.11";

    private Util() {
    }

    /** "applicationName/versionName (Linux;Android release) ExoPlayerLib/2.11". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // ExoPlayer's ends with its full library version; this one always ends with LIBRARY.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") " + LIBRARY;
    }
}
