/*
 * Stand-in for ExoPlayer's RenderersFactory (2.11 API), written from the app's calls: the type
 * SimpleExoPlayer.Builder takes. Nothing is decoded or drawn, so no renderer is made.
 */
package com.google.android.exoplayer2;

/**
 * Empty here; ExoPlayer's interface declares createRenderers.
 */
public interface RenderersFactory {
}
