package app.quamedex.com.data.model.liveChannels;

/**
 * Element of ChannelInfoResponse's epg_listings. No field is read, so none is mapped.
 */
public class EpgListing {

}
