/*
 * Shows live channels in a RecyclerView laid out as a four-column grid, with name, number, icon
 * loaded through Glide, a favourite star and an archive mark. Three values are shared between the
 * adapter and its inner holders: currentChannel marks the playing channel and gives its row a
 * separate style, scrollToPosition names the row that takes focus when bound and follows focus and
 * clicks, and currentIndex records the last focused row. Focus reports edge columns through
 * GoLeft/GoRight, a click plays a channel and rebinds the whole list, and a long click asks for
 * the small dialog. setScrollToPosition may be used only after the adapter is attached to a
 * RecyclerView.
 */
package app.quamedex.com.ui.live.subMenu;

import android.content.Context;
import android.util.Log;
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

import java.util.ArrayList;

public class AdapterChannels extends RecyclerView.Adapter<AdapterChannels.ChannelViewHolder> {
    private Context mContext;
    private ArrayList<ChannelModel> channels;
    private int scrollToPosition;
    private int currentIndex;
    /**
     * Null until onAttachedToRecyclerView runs; setScrollToPosition calls it directly.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Stores the position for the focus request on next bind and scrolls the list so that row
     * comes into view and gets bound.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        this.clickedPosition = scrollToPosition;
        layoutManager.scrollToPosition(scrollToPosition);
    }

    private IChannelsCallback iChannelsCallback;
    /**
     * Compared with equals to find the playing row; null means no row gets the playing style.
     */
    private ChannelModel currentChannel;

