/*
 * Wires one category row's views and its click handler to an
 * AdapterMoviesCategories.MoviesCategoriesViewHolder. The constructor looks up the name label,
 * icon and lock image, and routes taps on the row container to clicked. unbind nulls the holder's
 * fields, removes the listener and may run only once.
 */
package app.quamedex.com.ui.vod.movies;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterMoviesCategories$MoviesCategoriesViewHolder_ViewBinding implements Unbinder {
  private AdapterMoviesCategories.MoviesCategoriesViewHolder target;

  /**
   * Kept so unbind can detach the click listener after the holder's own field is nulled.
   */
  private View linearMovieCategoryItemView;

  public AdapterMoviesCategories$MoviesCategoriesViewHolder_ViewBinding(final AdapterMoviesCategories.MoviesCategoriesViewHolder target,
      View source) {
    this.target = target;

    target.tv_movie_category_name_item = Utils.findRequiredViewAsType(source, R.id.tv_movie_category_name_item, "field 'tv_movie_category_name_item'", TextView.class);
    View view;
    // This view is both the stored field and the click source, so its id must be present in every
    // category row layout.
    view = Utils.findRequiredView(source, R.id.linear_movie_category_item, "field 'linear_movie_category_item' and method 'clicked'");
    target.linear_movie_category_item = Utils.castView(view, R.id.linear_movie_category_item, "field 'linear_movie_category_item'", ConstraintLayout.class);
    linearMovieCategoryItemView = view;
    // The debouncing listener ignores a tap that arrives before the previous one's re-enable has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.categoryIcon, "field 'categoryIcon'", ImageView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.lockImg, "field 'lockImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterMoviesCategories.MoviesCategoriesViewHolder target = this.target;
    // A repeated unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_movie_category_name_item = null;
    target.linear_movie_category_item = null;
    target.categoryIcon = null;
    target.lockImg = null;

    // Removing the listener stops taps from reaching a holder whose fields are now null.
    linearMovieCategoryItemView.setOnClickListener(null);
    linearMovieCategoryItemView = null;
  }
}
