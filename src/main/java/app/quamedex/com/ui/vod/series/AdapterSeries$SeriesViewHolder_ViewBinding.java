/*
 * Connects a series card's views to its SeriesViewHolder. The constructor finds five views by ID
 * and stores them in the holder. It also attaches a click handler to the card that calls
 * openPlayerActivity() and a long-click handler that calls SetFavorites(). unbind() reverses this
 * once, nulling the fields and removing both listeners, and throws if called again.
 */
package app.quamedex.com.ui.vod.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterSeries$SeriesViewHolder_ViewBinding implements Unbinder {
  private AdapterSeries.SeriesViewHolder target;

  /**
   * Held apart from the holder's field so both listeners can be detached in unbind() after that
   * field is nulled.
   */
  private View itemMovieCardView;

  @UiThread
  public AdapterSeries$SeriesViewHolder_ViewBinding(
      final AdapterSeries.SeriesViewHolder target, View source) {
    this.target = target;

    View view;
    // The card is looked up once and reused for the field and both listeners; if the ID is absent
    // from the layout, the lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.itemMovieCard, "field 'itemMovieCard', method 'openPlayerActivity', and method 'SetFavorites'");
    target.itemMovieCard = Utils.castView(view, R.id.itemMovieCard, "field 'itemMovieCard'", CardView.class);
    itemMovieCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayerActivity();
      }
    });
    // SetFavorites' result is returned as is; true marks the long press as consumed, so no
    // ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.SetFavorites();
      }
    });
    target.movieVodImage = Utils.findRequiredViewAsType(source, R.id.movieImage, "field 'movieVodImage'", ImageView.class);
    target.movieVodName = Utils.findRequiredViewAsType(source, R.id.movieName, "field 'movieVodName'", TextView.class);
    target.imgVodMovieFav = Utils.findRequiredViewAsType(source, R.id.imgMovieFav, "field 'imgVodMovieFav'", ImageView.class);
    target.movieLinear = Utils.findRequiredViewAsType(source, R.id.movieLinear, "field 'movieLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSeries.SeriesViewHolder target = this.target;
    // Stops a second unbind() once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMovieCard = null;
    target.movieVodImage = null;
    target.movieVodName = null;
    target.imgVodMovieFav = null;
    target.movieLinear = null;

    itemMovieCardView.setOnClickListener(null);
    itemMovieCardView.setOnLongClickListener(null);
    itemMovieCardView = null;
  }
}
