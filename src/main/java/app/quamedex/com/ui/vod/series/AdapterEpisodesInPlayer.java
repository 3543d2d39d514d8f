/*
 * A RecyclerView adapter over a list of EpisodeModel that it doesn't copy, so when the caller
 * changes that list it must notify the adapter before the rows follow. Each row gets its title
 * from string resources, with the season in front when enabled, and a selected flag. A click goes
 * to the callback with the episode and its current position. The setters only store state, so
 * their effect shows on the next bind.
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
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * Lists the episodes on the series screen and reports the one clicked. The list is the caller's,
 * refilled in place. The selected episode (the one played last) is marked, and takes the focus
 * while the episode menu is the current one.
 */
public class AdapterEpisodesInPlayer extends RecyclerView.Adapter<AdapterEpisodesInPlayer.EpisodeViewHolder> {
    public interface SeasonCallback {
        void episodeClicked(EpisodeModel episodeModel, int position);
    }

    private static final String MENU_EPIS = "menu_epis";
    private Context mContext;
    private List<EpisodeModel> episodes;
    private SeasonCallback callback;
    /**
     * Set once the season list is shown: each row then names its season as well.
     */
    private boolean showSeason;
    /**
     * -1 matches no row, so nothing is marked until setSelectedEpisode is called.
     */
    private int selectedEpisode = -1;
    /**
     * Compared with MENU_EPIS to decide whether the selected row may take the focus.
     */
    private String currentView;

    public AdapterEpisodesInPlayer(Context mContext, List<EpisodeModel> episodes, SeasonCallback callback) {
        this.mContext = mContext;
        this.episodes = episodes;
        this.callback = callback;
    }

    public void setShowSeason(boolean showSeason) {
        this.showSeason = showSeason;
    }

    public void setSelectedEpisode(int position) {
        this.selectedEpisode = position;
    }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Phones and other devices get different row layouts; both must contain a tv_episode view
        // for the binding to succeed.
        int layout = ZalApp.getDeviceType(mContext) == Constants.DEVICE_TYPE_PHONE ? R.layout.item_episode_phone : R.layout.item_episode_tv;
        return new EpisodeViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        EpisodeModel episode = episodes.get(position);
        // For episode 3 titled "Pilot", the format resource receives 3 and "Pilot"; with
        // showSeason on, the season string goes in front, followed by a comma and a space.
        String title = mContext.getString(R.string.series_episode, episode.getEpisodeNum(), episode.getTitle());
        if (showSeason)
            title = mContext.getString(R.string.series_season, episode.getSeason()) + ", " + title;
        holder.tv_episode.setText(title);
        // Set on every bind, so a reused view loses the mark when it is bound to a different
        // position.
        holder.tv_episode.setSelected(position == selectedEpisode);
        // Focus moves only while the episode menu is current, so rebinding this list while another
        // menu is active doesn't pull the focus away.
        if (position == selectedEpisode && MENU_EPIS.equals(currentView))
            holder.tv_episode.requestFocus();
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    class EpisodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_episode)
        TextView tv_episode;

        EpisodeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_episode)
        void clicked() {
            // A row that is being removed or is not yet laid out reports NO_POSITION; the click is
            // dropped instead of indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            callback.episodeClicked(episodes.get(getAdapterPosition()), getAdapterPosition());
        }
    }
}
