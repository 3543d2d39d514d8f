/*
 * Wires one movie row's views and card handlers to an AdapterMovies.MoviesViewHolder. The
 * constructor finds the card by id, stores it both on the holder and in its own field, and routes
 * a tap to openPlayerActivity and a long press to SetFavorites. The other views are then looked up
 * and assigned. unbind nulls the holder's fields, detaches both listeners from the saved card
 * view, and may run only once.
 */
package app.quamedex.com.ui.vod.movies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterMovies$MoviesViewHolder_ViewBinding implements Unbinder {
    private AdapterMovies.MoviesViewHolder target;

    /**
     * Kept separately so unbind can still reach the card after the holder's itemMovieCard field
     * has been nulled.
     */
    private View itemMovieCardView;

    public AdapterMovies$MoviesViewHolder_ViewBinding(final AdapterMovies.MoviesViewHolder target, View source) {
        this.target = target;

        View view;
        // One lookup serves as field and listener source, so the card id must exist in every row
        // layout the adapter inflates.
        view = Utils.findRequiredView(source, R.id.itemMovieCard, "field 'itemMovieCard', method 'openPlayerActivity', and method 'SetFavorites'");
        target.itemMovieCard = Utils.castView(view, R.id.itemMovieCard, "field 'itemMovieCard'", CardView.class);
        itemMovieCardView = view;
        // The debouncing listener ignores a tap that arrives before the previous one's re-enable
        // has run, so a quick double tap opens the player once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPlayerActivity();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The holder's result becomes the consumed flag; SetFavorites returns true, so a
                // long press does not also fire the tap on release.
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
        AdapterMovies.MoviesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemMovieCard = null;
        target.movieVodImage = null;
        target.movieVodName = null;
        target.imgVodMovieFav = null;
        target.movieLinear = null;

        // Listeners are removed so the card no longer calls into a holder whose fields are now
        // null.
        itemMovieCardView.setOnClickListener(null);
        itemMovieCardView.setOnLongClickListener(null);
        itemMovieCardView = null;
    }
}
