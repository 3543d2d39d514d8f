/*
 * Holds one field that Moshi maps from the JSON key video; it has no setter.
 */
package app.quamedex.com.data.model;

import com.squareup.moshi.Json;

/**
 * Moshi response of the trailer call; video is the playable URL, null when the key is absent.
 */
public class TrailerModel {

    @Json(name = "video")
    private String video;

    public String getVideo() {
        return video;
    }

}
