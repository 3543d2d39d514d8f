/*
 * Connects an AdapterLastUpdate.MoviesViewHolder to the views in its item layout. The constructor
 * looks up each required view by id, casts it into a holder field, and sends clicks and long
 * clicks on the card to the holder's handlers. unbind reverses this, clearing the fields and both
 * listeners so the holder no longer holds the views.
 */
package app.quamedex.com.ui.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterLastUpdate$MoviesViewHolder_ViewBinding implements Unbinder {
  private AdapterLastUpdate.MoviesViewHolder target;

  private View itemMovieCardView;

  public AdapterLastUpdate$MoviesViewHolder_ViewBinding(final AdapterLastUpdate.MoviesViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, so each item layout the adapter inflates,
    // phone or TV, must contain all five ids.
    view = Utils.findRequiredView(source, R.id.itemMovieCard, "field 'itemMovieCard', method 'openPlayerActivity', and method 'SetFavorites'");
    target.itemMovieCard = Utils.castView(view, R.id.itemMovieCard, "field 'itemMovieCard'", CardView.class);
    itemMovieCardView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap opens one player.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayerActivity();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The returned value tells the view whether the long press was consumed. The holder
        // returns true in every case.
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
    AdapterLastUpdate.MoviesViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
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
