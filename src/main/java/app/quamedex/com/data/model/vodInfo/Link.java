/*
 * Holds one link's quality label, which Moshi fills from the JSON field "quality"; callers can
 * only read it.
 */
package app.quamedex.com.data.model.vodInfo;

import com.squareup.moshi.Json;

/**
 * A playable link of a movie, labelled by its quality.
 */
public class Link {

    @Json(name = "quality")
    private String quality;

    public String getQuality() {
        return quality;
    }

}
