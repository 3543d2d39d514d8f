/*
 * Stand-in for ExoPlayer's MediaSource (2.9-2.11 API), written from the app's calls. Nothing is
 * loaded, decoded or drawn: a source keeps what it would play, so it can be read back.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * getUri is this stub's own; ExoPlayer's MediaSource has none.
 */
public interface MediaSource {

    /** The uri this source would load, or null for a source that only groups others. */
    Uri getUri();

    /** The tag the source was given, or null. */
    Object getTag();
}
