/*
 * A single read-only field that Moshi fills; status is null when the key is missing.
 */
package app.quamedex.com.data.model.liveChannels;

import com.squareup.moshi.Json;

/**
 * Moshi response of the record call; status is "success" when the recording was accepted.
 */
public class RecordResponse {

    @Json(name = "status")
    private String status;

    public String getStatus() {
        return status;
    }

}
