/*
 * Fills each view field of LockCategoriesActivity by finding its id in a source view and casting
 * it to the field's type. unbind() sets those fields back to null. Both constructors must run
 * after the activity's content view is set, because the lookups search the view tree that exists
 * at that moment.
 */
package app.quamedex.com.ui.lockCateogries;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LockCategoriesActivity_ViewBinding implements Unbinder {
    private LockCategoriesActivity target;

    public LockCategoriesActivity_ViewBinding(LockCategoriesActivity target) {
        // Uses the window's decor view as the search root, so every id in the current layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public LockCategoriesActivity_ViewBinding(LockCategoriesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type. The
        // field name string is used in that error message.
        target.iconsLayout = Utils.findRequiredViewAsType(source, R.id.iconsLayout, "field 'iconsLayout'", LinearLayout.class);
        target.linearLive = Utils.findRequiredViewAsType(source, R.id.linearLive, "field 'linearLive'", LinearLayout.class);
        target.liveImage = Utils.findRequiredViewAsType(source, R.id.liveImage, "field 'liveImage'", ImageView.class);
        target.linearMovies = Utils.findRequiredViewAsType(source, R.id.linearMovies, "field 'linearMovies'", LinearLayout.class);
        target.moviesImage = Utils.findRequiredViewAsType(source, R.id.moviesImage, "field 'moviesImage'", ImageView.class);
        target.linearSeries = Utils.findRequiredViewAsType(source, R.id.linearSeries, "field 'linearSeries'", LinearLayout.class);
        target.seriesImage = Utils.findRequiredViewAsType(source, R.id.seriesImage, "field 'seriesImage'", ImageView.class);
        target.lock_category_rv = Utils.findRequiredViewAsType(source, R.id.lock_category_rv, "field 'lock_category_rv'", RecyclerView.class);
        target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);

        target.last_update_title = Utils.findRequiredViewAsType(source, R.id.last_update_title, "field 'last_update_title'", TextView.class);
        target.seriesText = Utils.findRequiredViewAsType(source, R.id.seriesText, "field 'seriesText'", TextView.class);
        target.moviesText = Utils.findRequiredViewAsType(source, R.id.moviesText, "field 'moviesText'", TextView.class);
        target.liveText = Utils.findRequiredViewAsType(source, R.id.liveText, "field 'liveText'", TextView.class);
    }

    @Override
    public void unbind() {
        LockCategoriesActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so a later unbind sees null and
        // fails fast.
        this.target = null;

        target.iconsLayout = null;
        target.linearLive = null;
        target.liveImage = null;
        target.linearMovies = null;
        target.moviesImage = null;
        target.linearSeries = null;
        target.seriesImage = null;
        target.lock_category_rv = null;
        target.loginLoadingView = null;
        target.last_update_title = null;
        target.seriesText = null;
        target.moviesText = null;
        target.liveText = null;

    }
}
