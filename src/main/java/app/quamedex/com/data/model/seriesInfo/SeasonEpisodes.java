package app.quamedex.com.data.model.seriesInfo;

/**
 * Element of one season's list in Episodes. No field is read, so none is mapped.
 */
public class SeasonEpisodes {

}
