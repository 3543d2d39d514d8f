/*
 * Stand-in for ExoPlayer's ExtractorsFactory (2.9 API), written from the app's calls: the type
 * ExtractorMediaSource takes. Nothing is extracted, decoded or drawn.
 */
package com.google.android.exoplayer2.extractor;

/**
 * Declares no createExtractors, unlike ExoPlayer's interface.
 */
public interface ExtractorsFactory {
}
