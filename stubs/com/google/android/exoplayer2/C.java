/*
 * Stand-in for ExoPlayer's C (2.9-2.11 API), written from the app's calls: the constants they use.
 * Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2;

import android.media.MediaCodec;

public final class C {

    /** A length that is not known. */
    public static final int LENGTH_UNSET = -1;

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT =
            MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING =
            MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;

    private C() {
    }
}
