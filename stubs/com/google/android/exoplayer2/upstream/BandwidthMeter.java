/*
 * Stand-in for ExoPlayer's BandwidthMeter (2.9 API), written from the app's calls: the type
 * AdaptiveTrackSelection.Factory takes. Nothing is loaded or measured.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Empty; ExoPlayer's gives a bitrate estimate.
 */
public interface BandwidthMeter {
}
