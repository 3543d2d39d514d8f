/*
 * Stand-in for ExoPlayer's HlsMediaSource (2.11 API), written from the app's calls. Nothing is
 * loaded, decoded or drawn: it keeps the uri and tag it was given.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {

    public static final class Factory {

        private Object tag;

        /**
         * The factory is dropped here; ExoPlayer's loads the playlist and segments through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, tag);
        }
    }

    private final Uri uri;
    private final Object tag;

    private HlsMediaSource(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Object getTag() {
        return tag;
    }
}
