/*
 * Stand-in for ExoPlayer's ExoPlayerFactory (2.9 API), written from the app's calls. It makes a
 * SimpleExoPlayer, which keeps state only: nothing is decoded or drawn.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        // Both arguments are ignored here; ExoPlayer builds renderers and uses the given track
        // selector.
        return new SimpleExoPlayer();
    }
}
