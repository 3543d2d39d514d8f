/*
 * Shows movies in a RecyclerView and reports taps, long presses and focus changes to a
 * MoviesCallback given by the owner. onCreateViewHolder picks a phone or TV row layout from the
 * device type. onBindViewHolder fills the name, loads the poster with Glide, shows the favourite
 * marker and installs a focus listener that lifts and enlarges the card. The holder's click
 * handlers look up the model at the current adapter position and pass it to the callback. The list
 * is kept by reference, so the owner must notify the adapter after changing it.
 */
package app.quamedex.com.ui.vod.movies;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class AdapterMovies extends RecyclerView.Adapter<AdapterMovies.MoviesViewHolder> {
    public interface MoviesCallback {
        void MoviesClicked(MoviesModel moviesModel);

        void MoviesLongCliced(MoviesModel moviesModel, int position);

        void MoviesFocused(MoviesModel moviesModel, Boolean isFocused, int position);
    }

    private Context mContext;
    private List<MoviesModel> movies;
    private MoviesCallback moviesCallback;

    /**
     * The caller's list is stored as given; getItemCount and every lookup read it directly, so it
     * must not be null.
     */
    AdapterMovies(List<MoviesModel> movies, Context mContext, MoviesCallback moviesCallback) {
        this.movies = movies;
        this.mContext = mContext;
        this.moviesCallback = moviesCallback;
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MoviesViewHolder viewHolder;
        // Tablets and TVs share the TV row, and any unknown device type falls back to it too, so
        // only DEVICE_TYPE_PHONE gets the phone layout.
        int deviceType = ZalApp.getDeviceType(mContext);

        switch (deviceType) {
            case Constants.DEVICE_TYPE_PHONE:
                viewHolder = new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_phone, parent, false));
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                viewHolder = new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_tv, parent, false));
                break;
            default:
                viewHolder = new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_tv, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MoviesViewHolder holder, final int position) {
        final MoviesModel moviesModel = movies.get(position);
        holder.movieVodName.setText(moviesModel.getName());
        // A TextView must be selected for marquee scrolling to run, in case the row layout uses it
        // for long names.
        holder.movieVodName.setSelected(true);

        // Posters are center-cropped and show default_icon until loaded; DiskCacheStrategy.ALL
        // keeps both the downloaded data and the resized image on disk.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(mContext)
                .load(moviesModel.getStreamIcon())
                .apply(requestOptions)
                .into(holder.movieVodImage);

        // The normal elevation is 0, raise it to 20 and enlarge the card while focused
        ObjectAnimator cardElevationUp = ObjectAnimator.ofFloat(holder.itemMovieCard, "cardElevation", 20);
        // Fresh animators are built on every bind; a focused card grows to 1.2 times its size, so
        // a 150-pixel-wide card becomes 180 pixels over 200 ms.
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", 1.2f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", 1.2f);
        cardElevationUp.setDuration(200);
        scaleXUp.setDuration(200);
        scaleYUp.setDuration(200);

        ObjectAnimator cardElevationNormal = ObjectAnimator.ofFloat(holder.itemMovieCard, "cardElevation", 0);
        ObjectAnimator scaleXNormal = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", 1f);
        ObjectAnimator scaleYNormal = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", 1f);
        cardElevationNormal.setDuration(200);
        scaleXNormal.setDuration(200);
        scaleYNormal.setDuration(200);

        // Each set starts its three animators together, so elevation and both scales change in
        // step.
        final AnimatorSet scaleUP = new AnimatorSet();
        scaleUP.play(cardElevationUp).with(scaleXUp).with(scaleYUp);

        final AnimatorSet scaleNormal = new AnimatorSet();
        scaleNormal.play(cardElevationNormal).with(scaleXNormal).with(scaleYNormal);

        // Setting the listener replaces the one from a previous bind of this recycled holder; the
        // callback gets the position captured at bind time.
        holder.itemMovieCard.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                moviesCallback.MoviesFocused(moviesModel, true, position);
                scaleUP.start();

            } else {

                moviesCallback.MoviesFocused(moviesModel, false, position);
                scaleNormal.start();

            }
        });

        // Only a favourite value of exactly 1 shows the marker; INVISIBLE keeps its space, so the
        // row does not shift when it toggles.
        if (moviesModel.getFavorite() == 1) {
            //show Fav
            holder.imgVodMovieFav.setVisibility(View.VISIBLE);
        } else {
            //hide Fav
            holder.imgVodMovieFav.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * A non-static inner class, so its handlers can read the adapter's movies list and
     * moviesCallback.
     */
    class MoviesViewHolder extends RecyclerView.ViewHolder {
        // Views
        @BindView(R.id.movieName)
        TextView movieVodName;
        @BindView(R.id.movieImage)
        ImageView movieVodImage;
        @BindView(R.id.itemMovieCard)
        CardView itemMovieCard;
        @BindView(R.id.movieLinear)
        LinearLayout movieLinear;
        @BindView(R.id.imgMovieFav)
        ImageView imgVodMovieFav;


        // Constructor
        MoviesViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields and attaches the @OnClick and @OnLongClick
            // handlers declared below.
            ButterKnife.bind(this, itemView);
        }

        // click
        @OnClick(R.id.itemMovieCard)
        void openPlayerActivity() {
            // The position is read at click time rather than bind time so it matches the current
            // list; it is -1 if the row is no longer in the adapter, and the click is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            moviesCallback.MoviesClicked(movies.get(position));
        }

        @OnLongClick(R.id.itemMovieCard)
        boolean SetFavorites() {


            //add or remove favorite

            int adapterPosition = getAdapterPosition();
            // Even a long press on a removed row is reported as consumed, so no tap follows it.
            if (adapterPosition == RecyclerView.NO_POSITION) return true;
            moviesCallback.MoviesLongCliced(movies.get(adapterPosition), adapterPosition);


            // Returning true consumes the long press, so openPlayerActivity does not also run when
            // the finger lifts.
            return true;
        }


    }
}
