/*
 * Stand-in for ExoPlayer's DefaultExtractorsFactory (2.9-2.11 API), written from the app's calls:
 * the factory ExtractorMediaSource takes for any container. Nothing is extracted, decoded or drawn.
 */
package com.google.android.exoplayer2.extractor;

/**
 * Makes no extractors; ExoPlayer's returns one for each container format it supports.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
