/*
 * Connects SettingsFragment to its inflated layout. The constructor finds each required view by
 * id, fills the fragment's four TextView fields, and gives each of the eight clickable views a
 * listener that calls the matching handler. The constructor runs through ButterKnife.bind in
 * onCreateView, before any handler can fire. unbind reverses the work and can succeed only once.
 */
package app.quamedex.com.ui.choose.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private SettingsFragment target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener.
     */
    private View view7f0a046c;
    private View view7f0a046e;
    private View view7f0a045a;
    private View view7f0a0477;
    private View view7f0a045d;
    private View view7f0a046f;
    private View view7f0a0481;
    private View view7f0a045c;

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. Both the phone and the TV settings
        // layouts are bound through this class, so each must contain all eight ids.
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'personalData' and method 'showHelp'");
        target.personalData = Utils.castView(view, R.id.tv_help, "field 'personalData'", TextView.class);
        view7f0a046c = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lock_category, "field 'tv_lock_category' and method 'categoryLock'");
        target.tv_lock_category = Utils.castView(view, R.id.tv_lock_category, "field 'tv_lock_category'", TextView.class);
        view7f0a046e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.categoryLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'buy'");
        target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        view7f0a045a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recordedVideos, "field 'recordedVideos' and method 'openRecordedVideos'");
        target.recordedVideos = Utils.castView(view, R.id.tv_recordedVideos, "field 'recordedVideos'", TextView.class);
        view7f0a0477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRecordedVideos();
            }
        });
        // The last four views only have click handlers; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.tv_change_player, "method 'changePlayer'");
        view7f0a045d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePlayer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logOut, "method 'SignOut'");
        view7f0a046f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SignOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'updateApp'");
        view7f0a0481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_pass, "method 'ChangePassword'");
        view7f0a045c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChangePassword();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. It clears the fragment's view fields and
     * every listener, so no bound view keeps a reference back to the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personalData = null;
        target.tv_lock_category = null;
        target.tv_buy = null;
        target.recordedVideos = null;

        // Each listener is removed before its field is cleared, while the reference is still
        // available.
        view7f0a046c.setOnClickListener(null);
        this.view7f0a046c = null;
        view7f0a046e.setOnClickListener(null);
        this.view7f0a046e = null;
        view7f0a045a.setOnClickListener(null);
        this.view7f0a045a = null;
        view7f0a0477.setOnClickListener(null);
        this.view7f0a0477 = null;
        view7f0a045d.setOnClickListener(null);
        this.view7f0a045d = null;
        view7f0a046f.setOnClickListener(null);
        this.view7f0a046f = null;
        view7f0a0481.setOnClickListener(null);
        this.view7f0a0481 = null;
        view7f0a045c.setOnClickListener(null);
        this.view7f0a045c = null;
    }
}
