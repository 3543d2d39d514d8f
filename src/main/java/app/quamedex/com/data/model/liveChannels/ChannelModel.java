/*
 * One live channel, used both as the Moshi result of the channel list and as a row of the channel
 * table, so the parsed object goes into Room unchanged. Fields taken from the JSON carry both
 * @Json and @ColumnInfo. favorite and order carry only @ColumnInfo, so they are 0 on a freshly
 * parsed object until set. Room reads and writes through the getter and setter pairs, so every
 * stored field needs both.
 */
package app.quamedex.com.data.model.liveChannels;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

/**
 * Room entity for table "channel", parsed by Moshi from the get_live_streams list. streamId is the
 * primary key, so inserting the same id again is ignored by the DAO. favorite and order are kept
 * locally and are not part of the JSON.
 */
@Entity(tableName = "channel")
public class ChannelModel {

    /**
     * num is text, so ordering by this column puts "10" before "9".
     */
    @Json(name = "num")
    @ColumnInfo(name = "num")
    private String num;

    @Json(name = "name")
    @ColumnInfo(name = "name")
    private String name;

    /**
     * An int key: a missing stream_id parses as 0, so every parsed channel must carry one to get
     * its own row.
     */
    @Json(name = "stream_id")
    @ColumnInfo(name = "stream_id")
    @PrimaryKey
    private int streamId;

    @Json(name = "stream_icon")
    @ColumnInfo(name = "stream_icon")
    private String streamIcon;

    /**
     * Boxed, so it stays null when the JSON has no tv_archive key.
     */
    @Json(name = "tv_archive")
    @ColumnInfo(name = "tv_archive")
    private Integer tvArchive;

    @Json(name = "category_id")
    @ColumnInfo(name = "category_id")
    private String categoryId;

    /**
     * 1 marks a favourite channel, 0 otherwise.
     */
    @ColumnInfo(name = "favorite")
    private int favorite;

    /**
     * The column name order is an SQL keyword, so queries must quote it in backticks.
     */
    @ColumnInfo(name = "order")
    private int order;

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

    public Integer getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(Integer tvArchive) {
        this.tvArchive = tvArchive;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