    public AdapterChannels(Context mContext, ArrayList<ChannelModel> channels, int scrollToPosition,
                           ChannelModel currentChannel,
                           IChannelsCallback iChannelsCallback

    ) {
        this.mContext = mContext;
        this.channels = channels;
        this.scrollToPosition = scrollToPosition;
        this.currentChannel = currentChannel;
        this.iChannelsCallback = iChannelsCallback;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Captured here because setScrollToPosition needs it to scroll.
        layoutManager = recyclerView.getLayoutManager();
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView;
        ChannelViewHolder channelViewHolder;
        // Phones get the phone row; tablets, TVs and any other device type get the TV row.
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_phone, viewGroup, false);
                channelViewHolder = new ChannelViewHolder(itemView);
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_tv, viewGroup, false);
                channelViewHolder = new ChannelViewHolder(itemView);
                break;
            default:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_tv, viewGroup, false);
                channelViewHolder = new ChannelViewHolder(itemView);
                break;


        }
        return channelViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, final int i) {
        ChannelModel channel = channels.get(i);
        holder.tv_channel_name_item.setText(channel.getName());
        holder.tv_channel_num_item.setText(String.valueOf(channel.getNum()));

        // The placeholder shows while the icon loads or if it fails to load; fitCenter scales it
        // into the row without cropping.
        RequestOptions requestOptions=new RequestOptions().
                fitCenter().
                placeholder(R.drawable.default_icon).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                priority(Priority.HIGH);
        // Glide.with(mContext) ties the request to that context's lifecycle, and loading into the
        // view replaces any load still pending from the recycled row.
        Glide.with(mContext).load(channel.getStreamIcon()).apply(requestOptions).into(holder.img_channel_image_item);

        // Star shows only when getFavorite() is 1.
        if (channel.getFavorite() == 1)
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        else
            holder.img_channel_star_item.setVisibility(View.GONE);

        // Asking for focus runs the holder's focus listener, which updates currentIndex and
        // scrollToPosition and reports the edge column.
        if (scrollToPosition == i) holder.linear_channel_item.requestFocus();

        // The channel that is playing gets the "new" focused style even when the row has no focus;
        // every other row gets the normal one back, which a recycled row may have lost.
        holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
        if (this.currentChannel != null) {
            if (channel.equals(this.currentChannel))
                holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));
        }
        // Later settings win: normal, then playing, then focused, so a playing row that holds
        // focus shows the plain focused style.
        if (holder.linear_channel_item.hasFocus()) {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
        }
        if (scrollToPosition == i) holder.linear_channel_item.requestFocus();

        // Check if the item is archivable and update the visibility
        if (channel.getTvArchive() == 1) {
            holder.tv_archive.setVisibility(View.VISIBLE);
        } else {
            holder.tv_archive.setVisibility(View.GONE);
        }



    }
    /**
     * Reports which edge of a four-wide grid the focused item sits on: index 0, 4 or 8 is a left
     * edge, GoLeft(true) and GoRight(false); index 3 or 7 is a right edge, the reverse; index 5
     * sends false to both. The last item counts as a right edge: with 10 channels, index 9 gives
     * (9 + 1) % 4 = 2 but equals size - 1. The left test runs first, so with 9 channels the last
     * index 8 is a left edge. An index of -1 lands in the right branch, because (-1 + 1) % 4 is 0.
     */
    private void handlePosition(int index) {
        // Check if the index is in the left column

        if (index % 4 == 0 || index == 0) {
            iChannelsCallback.GoLeft(true);
            iChannelsCallback.GoRight(false);
        }
        // Check if the index is in the right column (last position in each row)
        else if ((index + 1) % 4 == 0 || index == channels.size() - 1) { // Last item check
            iChannelsCallback.GoRight(true);
            iChannelsCallback.GoLeft(false);

        }
        // If it's in the middle column, allow bidirectional movement
        else {
            iChannelsCallback.GoRight(false);
            iChannelsCallback.GoLeft(false);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }


    /**
     * Set to the last clicked row and to any position passed to setScrollToPosition.
     */
    private int clickedPosition;
    /**
     * Non-static so its listeners can read and change the adapter's positions and currentChannel.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;
        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;
        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;
        @BindView(R.id.tv_archive)
        ImageView tv_archive;

        ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            linear_channel_item.setOnFocusChangeListener((view, hasFocus) -> {
                Log.i("ZalApp", "begin");
                if (hasFocus) {
                    currentIndex = getAdapterPosition();
                    // Saved so that after notifyDataSetChanged the row that had focus asks for it
                    // again when rebound; holds -1 if the row had no position.
                    scrollToPosition = getAdapterPosition(); // get scroll index
                    handlePosition(getAdapterPosition());
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));

                    Log.i("ZalApp", "true");

                } else {
                    Log.i("ZalApp", "false");

                    // On losing focus the playing row returns to its playing style and any other
                    // row, or a row with no position, to the normal one.
                    if (getAdapterPosition() > -1) {
                        if (currentChannel != null) {
                            if (channels.get(getAdapterPosition()).equals(currentChannel))
                                linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));
                            else
                                linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                        } else
                            linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                    } else
                        linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                }
            });
        }

        @OnClick(R.id.linear_channel_item)
        void play() {
            // A row with no position (the list changed, not yet laid out) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            clickedPosition = getAdapterPosition();
            scrollToPosition = getAdapterPosition(); // get scroll index

            // The callback gets the channel before currentChannel is updated, so code it calls
            // still sees the previous playing channel here.
            iChannelsCallback.playChannel(channels.get(getAdapterPosition()), getAdapterPosition());
            currentChannel = channels.get(getAdapterPosition());
            // A full rebind moves the playing style off the old row and onto this one, and gives
            // focus back to this row through scrollToPosition.
            notifyDataSetChanged();

        }

        @OnLongClick(R.id.linear_channel_item)
        boolean openSmallDialog() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return true;
            // Returning true consumes the long press so play() does not also run.
            iChannelsCallback.openSmallDialog(channels.get(getAdapterPosition()), getAdapterPosition());

            return true;
        }
    }

    /**
     * Each channel method gets the channel and its adapter position at the time of the event.
     */
    public interface IChannelsCallback {
        void openSmallDialog(ChannelModel channelModel, int possition);

        void playChannel(ChannelModel channelModel, int possition);

        void ChannelFocused(ChannelModel channelModel, int possition);

        /**
         * GoLeft and GoRight get true while the focused row sits on the left or right edge column,
         * as handlePosition computes it.
         */
        void GoLeft(boolean isFull);

        void GoRight(boolean isFull);


    }


}
