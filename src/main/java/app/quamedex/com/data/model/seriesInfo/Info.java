package app.quamedex.com.data.model.seriesInfo;

/**
 * The "info" part of SeriesInfo. No field is read, so none is mapped.
 */
public class Info {

}
