/*
 * A RecyclerView adapter over the caller's list of season numbers. Each row shows its number
 * through a string resource, plus a selected flag. Clicks reach the callback through the holder's
 * bound click method, and focus changes through a listener set on each bind; both pass the season
 * and the adapter position. The list isn't copied, so changes to it need a notify call before rows
 * update.
 */
package app.quamedex.com.ui.vod.series;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * Lists a series' season numbers on the series screen, marks the selected one, and reports a
 * season clicked or focused.
 */
public class AdapterSeasonInPlayer extends RecyclerView.Adapter<AdapterSeasonInPlayer.SeasonViewHolder> {
    public interface SeasonCallback {
        void seasonClicked(Integer season, int position);

        void seasonFocused(Integer season, int position);
    }

    private Context mContext;
    private List<Integer> seasons;
    private SeasonCallback callback;
    /**
     * -1 selects no row until setSelectSeason is called; the setter alone doesn't redraw anything.
     */
    private int selectSeason = -1;

    public AdapterSeasonInPlayer(Context mContext, List<Integer> seasons, SeasonCallback callback) {
        this.mContext = mContext;
        this.seasons = seasons;
        this.callback = callback;
    }

    public void setSelectSeason(int position) {
        this.selectSeason = position;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both the phone layout and the other layout need a tv_season view for the binding.
        int layout = ZalApp.getDeviceType(mContext) == Constants.DEVICE_TYPE_PHONE ? R.layout.item_season_phone : R.layout.item_season_tv;
        return new SeasonViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder holder, int position) {
        holder.tv_season.setText(mContext.getString(R.string.series_season, seasons.get(position)));
        holder.tv_season.setSelected(position == selectSeason);
        // Set on every bind, replacing the previous listener. It reads the holder's position when
        // focus arrives, so it reports the row's current place rather than the place it was bound
        // at.
        holder.tv_season.setOnFocusChangeListener((view, hasFocus) -> {
            // Only gaining the focus is reported; losing it is ignored.
            if (hasFocus)
                callback.seasonFocused(seasons.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    class SeasonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_season)
        TextView tv_season;

        SeasonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_season)
        void clicked() {
            callback.seasonClicked(seasons.get(getAdapterPosition()), getAdapterPosition());
        }
    }
}
