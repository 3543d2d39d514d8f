/*
 * Binds one lock-category row's views to its holder and sends a click on the row container to the
 * holder's toggleLock. The constructor looks up each required view in the inflated row and stores
 * it in the holder's fields. It keeps the container view for unbind, which clears the holder's
 * fields and the click listener. unbind may run only once per binding.
 */
package app.quamedex.com.ui.lockCateogries;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds a lock-category row's views; the row container's click goes to toggleLock().
 */
public class AdapterLockCategories$CategoryViewHolder_ViewBinding implements Unbinder {
  private AdapterLockCategories.CategoryViewHolder target;

  /**
   * Kept only so unbind can detach the click listener; the holder's own field for this view is
   * nulled separately.
   */
  private View linearSeriesCategoryItemView;

  public AdapterLockCategories$CategoryViewHolder_ViewBinding(final AdapterLockCategories.CategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string only labels the error that findRequiredView throws when the row
    // layout lacks this id, so every row layout must contain it.
    view = Utils.findRequiredView(source, R.id.linear_series_category_item, "field 'linear_series_category_item' and method 'toggleLock'");
    target.linear_series_category_item = Utils.castView(view, R.id.linear_series_category_item, "field 'linear_series_category_item'", LinearLayout.class);
    linearSeriesCategoryItemView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
    // been handled, so a fast double tap toggles the lock once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleLock();
      }
    });
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.img_lock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'img_lock'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterLockCategories.CategoryViewHolder target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_series_category_item = null;
    target.tv_category_name = null;
    target.img_lock = null;

    // Detaching the listener drops the anonymous class's reference to the holder, so the holder is
    // no longer kept alive through the view.
    linearSeriesCategoryItemView.setOnClickListener(null);
    linearSeriesCategoryItemView = null;
  }
}
