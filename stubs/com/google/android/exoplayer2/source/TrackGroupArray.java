/*
 * Stand-in for ExoPlayer's TrackGroupArray (2.9-2.11 API), written from the app's calls: only a
 * parameter type of Player.EventListener, and the player's track groups. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
