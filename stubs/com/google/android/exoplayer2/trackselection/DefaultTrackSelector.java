/*
 * Stand-in for ExoPlayer's DefaultTrackSelector (2.9 API), written from the app's calls. No track
 * is selected, decoded or drawn.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
