/*
 * Stand-in for ExoPlayer's TrackSelector (2.9 API), written from the app's calls: the type
 * ExoPlayerFactory.newSimpleInstance takes. No track is selected, decoded or drawn.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * Empty; ExoPlayer's declares abstract selectTracks.
 */
public abstract class TrackSelector {
}
