/*
 * Shows a mixed list of MoviesModel and SeriesModel favourites as poster cards and passes the
 * clicked one back through FavoritesCallback. The list is held by reference: its owner changes the
 * contents and calls notifyDataSetChanged, and the adapter reads the list afresh on each bind and
 * each click. The card layout follows the device type.
 */
package app.quamedex.com.ui.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Shows favourite movies or series (MoviesModel or SeriesModel items) with their poster and name,
 * in the movie grid's rows, and reports the one clicked.
 */
public class AdapterFavorites extends RecyclerView.Adapter<AdapterFavorites.FavoriteViewHolder> {
    /**
     * Receives the item itself, a MoviesModel or a SeriesModel, for the receiver to tell apart.
     */
    public interface FavoritesCallback {
        void favoriteClicked(Object favorite);
    }

    private Context mContext;
    /**
     * The caller's own list, not a copy; every item must be a MoviesModel or a SeriesModel,
     * because onBindViewHolder treats anything that isn't a movie as a series.
     */
    private List<Object> favorites;
    private FavoritesCallback callback;

    AdapterFavorites(List<Object> favorites, Context mContext, FavoritesCallback callback) {
        this.favorites = favorites;
        this.mContext = mContext;
        this.callback = callback;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Phones get the phone card; every other device type gets the TV card.
        int layout = ZalApp.getDeviceType(mContext) == Constants.DEVICE_TYPE_PHONE ? R.layout.item_movie_phone : R.layout.item_movie_tv;
        return new FavoriteViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Object favorite = favorites.get(position);
        String name;
        String image;
        // A movie shows its stream icon as the poster, a series its cover.
        if (favorite instanceof MoviesModel) {
            name = ((MoviesModel) favorite).getName();
            image = ((MoviesModel) favorite).getStreamIcon();
        } else {
            name = ((SeriesModel) favorite).getName();
            image = ((SeriesModel) favorite).getCover();
        }
        holder.movieName.setText(name);
        // A TextView runs a marquee ellipsis only while selected or focused, so selecting the name
        // lets a long one scroll without focus.
        holder.movieName.setSelected(true);
        // The placeholder shows while the poster loads; centerCrop fills the card and cuts off
        // what overflows.
        Glide.with(mContext)
                .load(image)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_icon))
                .into(holder.movieImage);
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemMovieCard)
        CardView itemMovieCard;
        @BindView(R.id.movieImage)
        ImageView movieImage;
        @BindView(R.id.movieName)
        TextView movieName;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemMovieCard)
        void clicked() {
            // A holder being removed or not yet laid out has NO_POSITION (-1); the click is
            // dropped rather than indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            callback.favoriteClicked(favorites.get(getAdapterPosition()));
        }
    }
}
