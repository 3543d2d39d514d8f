/*
 * A read-only pair that Moshi fills; either value is null when its key is missing, and img is only
 * URL text that is not loaded here.
 */
package app.quamedex.com.data.model.recordedChannel;

import com.squareup.moshi.Json;

/**
 * Moshi element of the recorded channels list: a channel name and its image URL.
 */
public class RecordedChannel {

    @Json(name = "name")
    private String name;
    @Json(name = "img")
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

}
