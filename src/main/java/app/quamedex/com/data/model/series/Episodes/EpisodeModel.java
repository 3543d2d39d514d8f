package app.quamedex.com.data.model.series.Episodes;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

import java.util.Objects;

/**
 * This class represents an episode model for a TV series.
 * It contains the episode's ID, series ID, name, cover image URL, title, container extension,
 * link to watch, episode number, and season number.
 * Room entity for table "episodes": the series id is stored in the column stream_id and
 * playerTime in the column duration, as the DAO queries them; the episode id is the primary key.
 */
@Entity(tableName = "episodes")
public class EpisodeModel {

    /**
     * Each Json name must match the response key exactly, or Moshi leaves the field null.
     */
    @Json(name = "id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    @NonNull
    private Integer id;

    @Json(name = "series_id")
    @ColumnInfo(name = "stream_id")
    private Integer seriesId;

    @Json(name = "name")
    private String name;

    @Json(name = "cover")
    private String cover;

    @Json(name = "title")
    private String title;

    @Json(name = "container_extension")
    private String containerExtension;

    @Json(name = "link")
    private String link;

    /**
     * Boxed Integer rather than int, so a missing episode number stays null instead of becoming
     * zero.
     */
    @Json(name = "episode_num")
    @ColumnInfo(name = "episode_num")
    private Integer episodeNum;

    @Json(name = "season")
    @ColumnInfo(name = "season")
    private Integer season;

    /**
     * No Json name and not set by the constructor, so it starts at zero and only changes through
     * setPlayerTime.
     */
    @ColumnInfo(name = "duration")
    private int playerTime;

    /**
     * Every field except playerTime is set here, and nulls are accepted for all boxed and string
     * fields.
     */
    public EpisodeModel(Integer id, Integer seriesId, String name, String cover, String title, String containerExtension, String link, Integer episodeNum, Integer season) {
        this.id = id;
        this.seriesId = seriesId;
        this.name = name;
        this.cover = cover;
        this.title = title;
        this.containerExtension = containerExtension;
        this.link = link;
        this.episodeNum = episodeNum;
        this.season = season;
    }

    /**
     * This method returns the episode's ID.
     *
     * @return Episode's ID
     */
    public Integer getId() {
        return id;
    }

    /**
     * This method sets the episode's ID.
     *
     * @param id Episode's ID
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * This method returns the series ID.
     *
     * @return Series' ID
     */
    public Integer getSeriesId() {
        return seriesId;
    }

    /**
     * This method sets the series ID.
     *
     * @param seriesId Series' ID
     */
    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * This method returns the episode's name.
     *
     * @return Episode's name
     */
    public String getName() {
        return name;
    }

    /**
     * This method sets the episode's name.
     *
     * @param name Episode's name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * This method returns the episode's cover image URL.
     *
     * @return Episode's cover image URL
     */
    public String getCover() {
        return cover;
    }

    /**
     * This method sets the episode's cover image URL.
     *
     * @param cover Episode's cover image URL
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * This method returns the episode's title.
     *
     * @return Episode's title
     */
    public String getTitle() {
        return title;
    }

    /**
     * This method sets the episode's title.
     *
     * @param title Episode's title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This method returns the episode's container extension.
     *
     * @return Episode's container extension
     */
    public String getContainerExtension() {
        return containerExtension;
    }

    /**
     * This method sets the episode's container extension.
     *
     * @param containerExtension Episode's container extension
     */
    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    /**
     * This method returns the link to watch the episode.
     *
     * @return Link to watch the episode
     */
    public String getLink() {
        return link;
    }

    /**
     * This method sets the link to watch the episode.
     *
     * @param link Link to watch the episode
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * This method returns the episode number.
     *
     * @return Episode number
     */
    public Integer getEpisodeNum() {
        return episodeNum;
    }

    /**
     * This method sets the episode number.
     *
     * @param episodeNum Episode number
     */
    public void setEpisodeNum(Integer episodeNum) {
        this.episodeNum = episodeNum;
    }

    /**
     * This method returns the season number.
     *
     * @return Season number
     */
    public Integer getSeason() {
        return season;
    }

    /**
     * This method sets the season number.
     *
     * @param season Season number
     */
    public void setSeason(Integer season) {
        this.season = season;
    }

    /**
     * This method returns the player time stamp.
     *
     * @return Player time stamp
     */
    public int getPlayerTime() {
        return playerTime;
    }

    /**
     * This method sets the player time stamp.
     *
     * @param playerTime Player time stamp
     */
    public void setPlayerTime(int playerTime) {
        this.playerTime = playerTime;
    }

    /**
     * This method checks if two EpisodeModel objects are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EpisodeModel that = (EpisodeModel) o;
        // Equality uses only id, seriesId, name, episodeNum and season; cover, title, link,
        // container extension and playerTime are ignored. Two episodes differing only in those
        // count as duplicates in sets and maps.
        return Objects.equals(id, that.id) &&
                Objects.equals(seriesId, that.seriesId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(episodeNum, that.episodeNum) &&
                Objects.equals(season, that.season);
    }

    /**
     * This method calculates the hash code for the EpisodeModel object.
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, which keeps hashing consistent; change both together or
        // hashed collections will misbehave.
        return Objects.hash(id, seriesId, name, episodeNum, season);
    }

}
