/*
 * Stand-in for ExoPlayer's ConcatenatingMediaSource (2.9-2.11 API), written from the app's calls.
 * Nothing is loaded, decoded or drawn: it keeps its list of sources, one window each, in order.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Only keeps the sources; ExoPlayer's prepares them and plays their timelines back to back.
 */
public final class ConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> mediaSources = new ArrayList<>();

    public ConcatenatingMediaSource() {
    }

    public synchronized void addMediaSource(MediaSource mediaSource) {
        mediaSources.add(mediaSource);
    }

    public synchronized int getSize() {
        return mediaSources.size();
    }

    public synchronized MediaSource getMediaSource(int index) {
        return mediaSources.get(index);
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public Object getTag() {
        return null;
    }
}
