package app.quamedex.com.data.model.seriesInfo;

/**
 * Element of SeriesInfo's seasons. No field is read, so none is mapped.
 */
public class Season {

}
