/*
 * Binds a category row's name view into CategoryViewHolder and sends its clicks to the holder's
 * clicked method. The view is also kept in tvFavoriteCategoryNameView so that unbind can remove
 * the listener set on it. unbind clears the field and the listener once; a second call throws,
 * since target is already null.
 */
package app.quamedex.com.ui.favorite.favofiteDialog;

import android.view.View;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterCategories$CategoryViewHolder_ViewBinding implements Unbinder {
  private AdapterCategories.CategoryViewHolder target;

  private View tvFavoriteCategoryNameView;

  public AdapterCategories$CategoryViewHolder_ViewBinding(final AdapterCategories.CategoryViewHolder target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, since the one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_favorite_category_name, "field 'tv_favorite_category_name' and method 'clicked'");
    target.tv_favorite_category_name = Utils.castView(view, R.id.tv_favorite_category_name, "field 'tv_favorite_category_name'", TextView.class);
    tvFavoriteCategoryNameView = view;
    // A second click that arrives before the first is handled is dropped, so one tap loads the
    // category only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdapterCategories.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_favorite_category_name = null;

    // Clearing the listener releases its captured reference to the holder.
    tvFavoriteCategoryNameView.setOnClickListener(null);
    tvFavoriteCategoryNameView = null;
  }
}
