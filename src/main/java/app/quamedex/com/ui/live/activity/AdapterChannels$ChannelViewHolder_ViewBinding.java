/*
 * Connects a channel row's view holder to its inflated row. The constructor looks up each required
 * view, casts it, stores it in the holder's fields, and wires the card's tap to openPlayerActivity
 * and its long press to SetFavorites. unbind reverses this by nulling those fields and removing
 * both listeners, and it may run only once per instance.
 */
package app.quamedex.com.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterChannels$ChannelViewHolder_ViewBinding implements Unbinder {
  private AdapterChannels.ChannelViewHolder target;

  /**
   * Kept separately so unbind can still detach both listeners after the holder reference has been
   * cleared.
   */
  private View itemMovieCardView;

  public AdapterChannels$ChannelViewHolder_ViewBinding(
      final AdapterChannels.ChannelViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itemMovieCard, "field 'itemMovieCard', method 'openPlayerActivity', and method 'SetFavorites'");
    target.itemMovieCard = Utils.castView(view, R.id.itemMovieCard, "field 'itemMovieCard'", ConstraintLayout.class);
    itemMovieCardView = view;
    // ButterKnife's debouncing listener drops a second click until the first has been dispatched,
    // so a quick double tap opens the player once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayerActivity();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returning true tells Android the long press was consumed, so no ordinary click fires
        // when the finger is lifted.
        return target.SetFavorites();
      }
    });
    target.movieVodImage = Utils.findRequiredViewAsType(source, R.id.movieImage, "field 'movieVodImage'", ImageView.class);
    target.movieVodName = Utils.findRequiredViewAsType(source, R.id.movieName, "field 'movieVodName'", TextView.class);
    target.imgVodMovieFav = Utils.findRequiredViewAsType(source, R.id.imgMovieFav, "field 'imgVodMovieFav'", ImageView.class);
    target.movieLinear = Utils.findRequiredViewAsType(source, R.id.movieLinear, "field 'movieLinear'", LinearLayout.class);
    target.layoutElevation = Utils.findRequiredViewAsType(source, R.id.layoutElevation, "field 'layoutElevation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterChannels.ChannelViewHolder target = this.target;
    // A second call throws instead of doing nothing, because the listeners have already been
    // removed and the view reference nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMovieCard = null;
    target.movieVodImage = null;
    target.movieVodName = null;
    target.imgVodMovieFav = null;
    target.movieLinear = null;
    target.layoutElevation = null;

    itemMovieCardView.setOnClickListener(null);
    itemMovieCardView.setOnLongClickListener(null);
    itemMovieCardView = null;
  }
}
