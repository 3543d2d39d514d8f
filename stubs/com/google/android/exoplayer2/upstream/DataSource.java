/*
 * Stand-in for ExoPlayer's DataSource (2.9-2.11 API), written from the app's calls: the type a
 * DataSource.Factory makes (the app writes one as a lambda). Nothing is read, decoded or drawn.
 */
package com.google.android.exoplayer2.upstream;

/**
 * No open, read or close here, unlike ExoPlayer's.
 */
public interface DataSource {

    interface Factory {

        DataSource createDataSource();
    }
}
