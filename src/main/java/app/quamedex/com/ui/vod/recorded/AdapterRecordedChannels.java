/*
 * Shows recorded channels in a RecyclerView and reports a tapped row to IChannelsCallback. Each
 * row is inflated from a phone or TV layout chosen by ZalApp.getDeviceType. It is then filled with
 * the channel name and a Glide-loaded image, with the number and star views hidden.
 * scrollToPosition is shared between binding and the holders' focus listeners: focusing a row
 * records its adapter position, and when that position is bound again its row requests focus and
 * its name turns the dark primary color. The channel list is held by reference, so callers must
 * notify the adapter after changing it.
 */
package app.quamedex.com.ui.vod.recorded;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.recordedChannel.RecordedChannel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AdapterRecordedChannels extends RecyclerView.Adapter<AdapterRecordedChannels.ChannelViewHolder> {

    private Context mContext;
    private IChannelsCallback iChannelsCallback;
    private String currentView = "";

    /**
     * Row to focus and highlight on bind. An int field starts at 0, so row 0 is highlighted on
     * first bind unless setScrollToPosition sets another value.
     */
    private int scrollToPosition;
    private ArrayList<RecordedChannel> channels;

    public AdapterRecordedChannels(Context mContext, ArrayList<RecordedChannel> channels, IChannelsCallback iChannelsCallback) {
        this.mContext = mContext;
        this.channels = channels;
        this.iChannelsCallback = iChannelsCallback;
    }

    /**
     * Takes effect only when onBindViewHolder next runs for that position; rows already on screen
     * are not updated by this call.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Phones get the phone row layout; tablets, TVs and any unknown device type share the TV
        // layout.
        int deviceType = ZalApp.getDeviceType(mContext);
        switch (deviceType) {
            case Constants.DEVICE_TYPE_PHONE:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_tv, parent, false));

            default:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        RecordedChannel channel = channels.get(position);

        holder.tv_channel_name_item.setText(channel.getName());
        // White is reset on every bind because a recycled holder may still carry the highlight
        // color from the position it showed before.
        holder.tv_channel_name_item.setTextColor(Color.WHITE);
        holder.tv_channel_num_item.setVisibility(View.GONE);

        // show default image at first
        RequestOptions requestOptions = new RequestOptions().fitCenter()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // Glide cancels an earlier load into the same ImageView, so a recycled row does not end up
        // with the previous channel's image.
        Glide.with(mContext)
                .load(channel.getImg())
                .apply(requestOptions)
                .into(holder.img_channel_image_item);

        holder.img_channel_star_item.setVisibility(View.GONE);

        // restore focus and highlight on the remembered position
        if (scrollToPosition == position) {
            // Example: the user focused row 5 and the list is rebound; binding position 5 gives
            // its row focus and recolors its name, while every other position stays white.
            holder.linear_channel_item.requestFocus();
            holder.tv_channel_name_item.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        }
    }

    @Override
    public int getItemCount()
    {
        return channels.size();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_channel_item) LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_num_item) TextView tv_channel_num_item;
        @BindView(R.id.img_channel_image_item) ImageView img_channel_image_item;
        @BindView(R.id.img_channel_star_item) ImageView img_channel_star_item;
        @BindView(R.id.tv_channel_name_item) TextView tv_channel_name_item;

		@OnClick(R.id.linear_channel_item)
        void play() {
            // The position is read at click time, so it reflects where the row is now even if
            // items moved since it was bound.
            iChannelsCallback.playChannel(channels.get(getAdapterPosition()), getAdapterPosition());
        }

        ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder rather than per bind, so it reads getAdapterPosition when focus
            // arrives instead of a position captured earlier.
            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) { // remember the focused row and change its background

                    // Updates the shared field without notifying the adapter; the value is only
                    // read on later binds.
                    scrollToPosition = getAdapterPosition();

                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
                } else {
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                }
            });
        }
    }

    public interface IChannelsCallback {
        void playChannel(RecordedChannel channel, int position);
    }

    public String getCurrentView() {
        return currentView;
    }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }
}
