/*
 * Stand-in for ExoPlayer's ExtractorMediaSource (2.9 API), written from the app's calls. Nothing is
 * loaded, decoded or drawn: it keeps the uri it was given.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    /** Listener for load events; the app passes null. */
    public interface EventListener {
    }

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            ExtractorsFactory extractorsFactory, Handler eventHandler,
            EventListener eventListener) {
        // Only the uri is kept; ExoPlayer's loads it through the data source factory and parses it
        // with the extractors.
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Object getTag() {
        return null;
    }
}
