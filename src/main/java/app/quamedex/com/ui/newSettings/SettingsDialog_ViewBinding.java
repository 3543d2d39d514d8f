/*
 * Connects a settings dialog to twelve views in its layout. For each id it looks up the view in
 * source, stores six of them in the dialog's own fields, and attaches a click listener that calls
 * one dialog method. All twelve views are also kept here, so unbind can remove their listeners and
 * drop every reference. The constructor must run before unbind, and unbind works only once: a
 * second call throws IllegalStateException.
 */
package app.quamedex.com.ui.newSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SettingsDialog target;

    /**
     * One reference per bound view, kept only so unbind can detach listeners. The last six views,
     * from changePlayer to language, have no dialog field, so these are their only references.
     */
    private View helpView;
    private View lockCategoryView;
    private View buyView;
    private View recordedVideosView;
    private View facebookIconView;
    private View youtubeIconView;
    private View changePlayerView;
    private View logOutView;
    private View updateView;
    private View telegramIconView;
    private View changePasswordView;
    private View languageView;

    public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source. The quoted text names the
        // field and method that needed the view, so the error message shows which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'personalData' and method 'showHelp'");
        // castView throws if the view is not a TextView, so a layout change to another widget type
        // fails here rather than later.
        target.personalData = Utils.castView(view, R.id.tv_help, "field 'personalData'", TextView.class);
        helpView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
        // itself, so a quick double tap reaches showHelp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lock_category, "field 'tv_lock_category' and method 'categoryLock'");
        target.tv_lock_category = Utils.castView(view, R.id.tv_lock_category, "field 'tv_lock_category'", TextView.class);
        lockCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.categoryLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'buy'");
        target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recordedVideos, "field 'recordedVideos' and method 'openRecordedVideos'");
        target.recordedVideos = Utils.castView(view, R.id.tv_recordedVideos, "field 'recordedVideos'", TextView.class);
        recordedVideosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRecordedVideos();
            }
        });
        // The two icon views are cast to ImageView, not TextView.
        view = Utils.findRequiredView(source, R.id.facebookIcon, "field 'facebookIcon' and method 'facebookIconOnClick'");
        target.facebookIcon = Utils.castView(view, R.id.facebookIcon, "field 'facebookIcon'", ImageView.class);
        facebookIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.facebookIconOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.youtubeIcon, "field 'youtubeIcon' and method 'youtubeIconOnClick'");
        target.youtubeIcon = Utils.castView(view, R.id.youtubeIcon, "field 'youtubeIcon'", ImageView.class);
        youtubeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.youtubeIconOnClick();
            }
        });
        // This view is bound to a method only, so no dialog field is set; changePlayerView is the
        // sole reference to it.
        view = Utils.findRequiredView(source, R.id.tv_change_player, "method 'changePlayer'");
        changePlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePlayer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logOut, "method 'SignOut'");
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SignOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'updateApp'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.telegramIcon, "method 'telegramIconOnClick'");
        telegramIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.telegramIconOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_pass, "method 'ChangePassword'");
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_language, "method 'ChangeLanguage'");
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChangeLanguage();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsDialog target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-null view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail at the guard above.
        this.target = null;

        // Nulls the dialog's view fields so the dialog no longer holds the layout's views once
        // unbound.
        target.personalData = null;
        target.tv_lock_category = null;
        target.tv_buy = null;
        target.recordedVideos = null;
        target.facebookIcon = null;
        target.youtubeIcon = null;

        // Each anonymous listener captures the dialog, so removing it stops the view from keeping
        // the dialog reachable.
        helpView.setOnClickListener(null);
        helpView = null;
        lockCategoryView.setOnClickListener(null);
        lockCategoryView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        recordedVideosView.setOnClickListener(null);
        recordedVideosView = null;
        facebookIconView.setOnClickListener(null);
        facebookIconView = null;
        youtubeIconView.setOnClickListener(null);
        youtubeIconView = null;
        changePlayerView.setOnClickListener(null);
        changePlayerView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        telegramIconView.setOnClickListener(null);
        telegramIconView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        languageView.setOnClickListener(null);
        languageView = null;
    }
}
