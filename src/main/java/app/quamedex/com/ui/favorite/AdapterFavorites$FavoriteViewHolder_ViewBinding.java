/*
 * Binds a favourite item's card, poster and name into FavoriteViewHolder and routes clicks on the
 * card to the holder's clicked method. The card view is also kept in itemMovieCardView, only so
 * that unbind can detach the listener set on it. unbind clears the holder's three fields and the
 * listener once; a second call throws, since target is already null.
 */
package app.quamedex.com.ui.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterFavorites$FavoriteViewHolder_ViewBinding implements Unbinder {
  private AdapterFavorites.FavoriteViewHolder target;

  private View itemMovieCardView;

  public AdapterFavorites$FavoriteViewHolder_ViewBinding(final AdapterFavorites.FavoriteViewHolder target, View source) {
    this.target = target;

    View view;
    // The card is found once as a plain View and then cast, so one reference both fills the field
    // and carries the click listener.
    view = Utils.findRequiredView(source, R.id.itemMovieCard, "field 'itemMovieCard' and method 'clicked'");
    target.itemMovieCard = Utils.castView(view, R.id.itemMovieCard, "field 'itemMovieCard'", CardView.class);
    itemMovieCardView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reports the favourite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
    target.movieImage = Utils.findRequiredViewAsType(source, R.id.movieImage, "field 'movieImage'", ImageView.class);
    target.movieName = Utils.findRequiredViewAsType(source, R.id.movieName, "field 'movieName'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterFavorites.FavoriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMovieCard = null;
    target.movieImage = null;
    target.movieName = null;

    // Removing the listener drops the reference to the holder that the anonymous listener captured
    // as target.
    itemMovieCardView.setOnClickListener(null);
    itemMovieCardView = null;
  }
}
