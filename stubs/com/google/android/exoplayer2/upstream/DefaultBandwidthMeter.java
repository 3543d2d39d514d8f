/*
 * Stand-in for ExoPlayer's DefaultBandwidthMeter (2.9 API), written from the app's calls. Nothing
 * is loaded or measured.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Measures nothing, unlike ExoPlayer's.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
