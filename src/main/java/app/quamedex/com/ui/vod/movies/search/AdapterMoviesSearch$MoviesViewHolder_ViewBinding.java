/*
 * Wires one search-result row holder to its views. It finds the card, stores it in the holder and
 * attaches the holder's click and long-click methods to it, then fills the other view fields by
 * id. The card is also kept in a field of its own so that unbind can detach both listeners after
 * the holder's fields are cleared.
 */
package app.quamedex.com.ui.vod.movies.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterMoviesSearch$MoviesViewHolder_ViewBinding implements Unbinder {
  private AdapterMoviesSearch.MoviesViewHolder target;

  /**
   * This is kept apart from target.itemMovieCard because that field is nulled in unbind before the
   * listeners are removed.
   */
  private View itemMovieCardView;

  public AdapterMoviesSearch$MoviesViewHolder_ViewBinding(
      final AdapterMoviesSearch.MoviesViewHolder target, View source) {
    this.target = target;

    View view;
    // The card is found once as a plain View and then cast. One view therefore serves the field
    // and both listeners.
    view = Utils.findRequiredView(source, R.id.itemMovieCard, "field 'itemMovieCard', method 'openPlayerActivity', and method 'SetFavorites'");
    target.itemMovieCard = Utils.castView(view, R.id.itemMovieCard, "field 'itemMovieCard'", CardView.class);
    itemMovieCardView = view;
    // The debouncing listener drops further clicks until a reset posted after the first click
    // runs, so a quick double tap opens the player only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayerActivity();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's method returns true, which marks the long press as consumed, so no ordinary
        // click fires after it.
        return target.SetFavorites();
      }
    });
    target.movieVodImage = Utils.findRequiredViewAsType(source, R.id.movieImage, "field 'movieVodImage'", ImageView.class);
    target.movieVodName = Utils.findRequiredViewAsType(source, R.id.movieName, "field 'movieVodName'", TextView.class);
    target.imgVodMovieFav = Utils.findRequiredViewAsType(source, R.id.imgMovieFav, "field 'imgVodMovieFav'", ImageView.class);
    target.movieLinear = Utils.findRequiredViewAsType(source, R.id.movieLinear, "field 'movieLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterMoviesSearch.MoviesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMovieCard = null;
    target.movieVodImage = null;
    target.movieVodName = null;
    target.imgVodMovieFav = null;
    target.movieLinear = null;

    // Both listeners are cleared before the reference is dropped, so the row's view stops calling
    // into the released holder.
    itemMovieCardView.setOnClickListener(null);
    itemMovieCardView.setOnLongClickListener(null);
    itemMovieCardView = null;
  }
}
