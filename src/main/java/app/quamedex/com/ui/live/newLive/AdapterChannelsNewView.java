/*
 * Lists live channels, one row per channel with logo, name and favourite star, and reports clicks
 * and long clicks to an IChannelsCallback. Rows and click lookups read FilteredData, which
 * setChannels resets to the full list and the filter replaces with search matches. Focus drives
 * the look: the focus listener switches the row background and the star's tint and records the row
 * in scrollToPosition, which binding uses to restore focus unless search mode is on. The scroll
 * setters need the adapter attached first, since the layout manager comes from
 * onAttachedToRecyclerView.
 */
package app.quamedex.com.ui.live.newLive;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class AdapterChannelsNewView extends RecyclerView.Adapter<AdapterChannelsNewView.ChannelViewHolder> implements Filterable {

    private int clickedPosition;
    private ArrayList<ChannelModel> FilteredData;
    private Context mContext;
    private ArrayList<ChannelModel> channels;
    private IChannelsCallback iChannelsCallback;
    /**
     * Row that asks for focus when bound outside search mode; it starts at 0 and follows focus,
     * clicks and long clicks.
     */
    private int scrollToPosition;
    /**
     * True from the first getFilter call until setChannels; while it is true, binding never moves
     * focus.
     */
    private boolean searchMode = false;
    private RecyclerView.LayoutManager layoutManager;

    public AdapterChannelsNewView(Context mContext, ArrayList<ChannelModel> channels, IChannelsCallback iChannelsCallback) {
        this.mContext = mContext;
        this.channels = channels;
        this.FilteredData = channels;
        this.iChannelsCallback = iChannelsCallback;
    }

    /**
     * Replaces both lists with the same new list and leaves search mode; it does not notify, so
     * the caller must refresh the rows.
     */
    public void setChannels(ArrayList<ChannelModel> channels) {
        this.channels = channels;
        this.FilteredData = channels;
        searchMode = false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * Sets the focus target and the clicked row, then scrolls there; layoutManager is still null
     * if this runs before the adapter is attached.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        clickedPosition = scrollToPosition;
        layoutManager.scrollToPosition(scrollToPosition);
    }

    /**
     * Like setScrollToPosition, but resets clickedPosition to -1.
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

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Phones get the phone layout; tablets, TVs and any other device type get the TV layout.
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_new_live_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_new_live_tv, parent, false));
        }
        return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_new_live_tv, parent, false));
    }


    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {

        ChannelModel channel = FilteredData.get(position);

        holder.tv_channel_name_item.setText(channel.getName());

        // The icon drawable stands in while Glide loads the logo; ALL keeps both the fetched and
        // the resized image in the disk cache.
        RequestOptions options = new RequestOptions().fitCenter()
                .placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(mContext).load(channel.getStreamIcon()).apply(options).into(holder.img_channel_image_item);

        if (channel.getFavorite() == 1) {
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        } else {
            holder.img_channel_star_item.setVisibility(View.GONE);
        }

        // Focus is restored to the scroll target only outside search mode; while searching,
        // binding leaves focus where it is.
        if (scrollToPosition == position && !searchMode) {
            holder.linear_channel_item.requestFocus();
            Log.e("mmA", "how do this " + scrollToPosition);
        }
        if(channel.getFavorite()==1){
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        }else {
            holder.img_channel_star_item.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so an empty query leaves zero rows.
        return FilteredData.size();
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    @Override
    public Filter getFilter() {
        // Search mode turns on as soon as the filter is fetched, even before any query runs, and
        // only setChannels turns it off.
        searchMode = true;
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query shows no rows at all, not the full list.
                // This runs on a worker thread: the rows shown change only in publishResults.
                ArrayList<ChannelModel> results;
                if (charString.isEmpty()) {
                    results = new ArrayList<>();
                } else {
                    ArrayList<ChannelModel> filteredList = new ArrayList<>();
                    // Matches the query anywhere in the name, ignoring case, against the full
                    // channels list: "new" keeps "World News" but not "Sport".
                    for (ChannelModel row : channels) {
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
                // Swaps in the result list on the main thread and rebinds every row;
                // scrollToPosition keeps its old number, which is now an index into the new list.
                FilteredData = (ArrayList<ChannelModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;
        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;

        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gaining focus tints the star white, records the row as the scroll target and sets
            // the focused background; losing focus tints the star with the accent colour and
            // restores the normal background.
            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
                Log.i("ZalApp", "begin");
                focusView(img_channel_star_item, hasFocus);
                if (hasFocus) {
                    // This can store NO_POSITION (-1) if focus lands while the row is being
                    // rebound.
                    scrollToPosition = getAdapterPosition();
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused2));
                    Log.i("ZalApp", "true");
                } else {
                    Log.i("ZalApp", "false");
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
            scrollToPosition = getAdapterPosition();
            // Guards only against an empty list; the position check above already skips rows that
            // have no position. Unlike AdapterChannels, play here neither rebinds nor tracks a
            // current channel.
            if (FilteredData.size() > 0) {
                iChannelsCallback.playChannel(FilteredData.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        @OnLongClick(R.id.linear_channel_item)
        void LongClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // Only reports the long press; nothing is rebound.
            scrollToPosition = getAdapterPosition();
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

    /**
     * isFocus is unboxed, so the star is tinted white on the focused row and colorAccent
     * otherwise.
     */
    private void focusView(ImageView view, Boolean isFocus) {
        if (isFocus) {
            view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.colorWhite)));
        } else {
            view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.colorAccent)));
        }
    }
}
