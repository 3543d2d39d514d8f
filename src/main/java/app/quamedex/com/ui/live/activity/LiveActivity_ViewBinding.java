/*
 * Looks up the two RecyclerViews by id and assigns them to the activity's fields; unbind sets both
 * fields back to null and may run only once.
 */
package app.quamedex.com.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the category list and the channel grid of LiveActivity and clears them again on unbind.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // With no source view given, the lookup searches the activity's whole window, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, and the
    // message names the field given here.
    target.rv_LiveCategories = Utils.findRequiredViewAsType(source, R.id.rv_LiveCategories, "field 'rv_LiveCategories'", RecyclerView.class);
    target.rv_LiveChannels = Utils.findRequiredViewAsType(source, R.id.rv_LiveChannels, "field 'rv_LiveChannels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_LiveCategories = null;
    target.rv_LiveChannels = null;
  }
}
