/*
 * Stand-in for ExoPlayer's ui.DefaultTimeBar (2.9-2.11 API), written from the app's calls (a field
 * type): a plain View. Nothing is decoded or drawn.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing; ExoPlayer's draws the position and lets the user scrub.
 */
public class DefaultTimeBar extends View {

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
