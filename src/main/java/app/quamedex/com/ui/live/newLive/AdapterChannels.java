/*
 * Lists live channels in a RecyclerView, one row per channel with number, name, logo and
 * favourite, archive and play marks, and reports a row's click or long click to an
 * IChannelsCallback. Rows and click lookups read FilteredData, which the filter swaps for a new
 * list while channels stays the full set. The holder's listeners, the setters and onBindViewHolder
 * share clickedPosition, scrollToPosition and currentChannel, and a change shows on a row only
 * when that row is bound again. The scroll setters use the layout manager captured in
 * onAttachedToRecyclerView, so the adapter must be attached before they are called.
 */
package app.quamedex.com.ui.live.newLive;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * Adapter for the channel list that marks the current channel, the focused row and the clicked
 * row. Rows are read from FilteredData, the list the filter below publishes.
 */
public class AdapterChannels extends RecyclerView.Adapter<AdapterChannels.ChannelViewHolder> implements Filterable {

    /**
     * Row that shows the play icon; -1 matches no row. It starts at 0, so the first row shows the
     * icon until a setter or a click moves it.
     */
    private int clickedPosition;
    private ChannelModel currentChannel;
    private ArrayList<ChannelModel> FilteredData;
    private Context mContext;
    private ArrayList<ChannelModel> channels;
    private IChannelsCallback iChannelsCallback;
    private int currentIndex;
    /**
     * Row that asks for focus when bound; focus changes, clicks and long clicks keep it on the row
     * last used.
     */
    private int scrollToPosition = 0;
    /**
     * Null until onAttachedToRecyclerView runs.
     */
    private RecyclerView.LayoutManager layoutManager;


    /**
     * FilteredData starts as the same list object as channels and is replaced by the filter;
     * binding and counts use it.
     */
    public AdapterChannels(Context mContext, ArrayList<ChannelModel> channels, ChannelModel currentChannel, IChannelsCallback iChannelsCallback) {
        this.mContext = mContext;
        this.channels = channels;
        this.currentChannel = currentChannel;
        this.iChannelsCallback = iChannelsCallback;
        FilteredData = channels;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * Makes the row both the focus target and the played row and scrolls to it. Nothing is rebound
     * here, so rows already on screen keep their marks until the next notify.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        clickedPosition = scrollToPosition;
        layoutManager.scrollToPosition(scrollToPosition);
    }

