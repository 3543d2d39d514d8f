/*
 * Stand-in for ExoPlayer's ui.PlayerView (2.9-2.11 API), written from the app's calls. Nothing is
 * decoded or drawn: a plain FrameLayout that holds a SurfaceView as its first child (children from
 * a layout file come after it) and keeps the player it is given. There is no controller view, and
 * nothing to resize: the resize and controller calls have no effect.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        // Only stored; ExoPlayer's also gives the player its video surface and listens for its
        // events.
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
    }

    public void setUseController(boolean useController) {
    }

    public void showController() {
    }

    /** The SurfaceView the video would be drawn on. */
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /** Nothing is drawn, so there is no surface to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is no surface to pause. */
    public void onPause() {
    }
}
