/*
 * Stand-in for ExoPlayer's TrackGroupArray (2.9-2.11 API), written from the app's calls: only a
 * parameter type of Player.EventListener. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
