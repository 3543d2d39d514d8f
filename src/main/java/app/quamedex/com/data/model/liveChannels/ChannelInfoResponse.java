/*
 * Carries the epg_listings array from a channel-info response; the list is null when the key is
 * missing.
 */
package app.quamedex.com.data.model.liveChannels;

import com.squareup.moshi.Json;

import java.util.List;

public class ChannelInfoResponse {
    @Json(name = "epg_listings")
    private List<EpgListing> epgListings;

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }

    public void setEpgListings(List<EpgListing> epgListings) {
        this.epgListings = epgListings;
    }

}
