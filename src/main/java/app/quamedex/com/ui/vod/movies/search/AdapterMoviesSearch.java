/*
 * Shows the movies whose names contain a search text and reports which one the user picks. The
 * list starts empty. The Filter scans the full list caller-supplied, matching names without regard
 * to case, then publishes the matches as the displayed list and redraws all rows. Binding picks a
 * layout by device type, loads the poster, fills the name and favorite mark, and scales the card
 * up while it has focus. Clicks and long presses look up the item in the displayed list at the
 * current adapter position and pass it to the callback.
 */
package app.quamedex.com.ui.vod.movies.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterMoviesSearch extends RecyclerView.Adapter<AdapterMoviesSearch.MoviesViewHolder> implements Filterable {

    private Context mContext;
    /**
     * movies is the full list as passed in and is searched on every filter run; FilteredData is
     * what is shown, and every adapter position indexes into it.
     */
    private List<MoviesModel> movies, FilteredData;
    private MoviesSearchCallback iSearchCallback;


    public AdapterMoviesSearch(List<MoviesModel> movies, Context mContext, MoviesSearchCallback iSearchCallback) {
        this.movies = movies;
        this.mContext = mContext;
        this.iSearchCallback = iSearchCallback;
        // With an empty list, getItemCount is zero, so no rows appear until a filter has been
        // published.
        this.FilteredData = new ArrayList<>();

    }

    public interface MoviesSearchCallback {
        void SearchMoviesCliced(MoviesModel movies);

        /**
         * pos is the position in the filtered list, not in the full list.
         */
        void SearchMoviesLongCliced(MoviesModel movies, int pos);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // A null constraint throws here, so callers must pass a string, even an empty one.
                String charString = constraint.toString();
                // The results stay local to this worker thread until publishResults takes them.
                List<MoviesModel> filtered;
                // An empty query yields no rows at all. It does not restore the full list, so
                // clearing the search box empties the screen.
                if (charString.isEmpty()) {
                    filtered = new ArrayList<>();
                } else {
                    List<MoviesModel> filtered_data_temp = new ArrayList<>();
                    // For example, the query "star" keeps both "Star Trek" and "Lone STAR",
                    // because both sides are lower-cased before the contains check.
                    for (final MoviesModel row : movies) {

                        // case-insensitive name match
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filtered_data_temp.add(row);
                        }
                    }
                    filtered = filtered_data_temp;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The whole list reference is replaced, not edited in place. A full
                // notifyDataSetChanged is therefore used to redraw every row.
                FilteredData = (List<MoviesModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class MoviesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemMovieCard)
        CardView itemMovieCard;
        @BindView(R.id.movieImage)
        ImageView movieVodImage;
        @BindView(R.id.movieName)
        TextView movieVodName;
        @BindView(R.id.imgMovieFav)
        ImageView imgVodMovieFav;
        @BindView(R.id.movieLinear)
        LinearLayout movieLinear;

        MoviesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemMovieCard)
        void openPlayerActivity() {
            // The position is read at click time, so it reflects moves made after the row was
            // bound; it has none while the list is being replaced.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            iSearchCallback.SearchMoviesCliced(FilteredData.get(getAdapterPosition()));
        }

        @OnLongClick(R.id.itemMovieCard)
        boolean SetFavorites() {
            // True is returned even when there is no position, so the long press is still consumed
            // and does not fall through to a click.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            iSearchCallback.SearchMoviesLongCliced(FilteredData.get(getAdapterPosition()), getAdapterPosition());
            return true;
        }


    }

    @Override
    public AdapterMoviesSearch.MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Phones get the phone layout, while tablets and TVs share the TV layout. Any other value
        // falls through to the same TV layout below.
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                return new AdapterMoviesSearch.MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_phone, parent, false));

            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_tv, parent, false));
        }
        return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_tv, parent, false));

    }

    @Override
    public void onBindViewHolder(MoviesViewHolder holder, int position) {
        MoviesModel movie = FilteredData.get(position);


        // An alpha of 200 out of 255 makes the row's background about 78% opaque.
        holder.movieLinear.getBackground().setAlpha(200);
        holder.movieVodName.setText(movie.getName());
        // Selecting the name lets a marquee in the layout scroll long names; without it, a marquee
        // stays still.
        holder.movieVodName.setSelected(true);
        // The poster is center-cropped and shows the default icon while it loads. Both the
        // original and the transformed image are cached on disk, and the request is given high
        // priority.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(mContext)
                .load(movie.getStreamIcon())
                .apply(requestOptions)
                .into(holder.movieVodImage);

        // Each animator gives only an end value, so it starts from the card's current elevation
        // and scale. A focus change mid-animation carries on from where the card is. Gaining focus
        // goes to elevation 20 and scale 1.2 over 200 ms; losing it goes back to 0 and 1.
        ObjectAnimator anim_up_elevation = ObjectAnimator.ofFloat(holder.itemMovieCard, "cardElevation", 20f);
        ObjectAnimator anim_up_scaleX = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", 1.2f);
        ObjectAnimator anim_up_scaleY = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", 1.2f);
        anim_up_elevation.setDuration(200);
        anim_up_scaleX.setDuration(200);
        anim_up_scaleY.setDuration(200);

        ObjectAnimator anim_down_elevation = ObjectAnimator.ofFloat(holder.itemMovieCard, "cardElevation", 0f);
        ObjectAnimator anim_down_scaleX = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", 1f);
        ObjectAnimator anim_down_scaleY = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", 1f);
        anim_down_elevation.setDuration(200);
        anim_down_scaleX.setDuration(200);
        anim_down_scaleY.setDuration(200);

        // play(...).with(...) starts the three animators together, so elevation and both scales
        // move in step.
        AnimatorSet cardViewAnimationSetUp = new AnimatorSet();
        cardViewAnimationSetUp.play(anim_up_elevation).with(anim_up_scaleX).with(anim_up_scaleY);
        AnimatorSet cardViewAnimationSetDown = new AnimatorSet();
        cardViewAnimationSetDown.play(anim_down_elevation).with(anim_down_scaleX).with(anim_down_scaleY);

        // Each bind sets a new listener, which replaces the one left by the row this recycled
        // holder showed before.
        holder.itemMovieCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                cardViewAnimationSetUp.start();
            } else {
                cardViewAnimationSetDown.start();
            }
        });

        // Only a value of 1 shows the mark. INVISIBLE rather than GONE keeps its space, so the row
        // layout does not shift between favorites and others.
        if (movie.getFavorite() == 1)
            holder.imgVodMovieFav.setVisibility(View.VISIBLE);
        else
            holder.imgVodMovieFav.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return FilteredData.size();
    }
}
