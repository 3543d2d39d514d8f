/*
 * Stand-in for ExoPlayer's ExoPlaybackException (2.9-2.11 API), written from the app's calls: the
 * error handed to Player.EventListener.onPlayerError. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    /** An error of the media source, e.g. one it cannot load. */
    public static ExoPlaybackException createForSource(IOException cause) {
        // Only the cause is kept; ExoPlayer's exception also records its type, TYPE_SOURCE.
        return new ExoPlaybackException(cause);
    }
}
