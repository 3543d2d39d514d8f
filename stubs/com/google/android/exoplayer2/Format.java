/*
 * Stand-in for ExoPlayer's Format (2.11 API), written from the app's calls: a track's mime type
 * and language. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2;

public final class Format {

    public final String sampleMimeType;
    public final String language;

    public Format(String sampleMimeType, String language) {
        this.sampleMimeType = sampleMimeType;
        this.language = language;
    }
}
