/*
 * Looks up each required view of the guide screen by id and stores it in the activity's matching
 * field; unbind clears those fields again. findRequiredViewAsType throws when an id is missing
 * from the searched tree or the view is not of the stated class, so the layout must contain all
 * twelve views. The string passed with each lookup names the field in that error.
 */
package app.quamedex.com.ui.newGuide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hmaserv.guideview.ui.GuideView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the guide screen's views: the grid, the clock, the programme details, the EPG spinner and
 * the player with its small and full-screen frames. No listeners.
 */
public class NewGuideActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private NewGuideActivity target;

    public NewGuideActivity_ViewBinding(NewGuideActivity target) {
        // With no root view given, it searches from the window's decor view, so setContentView
        // must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    public NewGuideActivity_ViewBinding(NewGuideActivity target, View source) {
        this.target = target;

        // Lookups run in this order, so the first missing or mistyped view stops the constructor
        // and leaves the later fields unset.
        target.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", GuideView.class);
        target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
        target.epg_title = Utils.findRequiredViewAsType(source, R.id.epg_title, "field 'epg_title'", TextView.class);
        target.epg_disc = Utils.findRequiredViewAsType(source, R.id.epg_disc, "field 'epg_disc'", TextView.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
        target.epgTitleLayout = Utils.findRequiredViewAsType(source, R.id.epgTitleLayout, "field 'epgTitleLayout'", ConstraintLayout.class);
        target.epgLoading = Utils.findRequiredViewAsType(source, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
        target.main_media_frame = Utils.findRequiredViewAsType(source, R.id.main_media_frame, "field 'main_media_frame'", FrameLayout.class);
        target.full_screen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'full_screen'", FrameLayout.class);
        target.player_progress = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'player_progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NewGuideActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this single call is enough to make any later
        // unbind throw.
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.guideView = null;
        target.current_time = null;
        target.epg_title = null;
        target.epg_disc = null;
        target.channelName = null;
        target.epgTitleLayout = null;
        target.epgLoading = null;
        target.contentLayout = null;
        target.playerView = null;
        target.main_media_frame = null;
        target.full_screen = null;
        target.player_progress = null;
    }
}