    /**
     * Like setScrollToPosition, but -1 clears the play icon from every row once the rows are
     * rebound.
     */
    public void setScrollToPositionUnclicked(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        clickedPosition = -1;
        layoutManager.scrollToPosition(scrollToPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Phones get the phone row layout; tablets, TVs and any other device type get the TV layout.
     */
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
        }
        return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
    }


    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {

        ChannelModel channel = FilteredData.get(position);

        holder.tv_channel_name_item.setText(channel.getName());
        holder.tv_channel_num_item.setText(String.valueOf(channel.getNum()));

        // The logo placeholder shows while Glide loads; ALL caches both the fetched image and the
        // resized one on disk.
        RequestOptions options = new RequestOptions().fitCenter()
                .placeholder(R.drawable.logo_yellow)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(mContext).load(channel.getStreamIcon()).apply(options).into(holder.img_channel_image_item);

        if (channel.getFavorite() == 1) {
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        } else {
            holder.img_channel_star_item.setVisibility(View.GONE);
        }

        // The background is chosen in steps, each later step winning: the current channel (matched
        // by equals) gets the new-style highlight, other rows the normal one, and then a row that
        // holds focus gets the focused style.
        if (currentChannel != null) {
            if (channel.equals(currentChannel)) {
                holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));
            } else {
                holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_small_dialog_normal));
            }
        } else {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_small_dialog_normal));
        }

        if (holder.linear_channel_item.hasFocus()) {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
        }
        // For example, after setScrollToPosition(5) the row bound at position 5 asks for focus;
        // its focus listener then sets the focused background and writes 5 back into
        // scrollToPosition.
        if (scrollToPosition == position) {
            holder.linear_channel_item.requestFocus();
            Log.e("mmA", "how do this " + scrollToPosition);
        }
        if (channel.getTvArchive().intValue() == 1) {
            holder.tv_archive.setVisibility(View.VISIBLE);
        } else {
            holder.tv_archive.setVisibility(View.GONE);
        }
        // Only the row at clickedPosition shows the play icon.
        if (clickedPosition == position) {
            holder.img_play.setVisibility(View.VISIBLE);
        } else {
            holder.img_play.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a search that matches nothing leaves zero rows.
        return FilteredData.size();
    }

    /**
     * Does not notify; the highlight moves once rows are rebound.
     */
    public void setCurrentChannel(ChannelModel currentChannel) {
        this.currentChannel = currentChannel;
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    /**
     * Each call builds a new Filter; performFiltering searches the full channels list every time,
     * so narrowing a query never depends on the previous result.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread: the rows shown change only in publishResults.
                ArrayList<ChannelModel> results;
                // An empty query yields an empty list, so the adapter then shows no rows rather
                // than the full list.
                if (charString.isEmpty()) {
                    results = new ArrayList<>();
                } else {
                    ArrayList<ChannelModel> filteredList = new ArrayList<>();
                    for (ChannelModel row : channels) {
                        // Case-insensitive substring match on the name: the query "one" keeps a
                        // channel named "News One" but not one named "Two".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result list on the main thread; clickedPosition and
                // scrollToPosition keep their old numbers, which now index the new list.
                FilteredData = (ArrayList<ChannelModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Inner rather than static, so its listeners can write the adapter's position fields and call
     * notifyDataSetChanged.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.img_play)
        ImageView img_play;

        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gaining focus records the row as the scroll target and shows the focused style;
            // losing focus restores the current-channel highlight or item_channel_style_normal, a
            // different drawable from the item_small_dialog_normal that binding uses.
            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
                Log.i("ZalApp", "begin");
                if (hasFocus) {
                    currentIndex = getAdapterPosition();
                    scrollToPosition = getAdapterPosition();

                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));

                    Log.i("ZalApp", "true");
                } else {
                    Log.i("ZalApp", "false");
                    // getAdapterPosition is NO_POSITION (-1) while the row is being removed or
                    // rebound, and indexing FilteredData with it would throw.
                    if (getAdapterPosition() > -1) {
                        if (currentChannel != null) {
                            if (FilteredData.get(getAdapterPosition()).equals(currentChannel)) {
                                linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));
                            } else {
                                linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                            }
                        } else {
                            linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                        }
                    } else {
                        linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                    }
                }
            });
        }

        @OnClick(R.id.linear_channel_item)
        void play() {
            // A row with no position (the list changed, not yet laid out) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;

            // Recorded before the callback so the refresh at the end marks this row as both played
            // and focus target.
            clickedPosition = getAdapterPosition();
            scrollToPosition = getAdapterPosition();

            iChannelsCallback.playChannel(FilteredData.get(getAdapterPosition()), getAdapterPosition());

            // The clicked channel becomes current, and notifyDataSetChanged rebinds every row so
            // the old highlight and play icon move to this one.
            currentChannel = FilteredData.get(getAdapterPosition());
            notifyDataSetChanged();
        }

        @OnLongClick(R.id.linear_channel_item)
        void LongClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            scrollToPosition = getAdapterPosition();
            // Only reports the long press; nothing is rebound, so the row's marks don't change
            // here.
            iChannelsCallback.longClickChannel(FilteredData.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Receives row events; both methods get the channel from the filtered list and its position in
     * that list.
     */
    public interface IChannelsCallback {
        void playChannel(ChannelModel channel, int layoutPosition);

        void longClickChannel(ChannelModel channelModel, int adapterPosition);

    }
}
