/*
 * Shows the last-updated items as cards in a RecyclerView and reports user actions through
 * LastUpdateCallback. onCreateViewHolder picks the item layout by device type. The holder binds
 * its views and sets the image width from the width passed in. onBindViewHolder fills in the name
 * and poster and sets a focus handler that grows or shrinks the card with an animation. Clicks and
 * long clicks look up the item at the holder's current adapter position before calling the
 * callback. The list is kept as given, not copied, so changes to it appear only after the adapter
 * is notified.
 */
package app.quamedex.com.ui.choose;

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
import app.quamedex.com.data.model.lastUpdateModel;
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

public class AdapterLastUpdate extends RecyclerView.Adapter<AdapterLastUpdate.MoviesViewHolder> {

    private List<lastUpdateModel> lastUpdateModelList;
    private LastUpdateCallback callback;
    private Context mContext;
    /**
     * Width in pixels, computed by the fragment. It is applied to each card on bind and to each
     * image when its holder is created.
     */
    private int width;

    public AdapterLastUpdate(List<lastUpdateModel> lastUpdates, Context mContext, LastUpdateCallback lastUpdateItemSelectedListener, int cardWidth) {
        this.lastUpdateModelList = lastUpdates;
        this.mContext = mContext;
        this.callback = lastUpdateItemSelectedListener;
        this.width = cardWidth;
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a phone uses the phone layout; every other device type uses the TV layout
        switch (ZalApp.getDeviceType(mContext)) {
            // The phone type gets the phone layout; tablet, TV and all others use the TV layout.
            case Constants.DEVICE_TYPE_PHONE:
                return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_update_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
                return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_update_tv, parent, false));
            case Constants.DEVICE_TYPE_TV:
                return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_update_tv, parent, false));
            default:
                return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_last_update_tv, parent, false));

        }

    }

    @Override
    public void onBindViewHolder(MoviesViewHolder viewHolder, final int position) {
        lastUpdateModel item = lastUpdateModelList.get(position);
        // Each bind resets the card to the same width, so a recycled card never keeps a different
        // size.
        viewHolder.itemMovieCard.getLayoutParams().width = width;
        viewHolder.movieVodName.setText(item.getName());
        viewHolder.movieVodName.setSelected(true);
        // default_icon shows while the poster loads. The ALL disk strategy caches both the
        // downloaded image and the resized one.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(mContext).load(item.getImg()).apply(options).into(viewHolder.movieVodImage);
        // On focus, elevation goes to 20 and scale to 1.08 over 200 ms, and the back animators
        // return to 0 and 1.0. Example: a 176 px card grows to about 190 px wide.
        ObjectAnimator cardElevationAnimator = ObjectAnimator.ofFloat(viewHolder.itemMovieCard, "cardElevation", 20);
        ObjectAnimator cardScaleXAnimator = ObjectAnimator.ofFloat(viewHolder.itemMovieCard, "scaleX", 1.08f);
        ObjectAnimator cardScaleYAnimator = ObjectAnimator.ofFloat(viewHolder.itemMovieCard, "scaleY", 1.08f);

        cardElevationAnimator.setDuration(200);
        cardScaleXAnimator.setDuration(200);
        cardScaleYAnimator.setDuration(200);

        ObjectAnimator cardElevationBackAnimator = ObjectAnimator.ofFloat(viewHolder.itemMovieCard, "cardElevation", 0);
        ObjectAnimator cardScaleXBackAnimator = ObjectAnimator.ofFloat(viewHolder.itemMovieCard, "scaleX", 1.0f);
        ObjectAnimator cardScaleYBackAnimator = ObjectAnimator.ofFloat(viewHolder.itemMovieCard, "scaleY", 1.0f);

        cardElevationBackAnimator.setDuration(200);
        cardScaleXBackAnimator.setDuration(200);
        cardScaleYBackAnimator.setDuration(200);

        AnimatorSet scaleUpSet = new AnimatorSet();
        // play().with() starts the three animators together, so elevation and both scales change
        // in step.
        scaleUpSet.play(cardElevationAnimator)
                .with(cardScaleXAnimator)
                .with(cardScaleYAnimator);

        AnimatorSet scaleDownSet = new AnimatorSet();
        scaleDownSet.play(cardElevationBackAnimator)
                .with(cardScaleXBackAnimator)
                .with(cardScaleYBackAnimator);

        // The listener is replaced on every bind, so the captured item and position always
        // match the current item.
        viewHolder.itemMovieCard.setOnFocusChangeListener((view, b) -> {
            if (b) {
                callback.MoviesFocused(item, true, position);
                viewHolder.movieVodName.setSelected(true);
                scaleUpSet.start();
            } else {
                callback.MoviesFocused(item, false, position);
                viewHolder.movieVodName.setSelected(false);
                scaleDownSet.start();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or this throws NullPointerException.
        return lastUpdateModelList.size();
    }

    class MoviesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemMovieCard)
        CardView itemMovieCard;
        @BindView(R.id.movieLinear)
        LinearLayout movieLinear;
        @BindView(R.id.movieImage)
        ImageView movieVodImage;
        @BindView(R.id.movieName)
        TextView movieVodName;
        @BindView(R.id.imgMovieFav)
        ImageView imgVodMovieFav;

        MoviesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The image width is set only when the holder is created, so a holder keeps that
            // width, while the card width is set again on every bind.
            movieVodImage.getLayoutParams().width = width;
        }

        @OnLongClick(R.id.itemMovieCard)
        boolean SetFavorites() {
            // getAdapterPosition() is NO_POSITION while the list changes; such a press is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            // The position is read at the moment of the press, so the item passed is the one now
            // at that position, even if earlier items have moved.
            callback.MoviesLongCliced(lastUpdateModelList.get(getAdapterPosition()), getAdapterPosition());
            return true;

        }

        @OnClick(R.id.itemMovieCard)
        void openPlayerActivity() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            callback.MoviesCliced(lastUpdateModelList.get(getAdapterPosition()));
        }
    }

    /**
     * Implemented by the screen that hosts the list. Each method is called on the main thread from
     * a view event on a card.
     */
    public interface LastUpdateCallback {
        void MoviesCliced(lastUpdateModel vodObject);

        void MoviesFocused(lastUpdateModel vodObject, Boolean isVisible, int position);

        void MoviesLongCliced(lastUpdateModel vodObject, int position);

    }
}
