/*
 * Stand-in for ExoPlayer's DefaultRenderersFactory (2.11 API), written from the app's calls.
 * Nothing is decoded or drawn, so no renderer is made and the extension mode changes nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    public DefaultRenderersFactory(Context context) {
    }

    /**
     * The mode is ignored here; ExoPlayer's factory keeps it for the renderers it builds.
     */
    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) {
        return this;
    }
}
