/*
 * Stand-in for ExoPlayer's AdaptiveTrackSelection (2.9 API), written from the app's calls: only its
 * Factory. No track is selected, decoded or drawn.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        /**
         * The meter is ignored; ExoPlayer's uses its estimate to choose bitrates.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }

    private AdaptiveTrackSelection() {
    }
}
