/*
 * Stand-in for ExoPlayer's TrackGroup (2.11 API), written from the app's calls: the formats of
 * one group of tracks. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {

    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        // An empty array is taken here; ExoPlayer's constructor asserts at least one format.
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
