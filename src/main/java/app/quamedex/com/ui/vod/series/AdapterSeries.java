/*
 * Displays series as cards in a RecyclerView and forwards clicks, long clicks and focus changes to
 * a SeriesCallback. onCreateViewHolder picks a phone or TV card layout from the device type.
 * onBindViewHolder fills in the name and cover image, shows the favorite icon when the model's
 * favorite flag is 1, and attaches a focus listener that scales and lifts the card. The list is
 * kept by reference, and the click handlers look items up by the holder's current adapter
 * position, skipping NO_POSITION.
 */
package app.quamedex.com.ui.vod.series;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.series.SeriesModel;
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

public class AdapterSeries extends RecyclerView.Adapter<AdapterSeries.SeriesViewHolder> {

    /**
     * Same list the caller passed in; changes made elsewhere need a notify call on the adapter
     * before they appear.
     */
    private List<SeriesModel> series;
    private Context mContext;
    private SeriesCallback SeriesCallback;

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    AdapterSeries(List<SeriesModel> series, Context mContext, SeriesCallback SeriesCallback) {
        this.series = series;
        this.mContext = mContext;
        this.SeriesCallback = SeriesCallback;
    }

    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tablets, TVs and unrecognized device types all use the TV card layout.
        int deviceType = ZalApp.getDeviceType(mContext);
        switch (deviceType) {
            case Constants.DEVICE_TYPE_PHONE:
                return new SeriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new SeriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_tv, parent, false));
            default:
                return new SeriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        SeriesModel model = series.get(position);
        holder.movieVodName.setText(model.getName());
        // A TextView set to marquee ellipsizing scrolls only while selected, so this lets long
        // names scroll if the layout uses marquee.
        holder.movieVodName.setSelected(true);

        // centerCrop fills the card and trims the edges of covers with a different aspect;
        // default_icon shows while the cover loads.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(model.getCover())
                .apply(requestOptions)
                .into(holder.movieVodImage);

        /*********** Animation Part *************/
        float scale = 1.2f;
        // On focus the card animates to 1.2x scale and elevation 20 over 200 ms; on blur it
        // returns to 1x and elevation 0. Each animator is given only an end value, so it starts
        // from the card's current value and a reverse can begin midway.
        float elevationFrom = 0f;
        float elevationTo = 20;
        final long duration = 200;

        // The property names are resolved by reflection to setter methods: setCardElevation on
        // CardView, and setScaleX and setScaleY on View.
        ObjectAnimator cardElevationAnimator = ObjectAnimator.ofFloat(holder.itemMovieCard, "cardElevation", elevationTo);
        ObjectAnimator cardScaleXAnimator = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", scale);
        ObjectAnimator cardScaleYAnimator = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", scale);

        cardElevationAnimator.setDuration(duration);
        cardScaleXAnimator.setDuration(duration);
        cardScaleYAnimator.setDuration(duration);

        // Revers Animation
        ObjectAnimator cardElevationAnimatorReverse = ObjectAnimator.ofFloat(holder.itemMovieCard, "cardElevation", elevationFrom);
        ObjectAnimator cardScaleXAnimatorReverse = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", 1f);
        ObjectAnimator cardScaleYAnimatorReverse = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", 1f);
        cardElevationAnimatorReverse.setDuration(duration);
        cardScaleXAnimatorReverse.setDuration(duration);
        cardScaleYAnimatorReverse.setDuration(duration);

        AnimatorSet animationIn = new AnimatorSet();
        animationIn.play(cardElevationAnimator).with(cardScaleXAnimator).with(cardScaleYAnimator);

        AnimatorSet animationOut = new AnimatorSet();
        animationOut.play(cardElevationAnimatorReverse).with(cardScaleXAnimatorReverse).with(cardScaleYAnimatorReverse);

        /********* Focus Listener for Animation *********/
        holder.itemMovieCard.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                SeriesCallback.SeriesFocused(model,true,position);
                animationIn.start();
            } else {
                SeriesCallback.SeriesFocused(model,false,position);
                animationOut.start();
            }
        });

        // Only the value 1 counts as favorite; INVISIBLE keeps the icon's space, so the card
        // layout does not shift.
        if (model.getFavorite() == 1) {
            holder.imgVodMovieFav.setVisibility(View.VISIBLE);
        } else {
            holder.imgVodMovieFav.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.movieImage) ImageView movieVodImage;
        @BindView(R.id.movieName) TextView movieVodName;
        @BindView(R.id.itemMovieCard) CardView itemMovieCard;
        @BindView(R.id.imgMovieFav) ImageView imgVodMovieFav;
        @BindView(R.id.movieLinear) LinearLayout movieLinear;

        @OnClick(R.id.itemMovieCard)
        void openPlayerActivity() {
            // During removal or before layout the holder has no adapter position; the click is
            // then ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            SeriesCallback.SeriesCliced(series.get(getAdapterPosition()));
        }

        @OnLongClick (R.id.itemMovieCard)
        boolean SetFavorites() {
            // Returns true even with no position, so the long press is still consumed and no
            // ordinary click follows.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            SeriesCallback.SeriesLongCliced(series.get(getAdapterPosition()),getAdapterPosition());
            return true;
        }

        SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SeriesCallback {
        void SeriesCliced(SeriesModel model);
        void SeriesLongCliced(SeriesModel model,int position);
        void SeriesFocused(SeriesModel model, Boolean focus, int position);
    }
}
