/*
 * Stand-in for ExoPlayer 2.x's util.Log (not served in the 2.9-2.11 API the code calls): the same
 * call as android.util.Log.
 */
package com.google.android.exoplayer2.util;

public final class Log {

    private Log() {
    }

    public static void e(String tag, String message) {
        // Always logs; ExoPlayer's skips it when its log level is turned off.
        android.util.Log.e(tag, message);
    }
}
