/*
 * Read-only text values that Moshi fills from the info object of one movie's details; there are no
 * setters. Numeric values such as rating and duration are kept as strings too, so callers must
 * parse them before any arithmetic.
 */
package app.quamedex.com.data.model.vodInfo;

import com.squareup.moshi.Json;

/**
 * The "info" part of VodInfo. Every value is text, as the screens show it; a value stays null when
 * its key is absent.
 */
public class Info {

    @Json(name = "releasedate")
    private String releasedate;
    @Json(name = "genre")
    private String genre;
    @Json(name = "plot")
    private String plot;
    @Json(name = "cast")
    private String cast;
    @Json(name = "director")
    private String director;
    @Json(name = "rating")
    private String rating;
    @Json(name = "duration")
    private String duration;
    /**
     * Holds the trailer value exactly as sent; nothing in this class turns it into a full link.
     */
    @Json(name = "youtube_trailer")
    private String youtubeTrailer;

    public String getReleasedate() {
        return releasedate;
    }

    public String getGenre() {
        return genre;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getRating() {
        return rating;
    }

    public String getDuration() {
        return duration;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

}
