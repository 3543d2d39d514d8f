/*
 * Stand-in for ExoPlayer's Mp4Extractor (2.9 API), written from the app's calls: only its FACTORY.
 * Nothing is extracted, decoded or drawn.
 */
package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class Mp4Extractor {

    /**
     * Makes nothing here; ExoPlayer's FACTORY creates a new Mp4Extractor.
     */
    public static final ExtractorsFactory FACTORY = new ExtractorsFactory() {
    };

    private Mp4Extractor() {
    }
}
