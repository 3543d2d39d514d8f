/*
 * Connects one series-category row's views to its view holder and sends taps on the row container
 * to the holder's clicked method, then undoes all of it in unbind. The constructor finds each
 * required view by id in the inflated row and stores the cast view in the holder's fields. It also
 * keeps the container view here so that unbind can detach the click listener it installed. Call
 * unbind at most once, because a second call throws.
 */
package app.quamedex.com.ui.vod.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterSeriesCategories$SeriesCategoriesViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private AdapterSeriesCategories.SeriesCategoriesViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener set on the row container.
   */
  private View linearMovieCategoryItemView;

  public AdapterSeriesCategories$SeriesCategoriesViewHolder_ViewBinding(
      final AdapterSeriesCategories.SeriesCategoriesViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_movie_category_name_item = Utils.findRequiredViewAsType(source, R.id.tv_movie_category_name_item, "field 'tv_movie_category_name_item'", TextView.class);
    // Throws if the id is absent from the row layout. The description string names both the field
    // and the clicked method in that error.
    view = Utils.findRequiredView(source, R.id.linear_movie_category_item, "field 'linear_movie_category_item' and method 'clicked'");
    target.linear_movie_category_item = Utils.castView(view, R.id.linear_movie_category_item, "field 'linear_movie_category_item'", ConstraintLayout.class);
    linearMovieCategoryItemView = view;
    // A debouncing listener, so rapid repeated taps on the row do not each reach clicked.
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
    AdapterSeriesCategories.SeriesCategoriesViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here instead
    // of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_movie_category_name_item = null;
    target.linear_movie_category_item = null;
    target.categoryIcon = null;
    target.lockImg = null;

    // Dropping the listener stops the row view from holding a reference to the holder through the
    // anonymous class.
    linearMovieCategoryItemView.setOnClickListener(null);
    linearMovieCategoryItemView = null;
  }
}
