/*
 * Stand-in for ExoPlayer's PlaybackParameters (2.9-2.11 API), written from the app's calls: only a
 * parameter type of Player.EventListener. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2;

/**
 * Empty here; ExoPlayer's class holds playback speed and pitch.
 */
public final class PlaybackParameters {
}
