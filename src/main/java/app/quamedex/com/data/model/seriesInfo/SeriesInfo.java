package app.quamedex.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * This class represents the information about a TV series, including its seasons, episodes, and details.
 */
public class SeriesInfo {

    // The seasons of the TV series
    @Json(name = "seasons")
    private List<Season> seasons = null;

    // The detailed information about the TV series
    @Json(name = "info")
    private Info info;

    // The episodes of the TV series
    @Json(name = "episodes")
    private Episodes episodes;

    /**
     * Returns the seasons of the TV series.
     *
     * @return The list of seasons
     */
    public List<Season> getSeasons() {
        // Null when the response has no "seasons" key, because the field starts as null and Moshi
        // only fills keys it finds.
        return seasons;
    }

    /**
     * Sets the seasons of the TV series.
     *
     * @param seasons The list of seasons
     */
    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    /**
     * Returns the detailed information about the TV series.
     *
     * @return The detailed information
     */
    public Info getInfo() {
        // Null if the response lacks an "info" object, so check before reading its details.
        return info;
    }

    /**
     * Sets the detailed information about the TV series.
     *
     * @param info The detailed information
     */
    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Returns the episodes of the TV series.
     *
     * @return The episodes
     */
    public Episodes getEpisodes() {
        // Episodes are grouped by season key in that object, not in a flat list, and it is null
        // when "episodes" is absent.
        return episodes;
    }

    /**
     * Sets the episodes of the TV series.
     *
     * @param episodes The episodes
     */
    public void setEpisodes(Episodes episodes) {
        this.episodes = episodes;
    }

}
