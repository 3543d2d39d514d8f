/*
 * Binds LastUpdatesFragment's list and title fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package app.quamedex.com.ui.choose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LastUpdatesFragment_ViewBinding implements Unbinder {
  private LastUpdatesFragment target;

  public LastUpdatesFragment_ViewBinding(LastUpdatesFragment target, View source) {
    this.target = target;

    // The phone and TV fragment layouts must both contain these ids, or the lookup throws.
    target.lastUpdatesRv = Utils.findRequiredViewAsType(source, R.id.lastUpdatesRv, "field 'lastUpdatesRv'", RecyclerView.class);
    target.selectedPageText = Utils.findRequiredViewAsType(source, R.id.selectedPageText, "field 'selectedPageText'", TextView.class);
  }

  @Override
  public void unbind() {
    LastUpdatesFragment target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastUpdatesRv = null;
    target.selectedPageText = null;
  }
}
