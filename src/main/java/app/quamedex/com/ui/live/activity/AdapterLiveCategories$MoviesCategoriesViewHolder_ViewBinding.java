/*
 * Binds a category row's holder. The constructor finds the name text, the row container and the
 * icon in the inflated row, stores them in the holder, and routes row taps to clicked through a
 * debouncing listener. unbind clears the three fields and the click listener, and throws if called
 * a second time.
 */
package app.quamedex.com.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterLiveCategories$MoviesCategoriesViewHolder_ViewBinding implements Unbinder {
  private AdapterLiveCategories.MoviesCategoriesViewHolder target;

  /**
   * Kept apart from target because unbind must remove the listener after target has been set to
   * null.
   */
  private View linearMovieCategoryItemView;

  public AdapterLiveCategories$MoviesCategoriesViewHolder_ViewBinding(
      final AdapterLiveCategories.MoviesCategoriesViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_movie_category_name_item = Utils.findRequiredViewAsType(source, R.id.tv_movie_category_name_item, "field 'tv_movie_category_name_item'", TextView.class);
    // The description is used only in the exception thrown when the view is missing. It names both
    // the field and the click method that depend on that view.
    view = Utils.findRequiredView(source, R.id.linear_movie_category_item, "field 'linear_movie_category_item' and method 'clicked'");
    target.linear_movie_category_item = Utils.castView(view, R.id.linear_movie_category_item, "field 'linear_movie_category_item'", ConstraintLayout.class);
    linearMovieCategoryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.categoryIcon, "field 'categoryIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterLiveCategories.MoviesCategoriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_movie_category_name_item = null;
    target.linear_movie_category_item = null;
    target.categoryIcon = null;

    linearMovieCategoryItemView.setOnClickListener(null);
    linearMovieCategoryItemView = null;
  }
}
