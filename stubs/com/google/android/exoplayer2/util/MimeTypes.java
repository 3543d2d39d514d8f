/*
 * Stand-in for ExoPlayer's MimeTypes (2.11 API), written from the app's calls.
 */
package com.google.android.exoplayer2.util;

public final class MimeTypes {

    private MimeTypes() {
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean isText(String mimeType) {
        return mimeType != null && (mimeType.startsWith("text/") || mimeType.startsWith("application/x-subrip"));
    }
}
