/*
 * Read-only holder that Moshi fills from one guide entry; there are no setters, so the values stay
 * as parsed.
 */
package app.quamedex.com.data.model.guide;

import com.squareup.moshi.Json;

/**
 * One programme of Epg.epg_listings. Start and stop are unix seconds kept as text; has_archive is 1
 * when the programme can be replayed. Title and description are kept as the server sends them.
 */
public class EpgListing {

    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    /**
     * Kept as strings, so callers must parse them to numbers before comparing times. Text
     * comparison goes wrong when the lengths differ.
     */
    @Json(name = "start_timestamp")
    private String startTimestamp;
    @Json(name = "stop_timestamp")
    private String stopTimestamp;
    /**
     * A primitive int, so a missing has_archive key leaves 0, which reads as no archive.
     */
    @Json(name = "has_archive")
    private int has_archive;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public int getHas_archive() {
        return has_archive;
    }

}
