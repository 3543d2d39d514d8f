/*
 * Stand-in for ExoPlayer's DefaultDataSourceFactory (2.9-2.11 API), written from the app's calls.
 * It keeps the user agent it was given; nothing is read, decoded or drawn, so it makes no data
 * source.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public DataSource createDataSource() {
        // ExoPlayer's returns a DefaultDataSource here; this one always throws.
        throw new UnsupportedOperationException("The ExoPlayer stand-in reads no media data");
    }
}
