/*
 * Carries the stream's container extension, which Moshi fills from the JSON field
 * "container_extension"; it stays null when that field is absent.
 */
package app.quamedex.com.data.model.vodInfo;

import com.squareup.moshi.Json;

/**
 * The "movie_data" part of VodInfo; containerExtension is the file extension of the stream (for
 * example "mkv").
 */
public class MovieData {

    @Json(name = "container_extension")
    private String containerExtension;

    public String getContainerExtension() {
        return containerExtension;
    }

}
