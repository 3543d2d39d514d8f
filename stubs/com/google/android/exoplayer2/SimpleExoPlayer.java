/*
 * Stand-in for ExoPlayer's SimpleExoPlayer (2.9-2.11 API), written from the app's calls. Nothing is
 * decoded or drawn: it keeps the state the callers drive (media source, play-when-ready, window
 * index and position) and reports its changes to the listeners.
 *
 * After prepare the player is BUFFERING, and READY once the main looper has run. A source that is a
 * local file or a raw resource then plays to its end while play-when-ready is set: on to the next
 * window of a playlist, and ENDED after the last. A network stream stays READY.
 */
package com.google.android.exoplayer2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    public static final class Builder {

        public Builder(Context context, RenderersFactory renderersFactory) {
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    // Kept for the callers that register one; with nothing drawn there is no video event to report.
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final Runnable loaded = this::onLoaded;
    private final Runnable reachedEnd = this::onReachedEnd;

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int currentWindowIndex;
    private long currentPositionMs;
    private boolean released;

    /**
     * ExoPlayer's constructor takes renderers, a track selector and more; this one takes nothing,
     * so Builder and ExoPlayerFactory drop their arguments.
     */
    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        handler.removeCallbacks(loaded);
        handler.removeCallbacks(reachedEnd);
        this.mediaSource = mediaSource;
        currentWindowIndex = 0;
        currentPositionMs = 0;
        setPlaybackState(STATE_BUFFERING);
        handler.post(loaded);
    }

    /** The media source last given to prepare, or null. */
    /** Nothing is decoded, so no stream ever shows a track. */
    public TrackGroupArray getCurrentTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    /**
     * Not part of ExoPlayer's SimpleExoPlayer: it lets tests read the source last given to
     * prepare.
     */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        scheduleEnd();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (released) {
            return;
        }
        // Unlike ExoPlayer, an index outside the playlist throws no IllegalSeekPositionException
        // here; onLoaded then reports ENDED, and onSeekProcessed is never called.
        currentWindowIndex = windowIndex;
        currentPositionMs = positionMs;
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        if (playbackState != STATE_IDLE) {
            handler.removeCallbacks(reachedEnd);
            handler.removeCallbacks(loaded);
            setPlaybackState(STATE_BUFFERING);
            handler.post(loaded);
        }
    }

    @Override
    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    /** The position last sought to in the current window (it does not advance: nothing plays). */
    @Override
    public long getCurrentPosition() {
        return currentPositionMs;
    }

    /** The tag of the media source at the current window index, or null. */
    @Override
    public Object getCurrentTag() {
        MediaSource source = currentSource();
        return source == null ? null : source.getTag();
    }

    /** Nothing is drawn, so there is nothing to scale. */
    public void setVideoScalingMode(int videoScalingMode) {
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacks(loaded);
        handler.removeCallbacks(reachedEnd);
        playbackState = STATE_IDLE;
    }

    private void onLoaded() {
        if (released) {
            return;
        }
        MediaSource source = currentSource();
        if (source == null) {
            // Nothing to play at this window (an empty playlist, or a window past its end).
            setPlaybackState(STATE_ENDED);
        } else if (source.getUri() == null) {
            ExoPlaybackException error = ExoPlaybackException.createForSource(
                    new IOException("The media source has no uri to load"));
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            setPlaybackState(STATE_IDLE);
        } else {
            setPlaybackState(STATE_READY);
            scheduleEnd();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(reachedEnd);
        MediaSource source = currentSource();
        if (!released && playbackState == STATE_READY && playWhenReady && source != null
                && endsByItself(source.getUri())) {
            // ExoPlayer reaches the end after the media's duration; here the end is posted at
            // once, so one looper turn plays through a whole file.
            handler.post(reachedEnd);
        }
    }

    private void onReachedEnd() {
        if (released) {
            return;
        }
        if (currentWindowIndex + 1 < windows().size()) {
            currentWindowIndex++;
            currentPositionMs = 0;
            for (EventListener listener : listeners) {
                listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
            onLoaded();
        } else {
            setPlaybackState(STATE_ENDED);
        }
    }

    private void setPlaybackState(int playbackState) {
        if (released || this.playbackState == playbackState) {
            return;
        }
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private MediaSource currentSource() {
        List<MediaSource> windows = windows();
        if (currentWindowIndex < 0 || currentWindowIndex >= windows.size()) {
            return null;
        }
        return windows.get(currentWindowIndex);
    }

    /** One entry per window: the sources of a playlist, in order. */
    private List<MediaSource> windows() {
        List<MediaSource> windows = new ArrayList<>();
        if (mediaSource != null) {
            addWindows(mediaSource, windows);
        }
        return windows;
    }

    private static void addWindows(MediaSource source, List<MediaSource> windows) {
        if (source instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource playlist = (ConcatenatingMediaSource) source;
            for (int i = 0; i < playlist.getSize(); i++) {
                addWindows(playlist.getMediaSource(i), windows);
            }
        } else {
            windows.add(source);
        }
    }

    /** A local file or a raw resource comes to an end; a network stream does not. */
    private static boolean endsByItself(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return scheme == null || scheme.isEmpty()
                || ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)
                || RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(scheme);
    }
}
