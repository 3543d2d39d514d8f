/*
 * Shows live channels in a RecyclerView, one card per ChannelModel, and reports user actions
 * through MoviesCallback. onCreateViewHolder picks a phone or TV row layout by device type.
 * onBindViewHolder fills the name, loads the stream icon with Glide, shows the favorite mark and
 * installs a focus listener that animates the card and reports focus changes. Taps and long
 * presses reach the holder's handlers through the binding class, and each handler forwards the
 * channel at the holder's current position.
 */
package app.quamedex.com.ui.live.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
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

public class AdapterChannels extends RecyclerView.Adapter<AdapterChannels.ChannelViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so any change the caller makes to it must be followed by a
     * RecyclerView notify call before the next layout.
     */
    private List<ChannelModel> channels;
    private MoviesCallback channelsCallback;


    AdapterChannels(List<ChannelModel> channels, Context context, MoviesCallback callback) {
        this.channels = channels;
        this.mContext = context;
        this.channelsCallback = callback;
    }


    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = phone layout, every other device type uses the TV layout
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_tv, parent, false));
            default:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {

        ChannelModel channel = channels.get(position);
        holder.movieVodName.setText(channel.getName());
        // Glide shows default_icon until the image arrives. DiskCacheStrategy.ALL keeps both the
        // downloaded and the resized image on disk, so scrolling back to a row reloads it from
        // disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                ;
        Glide.with(mContext).load(channel.getStreamIcon()).apply(options).into(holder.movieVodImage);



        // Animators are built on each bind because they target this holder's card. Focusing raises
        // elevation to 20 and scales to 1.2 over 200 ms, so a card 100 px wide draws 120 px wide;
        // losing focus returns it to 0 and 1.
        ObjectAnimator focusElevationUpAnim = ObjectAnimator.ofFloat(holder.itemMovieCard, "elevation", 20f);
        ObjectAnimator focusScaleXUpAnim = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", (float) 1.2);
        ObjectAnimator focusScaleYUpAnim = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", (float) 1.2);

        focusElevationUpAnim.setDuration(200);
        focusScaleXUpAnim.setDuration(200);
        focusScaleYUpAnim.setDuration(200);

        ObjectAnimator focusElevationDownAnim = ObjectAnimator.ofFloat(holder.itemMovieCard, "elevation", 0f);
        ObjectAnimator focusScaleXDownAnim = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleX", 1f);
        ObjectAnimator focusScaleYDownAnim = ObjectAnimator.ofFloat(holder.itemMovieCard, "scaleY", 1f);

        focusElevationDownAnim.setDuration(200);
        focusScaleXDownAnim.setDuration(200);
        focusScaleYDownAnim.setDuration(200);

        AnimatorSet focusUpAnimatorSet = new AnimatorSet();
        // play().with() starts all three animators at the same moment.
        focusUpAnimatorSet.play(focusElevationUpAnim)
                .with(focusScaleXUpAnim)
                .with(focusScaleYUpAnim);

        AnimatorSet focusDownAnimatorSet = new AnimatorSet();
        focusDownAnimatorSet.play(focusElevationDownAnim)
                .with(focusScaleXDownAnim)
                .with(focusScaleYDownAnim);

        // Setting the listener replaces the one from the holder's previous bind. Reusing that
        // holder therefore reports only the channel and position captured here.
        holder.itemMovieCard.setOnFocusChangeListener((v, b) -> {

            if (b) {
                this.channelsCallback.ChannelFocused(channel, true, position);
                focusUpAnimatorSet.start();
                // layoutElevation is hidden while the card is focused and shown again when focus
                // leaves.
                holder.layoutElevation.setVisibility(View.GONE);
            } else {
                this.channelsCallback.ChannelFocused(channel, false, position);
                focusDownAnimatorSet.start();
                holder.layoutElevation.setVisibility(View.VISIBLE);

            }
        });

        // Only the value 1 counts as a favorite. INVISIBLE keeps the star's space in the layout,
        // unlike GONE.
        if (channel.getFavorite() == 1) {
            holder.imgVodMovieFav.setVisibility(View.VISIBLE);
        } else {
            holder.imgVodMovieFav.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Implemented by whoever creates the adapter. Click, focus and long-press events all arrive
     * here with the ChannelModel from the adapter's list.
     */
    public interface MoviesCallback {
        void ChannelClicked(ChannelModel channel);

        void ChannelFocused(ChannelModel channel, Boolean hasFocus, int position);

        void ChannelLongClicked(ChannelModel channel, int postion);
    }


    /**
     * Inner, not static, so its handlers can read the adapter's channels list and callback.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemMovieCard)
        ConstraintLayout itemMovieCard;
        @BindView(R.id.movieImage)
        ImageView movieVodImage;
        @BindView(R.id.movieName)
        TextView movieVodName;
        @BindView(R.id.imgMovieFav)
        ImageView imgVodMovieFav;
        @BindView(R.id.movieLinear)
        LinearLayout movieLinear;
        @BindView(R.id.layoutElevation)
        LinearLayout layoutElevation;
        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getAdapterPosition() is read at click time, so the current position is used even after
         * items move; a row with no position (the list changed, not yet laid out) is ignored.
         */
        @OnClick(R.id.itemMovieCard)
        void openPlayerActivity() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            AdapterChannels.this.channelsCallback.ChannelClicked(AdapterChannels.this.channels.get(getAdapterPosition()));
        }

        @OnLongClick(R.id.itemMovieCard)
        boolean SetFavorites() {
            // Without a position the press is still consumed (true) but no callback is made.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return true;
            AdapterChannels.this.channelsCallback.ChannelLongClicked(AdapterChannels.this.channels.get(getAdapterPosition()), getAdapterPosition());
            return true;
        }
    }
}
