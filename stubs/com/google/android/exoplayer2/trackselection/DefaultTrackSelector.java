/*
 * Stand-in for ExoPlayer's DefaultTrackSelector (2.9-2.11 API), written from the app's calls. No
 * track is decoded or drawn: it keeps the preferred audio and text languages it was given.
 */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends TrackSelector {

    /** The preferred languages; null where none is set. */
    public static final class ParametersBuilder {
        public String preferredAudioLanguage;
        public String preferredTextLanguage;

        public ParametersBuilder setPreferredAudioLanguage(String language) {
            preferredAudioLanguage = language;
            return this;
        }

        public ParametersBuilder setPreferredTextLanguage(String language) {
            preferredTextLanguage = language;
            return this;
        }
    }

    private ParametersBuilder parameters = new ParametersBuilder();

    /**
     * Both constructors ignore their argument, and nothing reads the parameters; ExoPlayer's
     * selector applies them when choosing tracks.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }

    public DefaultTrackSelector(Context context) {
    }

    public ParametersBuilder buildUponParameters() {
        ParametersBuilder builder = new ParametersBuilder();
        builder.preferredAudioLanguage = parameters.preferredAudioLanguage;
        builder.preferredTextLanguage = parameters.preferredTextLanguage;
        return builder;
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        // Keeps the builder itself, so later setter calls on it still take effect; ExoPlayer's
        // builds fixed Parameters from it.
        parameters = parametersBuilder;
    }
}
