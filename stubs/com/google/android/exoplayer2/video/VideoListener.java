/*
 * Stand-in for ExoPlayer's video.VideoListener (2.9-2.11 API), written from the app's calls. The
 * callers implement only some of the methods, so each has an empty default. Nothing is decoded or
 * drawn, so the stand-in player reports no video event.
 */
package com.google.android.exoplayer2.video;

public interface VideoListener {

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
    }

    default void onRenderedFirstFrame() {
    }
}
