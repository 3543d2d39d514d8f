/*
 * Shows a list of recorded videos in a RecyclerView and reports clicks and focus changes to a
 * callback. Rows are built from a layout chosen by device type, then filled from the model at the
 * bound position. Focus swaps the row background and reports the model, focus state and position
 * to the callback. Clicks are resolved through the holder's current adapter position.
 */
package app.quamedex.com.ui.recordedVideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.RecordedVideos;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AdapterRecords extends RecyclerView.Adapter<AdapterRecords.MoviesViewHolder> {

    /**
     * The list passed in by the caller is stored by reference. getItemCount and onBindViewHolder
     * read it directly.
     */
    private List<RecordedVideos> items;
    private RecordsCallback recordsCallback;

    private Context mContext;
    /**
     * Set to the most recently focused position, or by setScrollToPosition.
     */
    private int scrollToPosition;

    public AdapterRecords(List<RecordedVideos> items, Context context, RecordsCallback recordsCallback) {
        this.items = items;
        this.mContext = context;
        this.recordsCallback = recordsCallback;
    }

    /**
     * A non-static inner class, so each holder can reach the adapter's items and recordsCallback.
     */
    class MoviesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemRecords)
        LinearLayout itemRecords;

        @BindView(R.id.recordName)
        TextView recordName;

        @BindView(R.id.dateTV)
        TextView dateTV;

        @BindView(R.id.recordImg)
        ImageView recordImg;

        MoviesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemRecords)
        void openPlayerActivity() {
            // getAdapterPosition can return NO_POSITION (-1) while a layout is pending; such a
            // click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // Uses the current adapter position, not the position captured at bind time, so a
            // click maps to the right item even if rows moved since binding.
            recordsCallback.RecordClicked(items.get(getAdapterPosition()));
        }
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Phones get the phone row layout, and tablets and TVs share the TV row layout. Any other
        // device type falls through to item_movie_tv below.
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recordes_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_records_tv, parent, false));
        }
        return new MoviesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(MoviesViewHolder holder, final int position) {
        final RecordedVideos model = items.get(position);
        holder.recordName.setText(model.getName());
        holder.dateTV.setText(model.getDate());
        // Selecting the name view lets a marquee-ellipsized TextView scroll its text.
        holder.recordName.setSelected(true);
        holder.recordImg.setImageBitmap(model.getImg());
        // The listener is replaced on every bind. A recycled row therefore reports the model and
        // position from its latest bind, both captured here.
        holder.itemRecords.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.itemRecords.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_record_focus));
                recordsCallback.RecordFocused(model, true, position);
                this.scrollToPosition = position;
            } else {
                holder.itemRecords.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_record_normal));
                recordsCallback.RecordFocused(model, false, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    /**
     * Implemented by the hosting screen. Focus is reported on both gain and loss, with
     * certainFocused telling them apart.
     */
    public interface RecordsCallback {
        void RecordClicked(RecordedVideos model);
        void RecordFocused(RecordedVideos model, Boolean certainFocused, int position);

    }
}
