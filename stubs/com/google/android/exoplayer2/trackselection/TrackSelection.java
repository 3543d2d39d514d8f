/*
 * Stand-in for ExoPlayer's TrackSelection (2.9 API), written from the app's calls: the type of
 * TrackSelection.Factory. No track is selected, decoded or drawn.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    /**
     * Empty; ExoPlayer's Factory creates track selections.
     */
    interface Factory {
    }
}
