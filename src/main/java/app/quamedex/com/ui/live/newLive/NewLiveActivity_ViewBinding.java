/*
 * Binds the views of a live-channel screen to fields of NewLiveActivity and routes their clicks
 * and focus changes to its handler methods through the ButterKnife runtime. The constructor looks
 * up every id in one pass and keeps the views that received listeners in its own fields. unbind()
 * reverses this by nulling the activity's view fields and detaching those listeners. unbind() may
 * run only once per binding and must not run before construction has finished.
 */
package app.quamedex.com.ui.live.newLive;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Implements Unbinder so the activity can hold one object whose unbind() drops every reference and
 * listener this binding created.
 */
public class NewLiveActivity_ViewBinding
implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null from construction until unbind() clears it, and a
     * second unbind() is detected by finding it null.
     */
    private NewLiveActivity target;
    /**
     * Each of these views has a listener set in the constructor and is kept here only so unbind()
     * can remove that listener. None of them is cleared on the activity itself, since the "2"
     * buttons and recorded_btn have no matching activity field.
     */
    private View tvGuidBtnView;
    private View searchBtnView;
    private View settingsBtnView;
    private View favoriteBtnView;
    private View trackSelectorBtnView;
    private View switchViewBtnView;
    private View recordRateRootView;
    private View guidBtn2View;
    private View settingsBtn2View;
    private View searchBtn2View;
    private View switchViewBtn2View;
    private View recordedBtnView;
    private View favoriteBtn2View;

    public NewLiveActivity_ViewBinding(NewLiveActivity target) {
        // Searches the window's decor view, so the activity's content layout must already be set
        // or the required lookups below find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or wrong view type stops construction with an exception, and fields assigned
     * before that point stay set on the activity. The description strings passed below only go
     * into that exception's message.
     */
    public NewLiveActivity_ViewBinding(final NewLiveActivity target, View source) {
        this.target = target;
        target.item_count = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'item_count'", TextView.class);
        target.ed_searchTv = Utils.findRequiredViewAsType(source, R.id.ed_searchTv, "field 'ed_searchTv'", TextView.class);
        target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.mediaRouteButton, "field 'mediaRouteButton'", MediaRouteButton.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
        // For views that need both a field and a click handler, the untyped lookup comes first so
        // the same View can be cast for the field and also kept for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_guid_btn, "field 'tv_guid_btn' and method 'openTvGuide'");
        // castView fails if the view under tv_guid_btn is not a LinearLayout, so a layout change
        // to another container type needs the field type and this class changed together.
        target.tv_guid_btn = Utils.castView(view, R.id.tv_guid_btn, "field 'tv_guid_btn'", LinearLayout.class);
        // Stored so unbind() can later call setOnClickListener(null) on exactly this view.
        this.tvGuidBtnView = view;
        // DebouncingOnClickListener lets through one click and ignores further clicks on any
        // debounced view until a posted re-enable runs on the main thread. Two quick taps, even on
        // different buttons here, therefore fire only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.openTvGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'showSearch'");
        target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", LinearLayout.class);
        this.searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.showSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_btn, "field 'settings_btn' and method 'showSettings'");
        target.settings_btn = Utils.castView(view, R.id.settings_btn, "field 'settings_btn'", LinearLayout.class);
        this.settingsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.showSettings();
            }
        });
        // The handler name shoFavoriteList is used as it stands and must match the activity method
        // exactly.
        view = Utils.findRequiredView(source, R.id.favorite_btn, "field 'favorite_btn' and method 'shoFavoriteList'");
        target.favorite_btn = Utils.castView(view, R.id.favorite_btn, "field 'favorite_btn'", LinearLayout.class);
        this.favoriteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.shoFavoriteList();
            }
        });
        view = Utils.findRequiredView(source, R.id.track_selector_btn, "field 'track_selector_btn' and method 'openTrackSelector'");
        target.track_selector_btn = Utils.castView(view, R.id.track_selector_btn, "field 'track_selector_btn'", LinearLayout.class);
        this.trackSelectorBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.openTrackSelector();
            }
        });
        view = Utils.findRequiredView(source, R.id.switchView_btn, "field 'switchView_btn' and method 'switchView'");
        target.switchView_btn = Utils.castView(view, R.id.switchView_btn, "field 'switchView_btn'", LinearLayout.class);
        this.switchViewBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.switchView();
            }
        });
        // The views from here to categoryName are bound for field access only, with no listener,
        // so unbind() just nulls them.
        target.liveChannelsRV = Utils.findRequiredViewAsType(source, R.id.liveChannelsRV, "field 'liveChannelsRV'", RecyclerView.class);
        target.main_media_frame = Utils.findRequiredViewAsType(source, R.id.main_media_frame, "field 'main_media_frame'", FrameLayout.class);
        // The field name playerView differs from its layout id exoplayer, so renaming either side
        // must keep this pairing in step.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.exoplayer, "field 'playerView'", PlayerView.class);
        target.epglayout = Utils.findRequiredViewAsType(source, R.id.epglayout, "field 'epglayout'", LinearLayout.class);
        target.epgLoading = Utils.findRequiredViewAsType(source, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
        target.info_now_title = Utils.findRequiredViewAsType(source, R.id.info_now_title, "field 'info_now_title'", TextView.class);
        target.info_next_title = Utils.findRequiredViewAsType(source, R.id.info_next_title, "field 'info_next_title'", TextView.class);
        target.info_next_time = Utils.findRequiredViewAsType(source, R.id.info_next_time, "field 'info_next_time'", TextView.class);
        target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.full_screen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'full_screen'", FrameLayout.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
        // record_rate_root is the only clickable view in this block and is typed as a
        // ConstraintLayout, unlike the LinearLayout buttons above.
        view = Utils.findRequiredView(source, R.id.record_rate_root, "field 'recordRateRootView' and method 'onRecordClicked'");
        target.recordRateRootView = Utils.castView(view, R.id.record_rate_root, "field 'recordRateRootView'", ConstraintLayout.class);
        this.recordRateRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onRecordClicked();
            }
        });
        // The record state icon, text and chronometer are plain fields; only their root container
        // above reacts to clicks.
        target.recordStateIcon = Utils.findRequiredViewAsType(source, R.id.record_state_icon, "field 'recordStateIcon'", ImageView.class);
        target.recordStateText = Utils.findRequiredViewAsType(source, R.id.record_state_text, "field 'recordStateText'", TextView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.channel_info_logo = Utils.findRequiredViewAsType(source, R.id.channel_info_logo, "field 'channel_info_logo'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
        target.tv_channel_num = Utils.findRequiredViewAsType(source, R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
        target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        target.tv_VideoSize = Utils.findRequiredViewAsType(source, R.id.tv_VideoSize, "field 'tv_VideoSize'", TextView.class);
        target.tv_channel_number = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
        target.channel_info = Utils.findRequiredViewAsType(source, R.id.channel_info, "field 'channel_info'", CardView.class);
        target.now_egp = Utils.findRequiredViewAsType(source, R.id.now_egp, "field 'now_egp'", TextView.class);
        target.next_egp = Utils.findRequiredViewAsType(source, R.id.next_egp, "field 'next_egp'", TextView.class);
        target.now_text = Utils.findRequiredViewAsType(source, R.id.now_text, "field 'now_text'", TextView.class);
        target.next_text = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'next_text'", TextView.class);
        target.categoriesRV = Utils.findRequiredViewAsType(source, R.id.categoriesRV, "field 'categoriesRV'", RecyclerView.class);
        // view1 and view2 have different container types, LinearLayout and ConstraintLayout, and
        // each must match its layout exactly or castView fails.
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", ConstraintLayout.class);
        target.channelNewViewRV = Utils.findRequiredViewAsType(source, R.id.channelNewViewRV, "field 'channelNewViewRV'", RecyclerView.class);
        // These text fields belong to the second button row. The rows themselves are bound below
        // without fields, so the activity can style the text but cannot reach the row views
        // through a field.
        target.search_btn2_tv = Utils.findRequiredViewAsType(source, R.id.search_btn2_tv, "field 'search_btn2_tv'", TextView.class);
        target.settings_btn2_tv = Utils.findRequiredViewAsType(source, R.id.settings_btn2_tv, "field 'settings_btn2_tv'", TextView.class);
        target.guid_btn2_tv = Utils.findRequiredViewAsType(source, R.id.guid_btn2_tv, "field 'guid_btn2_tv'", TextView.class);
        target.favorite_btn2_tv = Utils.findRequiredViewAsType(source, R.id.favorite_btn2_tv, "field 'favorite_btn2_tv'", TextView.class);
        target.switchView_btn2_tv = Utils.findRequiredViewAsType(source, R.id.switchView_btn2_tv, "field 'switchView_btn2_tv'", TextView.class);
        // guid_btn2 reaches the same openTvGuide() as tv_guid_btn, so both entry points share one
        // handler.
        View tvGuidBtn = Utils.findRequiredView(source, R.id.guid_btn2, "method 'openTvGuide' and method 'onFocusChanged'");
        this.guidBtn2View = tvGuidBtn;
        tvGuidBtn.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.openTvGuide();
            }
        });
        // Every focus listener in the second row forwards the focused view and the gained/lost
        // flag to one onFocusChanged. The handler must tell the five rows apart by the View it
        // receives.
        tvGuidBtn.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        // Unlike settings_btn, which calls showSettings(), this row calls openSettings(), so the
        // two settings buttons may behave differently.
        View settingsBtn2 = Utils.findRequiredView(source, R.id.settings_btn2, "method 'openSettings' and method 'onFocusChanged'");
        this.settingsBtn2View = settingsBtn2;
        settingsBtn2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.openSettings();
            }
        });
        settingsBtn2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        // This row calls showGridSearch(), not the showSearch() used by search_btn.
        View searchBtn2 = Utils.findRequiredView(source, R.id.search_btn2, "method 'showGridSearch' and method 'onFocusChanged'");
        this.searchBtn2View = searchBtn2;
        searchBtn2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.showGridSearch();
            }
        });
        searchBtn2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        // Both switch-view buttons call the same switchView(), so changing that method affects
        // both rows.
        View switchViewBtn2 = Utils.findRequiredView(source, R.id.switchView_btn2, "method 'switchView' and method 'onFocusChanged'");
        this.switchViewBtn2View = switchViewBtn2;
        switchViewBtn2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.switchView();
            }
        });
        switchViewBtn2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        // recorded_btn gets only a click listener and no focus listener, so focusing it never
        // reaches onFocusChanged. Its click goes to requestMultiplePermissions() rather than
        // straight to a screen.
        View recordedBtn = Utils.findRequiredView(source, R.id.recorded_btn, "method 'requestMultiplePermissions'");
        this.recordedBtnView = recordedBtn;
        recordedBtn.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.requestMultiplePermissions();
            }
        });
        // Like the first favorite button, this one calls shoFavoriteList(), and it also reports
        // focus like the rest of the second row.
        View favoriteBtn2 = Utils.findRequiredView(source, R.id.favorite_btn2, "method 'shoFavoriteList' and method 'onFocusChanged'");
        this.favoriteBtn2View = favoriteBtn2;
        favoriteBtn2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.shoFavoriteList();
            }
        });
        favoriteBtn2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the field can be cleared before the teardown
        // below while the activity stays reachable for nulling its fields.
        NewLiveActivity target = this.target;
        // A second unbind() on the same instance throws here instead of hitting null listener
        // views further down.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other teardown, so even if a later step throws, a retry is rejected
        // rather than repeated.
        this.target = null;
        // Nulling each bound field drops the activity's references to the view tree, and each
        // field set in the constructor has a matching null assignment here.
        target.item_count = null;
        target.ed_searchTv = null;
        target.mediaRouteButton = null;
        target.loading = null;
        target.tv_guid_btn = null;
        target.search_btn = null;
        target.settings_btn = null;
        target.favorite_btn = null;
        target.track_selector_btn = null;
        target.switchView_btn = null;
        target.liveChannelsRV = null;
        target.main_media_frame = null;
        target.playerView = null;
        target.epglayout = null;
        target.epgLoading = null;
        target.info_now_title = null;
        target.info_next_title = null;
        target.info_next_time = null;
        target.ed_search = null;
        target.contentLayout = null;
        target.full_screen = null;
        target.categoryName = null;
        target.recordRateRootView = null;
        target.recordStateIcon = null;
        target.recordStateText = null;
        target.chronometer = null;
        target.channel_info_logo = null;
        target.time = null;
        target.date = null;
        target.tv_channel_name = null;
        target.tv_channel_num = null;
        target.tv_group_name = null;
        target.tv_VideoSize = null;
        target.tv_channel_number = null;
        target.channel_info = null;
        target.now_egp = null;
        target.next_egp = null;
        target.now_text = null;
        target.next_text = null;
        target.categoriesRV = null;
        target.view1 = null;
        target.view2 = null;
        target.channelNewViewRV = null;
        target.search_btn2_tv = null;
        target.settings_btn2_tv = null;
        target.guid_btn2_tv = null;
        target.favorite_btn2_tv = null;
        target.switchView_btn2_tv = null;
        // For each kept view the listener is detached before the reference is dropped, because the
        // view still holds its listener, which holds the target activity.
        this.tvGuidBtnView.setOnClickListener(null);
        this.tvGuidBtnView = null;
        this.searchBtnView.setOnClickListener(null);
        this.searchBtnView = null;
        this.settingsBtnView.setOnClickListener(null);
        this.settingsBtnView = null;
        this.favoriteBtnView.setOnClickListener(null);
        this.favoriteBtnView = null;
        this.trackSelectorBtnView.setOnClickListener(null);
        this.trackSelectorBtnView = null;
        this.switchViewBtnView.setOnClickListener(null);
        this.switchViewBtnView = null;
        this.recordRateRootView.setOnClickListener(null);
        this.recordRateRootView = null;
        // Second-row buttons had both kinds of listener, so both are cleared here. Clearing only
        // the click listener would leave the focus listener calling onFocusChanged on an unbound
        // activity.
        this.guidBtn2View.setOnClickListener(null);
        this.guidBtn2View.setOnFocusChangeListener(null);
        this.guidBtn2View = null;
        this.settingsBtn2View.setOnClickListener(null);
        this.settingsBtn2View.setOnFocusChangeListener(null);
        this.settingsBtn2View = null;
        this.searchBtn2View.setOnClickListener(null);
        this.searchBtn2View.setOnFocusChangeListener(null);
        this.searchBtn2View = null;
        this.switchViewBtn2View.setOnClickListener(null);
        this.switchViewBtn2View.setOnFocusChangeListener(null);
        this.switchViewBtn2View = null;
        // recorded_btn only clears its click listener, matching the single listener it was given
        // in the constructor.
        this.recordedBtnView.setOnClickListener(null);
        this.recordedBtnView = null;
        // Last teardown step; afterwards this binding holds no views and no activity, and only the
        // thrown state check is left to guard against reuse.
        this.favoriteBtn2View.setOnClickListener(null);
        this.favoriteBtn2View.setOnFocusChangeListener(null);
        this.favoriteBtn2View = null;
    }
}
