/*
 * One VOD entry, parsed by Moshi from the network list and stored by Room as a row of the movies
 * table from the same object. The JSON fields carry both annotations. favorite, fav_cat_id and
 * playerTime carry only @ColumnInfo, so they are 0 on a freshly parsed object until stored values
 * are loaded. Room maps each column through its getter and setter pair, which is why every field
 * has both.
 */
package app.quamedex.com.data.model.movies;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

/**
 * Room entity for table "movies", parsed by Moshi from the get_vod_streams list. streamId is the
 * primary key. favorite, fav_cat_id and playerTime are kept locally; playerTime is stored in the
 * column duration, which the DAO's position queries use.
 */
@Entity(tableName = "movies")
public class MoviesModel {

    @Json(name = "num")
    @ColumnInfo(name = "num")
    private String num;

    @Json(name = "name")
    @ColumnInfo(name = "name")
    private String name;

    /**
     * A missing stream_id parses as 0, so each movie must carry one to have its own primary key.
     */
    @Json(name = "stream_id")
    @ColumnInfo(name = "stream_id")
    @PrimaryKey
    private int streamId;

    @Json(name = "stream_icon")
    @ColumnInfo(name = "stream_icon")
    private String streamIcon;

    @Json(name = "vod_url")
    @ColumnInfo(name = "vod_url")
    private String vodUrl;

    @Json(name = "category_id")
    @ColumnInfo(name = "category_id")
    private String categoryId;

    @Json(name = "genre")
    @ColumnInfo(name = "genre")
    private String genre;

    @Json(name = "country")
    @ColumnInfo(name = "country")
    private String country;

    @Json(name = "year")
    @ColumnInfo(name = "year")
    private String year;

    /**
     * A primitive int, so a missing resolution key reads as 0. A non-integer JSON value makes
     * Moshi fail the whole list.
     */
    @Json(name = "resolution")
    @ColumnInfo(name = "resolution")
    private int resolution;

    /**
     * 1 marks a favourite movie, 0 otherwise.
     */
    @ColumnInfo(name = "favorite")
    private int favorite;

    /**
     * Id of the favourite category the movie was added to.
     */
    @ColumnInfo(name = "fav_cat_id")
    private int fav_cat_id;

    /**
     * Saved playback position, stored in the column duration.
     */
    @ColumnInfo(name = "duration")
    private int playerTime;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * Room finds getFav_cat_id and setFav_cat_id by the field name fav_cat_id, so all three names
     * must change together.
     */
    public int getFav_cat_id() {
        return fav_cat_id;
    }

    public void setFav_cat_id(int fav_cat_id) {
        this.fav_cat_id = fav_cat_id;
    }

    public int getPlayerTime() {
        return playerTime;
    }

    /**
     * The field and its column have different names, but Room matches accessors by field name.
     * Renaming playerTime therefore means renaming its getter and setter too.
     */
    public void setPlayerTime(int playerTime) {
        this.playerTime = playerTime;
    }

}
