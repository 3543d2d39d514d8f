/*
 * Stand-in for ExoPlayer's RawResourceDataSource (2.9 API), written from the app's calls. Opening
 * checks that the raw resource named by the uri exists, and keeps the uri; nothing is read,
 * decoded or drawn.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;

public final class RawResourceDataSource implements DataSource {

    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    public static final class RawResourceDataSourceException extends IOException {

        public RawResourceDataSourceException(String message) {
            super(message);
        }

        public RawResourceDataSourceException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The uri of a raw resource: rawresource:///id. */
    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    private final Resources resources;
    private Uri uri;

    public RawResourceDataSource(Context context) {
        this.resources = context.getResources();
    }

    /**
     * Opens the raw resource named by the uri. The length is not read, so it is returned as
     * C.LENGTH_UNSET.
     */
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        uri = null;
        Uri requested = dataSpec.uri;
        if (requested == null || !RAW_RESOURCE_SCHEME.equals(requested.getScheme())) {
            throw new RawResourceDataSourceException("Not a raw resource uri: " + requested);
        }
        int id;
        try {
            id = Integer.parseInt(requested.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new RawResourceDataSourceException("No resource id in uri: " + requested, e);
        }
        try {
            // Opened only to check it exists, then closed at once; ExoPlayer's keeps a file
            // descriptor open for reading, which needs the resource stored uncompressed.
            InputStream stream = resources.openRawResource(id);
            stream.close();
            uri = requested;
        } catch (Resources.NotFoundException | IOException e) {
            throw new RawResourceDataSourceException("Cannot open raw resource " + id, e);
        }
        // ExoPlayer's returns the count of bytes left to read when it is known.
        return C.LENGTH_UNSET;
    }

    /** The uri opened last, or null if none is open. */
    public Uri getUri() {
        return uri;
    }
}
