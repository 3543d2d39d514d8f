/*
 * One series, parsed by Moshi from the series list and stored by Room as a row of the series table
 * from the same object. Fields taken from the JSON carry both annotations. favorite, fav_cat_id,
 * playerTime, selectedEpisod and order carry only @ColumnInfo, so they are 0 on a freshly parsed
 * object. Room maps each column through its getter and setter pair, so every stored field needs
 * both.
 */
package app.quamedex.com.data.model.series;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

/**
 * Room entity for table "series", parsed by Moshi from the get_series list. The series id is
 * stored in the column stream_id, which the DAO queries, and is the primary key. favorite,
 * fav_cat_id, playerTime, selectedEpisod and order are kept locally; selectedEpisod is stored in
 * the column total_episode, which the DAO's position queries use.
 */
@Entity(tableName = "series")
public class SeriesModel {

    @Json(name = "name")
    @ColumnInfo(name = "name")
    private String name;

    /**
     * Three names for one value: field seriesId, JSON key series_id and column stream_id. A
     * missing series_id parses as 0, so each series must carry one to get its own key.
     */
    @Json(name = "series_id")
    @ColumnInfo(name = "stream_id")
    @PrimaryKey
    private int seriesId;

    @Json(name = "cover")
    @ColumnInfo(name = "cover")
    private String cover;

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
     * Text, so a value like "7.5" is kept exactly as sent, and ordering by this column compares it
     * as text.
     */
    @Json(name = "rating")
    @ColumnInfo(name = "rating")
    private String rating;

    /**
     * A primitive int, so a missing key reads as 0, and a non-integer value makes Moshi reject the
     * list.
     */
    @Json(name = "resolution")
    @ColumnInfo(name = "resolution")
    private int resolution;

    /**
     * 1 marks a favourite series, 0 otherwise.
     */
    @ColumnInfo(name = "favorite")
    private int favorite;

    /**
     * Id of the favourite category the series was added to.
     */
    @ColumnInfo(name = "fav_cat_id")
    private int fav_cat_id;

    /**
     * Unlike MoviesModel, which stores its position in the column duration, this model gives
     * playerTime its own column, player_time.
     */
    @ColumnInfo(name = "player_time")
    private int playerTime;

    /**
     * Adapter position of the last selected episode, stored in the column total_episode.
     */
    @ColumnInfo(name = "total_episode")
    private int selectedEpisod;

    /**
     * The column name order is an SQL keyword, so queries must quote it in backticks.
     */
    @ColumnInfo(name = "order")
    private int order;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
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

    public int getFav_cat_id() {
        return fav_cat_id;
    }

    public void setFav_cat_id(int fav_cat_id) {
        this.fav_cat_id = fav_cat_id;
    }

    public int getPlayerTime() {
        return playerTime;
    }

    public void setPlayerTime(int playerTime) {
        this.playerTime = playerTime;
    }

    public int getSelectedEpisod() {
        return selectedEpisod;
    }

    /**
     * Room finds the accessors by the field name selectedEpisod, so the spelling must stay the
     * same in the getter and setter.
     */
    public void setSelectedEpisod(int selectedEpisod) {
        this.selectedEpisod = selectedEpisod;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
