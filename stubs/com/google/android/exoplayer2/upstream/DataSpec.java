/*
 * Stand-in for ExoPlayer's DataSpec (2.9 API), written from the app's calls: the uri of the data to
 * open. Nothing is read, decoded or drawn.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
