/*
 * Declares the Retrofit endpoints the app calls. Each method takes a full request URL through
 * @Url, which overrides any base URL, and adds its other arguments as query parameters. Each
 * method returns an unexecuted Call, so the caller must execute or enqueue it before any request
 * is sent. The live, movie and series listings share one parameter pattern: username, password, an
 * action value and a numeric parameter. Login, activation, update, trailer and recording calls use
 * their own parameters. Responses are converted into the model types by the converter the Retrofit
 * instance is built with, except the raw ResponseBody download.
 */
package app.quamedex.com.data.remote;

import app.quamedex.com.data.model.TrailerModel;
import app.quamedex.com.data.model.filter.FilterModel;
import app.quamedex.com.data.model.guide.Epg;
import app.quamedex.com.data.model.lastUpdateModel;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.model.liveChannels.RecordResponse;
import app.quamedex.com.data.model.login.LoginResponse;
import app.quamedex.com.data.model.login.MacResponse;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.model.recordedChannel.RecordedChannel;
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.quamedex.com.data.model.update.UpdateModel;
import app.quamedex.com.data.model.vodInfo.VodInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ZalRetrofitService {

    /**
     * Sends uid as the only query parameter. As with every String query argument here, a null uid
     * is left out of the URL rather than sent as an empty value.
     */
    @Headers("Cache-control: no-cache")
    @GET
    Call<MacResponse> getMac(@Url String url, @Query("uid") String uid);

    /**
     * This is one of two overloads named login. Java picks this one for two String arguments, and
     * it sends only the mac parameter.
     */
    @Headers("Cache-control: no-cache")
    @GET
    Call<LoginResponse> login(@Url String url,  @Query("mac") String mac);

    @Headers("Cache-control: no-cache")
    @GET
    Call<FilterModel> getFilter(@Url String url);

    @Headers("Cache-control: no-cache")
    @GET
    Call<RecordResponse> record(@Url String url);

    //****************Rest API******************
    @Headers("Content-Type: application/json")
    @GET
    Call<List<lastUpdateModel>> lastUpdate(@Url String url);

    /**
     * Returns the raw body without conversion, so the caller reads the bytes itself and must close
     * the ResponseBody to release the connection.
     */
    @Headers("Cache-control: no-cache")
    @GET()
    Call<ResponseBody> downloadRecord(@Url String url);

    /**
     * All four query values are Strings, so any that are null are dropped from the URL. The query
     * names differ from the Java parameter names; for example, activeCode is sent as activecode
     * and macAddress as macAddress.
     */
    @Headers("Cache-control: no-cache")
    @GET
    Call<LoginResponse> loginCode(@Url String url, @Query("activecode") String activeCode,
                                  @Query("macAddress") String macAddress, @Query("uid") String uid,
                                  @Query("app") String app);

    @Headers("Cache-control: no-cache")
    @GET()
    Call<TrailerModel> getTrailerVideo(@Url String url, @Query("id") String id);

    /**
     * Only the URL selects the update source, and the body is parsed into UpdateModel.
     */
    @Headers("Cache-control: no-cache")
    @GET
    Call<UpdateModel> getUpdate(@Url String url);

    /**
     * The int number is a primitive, so it is always sent; for example, a caller passing zero
     * produces number=0 in the query.
     */
    @Headers("Cache-control: no-cache")
    @GET
    Call<LoginResponse> login(@Url String url, @Query("username") String username,
                              @Query("password") String password, @Query("number") int number);

    //CHANNELS

    @GET
    @Headers("Cache-control: no-cache")
    Call<List<LiveCategoryModel>> categories(@Url String url, @Query("username") String username,
                                             @Query("password") String password,
                                             @Query("action") String action, @Query("number") int number);

    /**
     * Takes the same parameters as categories. Only the action value and the result type differ,
     * so the server tells the two requests apart by action.
     */
    @GET
    @Headers("Cache-control: no-cache")
    Call<List<ChannelModel>> channels(@Url String url, @Query("username") String username,
                                      @Query("password") String password,
                                      @Query("action") String action, @Query("number") int number);

    /**
     * Sends stream_id instead of number to pick one channel, and returns a single Epg object
     * rather than a list.
     */
    @GET
    @Headers("Cache-control: no-cache")
    Call<Epg> getChannelInfo(@Url String url, @Query("username") String username,
                             @Query("password") String password,
                             @Query("action") String action, @Query("stream_id") String streamId);

    //MOVIES

    @GET
    @Headers("Cache-control: no-cache")
    Call<List<MoviesCategoriesModel>> moviesCategories(@Url String url, @Query("username") String username,
                                                       @Query("password") String password,
                                                       @Query("action") String action,
                                                       @Query("number") int number);

    @GET
    @Headers("Cache-control: no-cache")
    Call<List<MoviesModel>> movies(@Url String url, @Query("username") String username,
                                   @Query("password") String password,
                                   @Query("action") String action,
                                   @Query("number") int number);

    /**
     * Both getVodInfo and getSeriesInfo parse into VodInfo. They differ only in sending vod_id or
     * series_id alongside the action.
     */
    @Headers("Cache-control: no-cache")
    @GET
    Call<VodInfo> getVodInfo(@Url String url, @Query("username") String username,
                             @Query("password") String password,
                             @Query("action") String action, @Query("vod_id") String vod_id);

    //SERIES

    @Headers("Cache-control: no-cache")
    @GET
    Call<VodInfo> getSeriesInfo(@Url String url, @Query("username") String username,
                                @Query("password") String password,
                                @Query("action") String action, @Query("series_id") String series_id);

    @Headers("Cache-control: no-cache")
    @GET
    Call<List<RecordedChannel>> recorded(@Url String url);

    /**
     * This is the only endpoint without the no-cache header, so an HTTP cache configured on the
     * client may answer it. A Call<String> needs a converter that can produce a String from the
     * body.
     */
    @GET
    Call<String> getUserAgent(@Url String url);

    @GET
    @Headers("Cache-control: no-cache")
    Call<List<SeriesCategoriesModel>> seriesCategories(@Url String url, @Query("username") String username,
                                                       @Query("password") String password,
                                                       @Query("action") String action,
                                                       @Query("number") int number);


    @GET
    @Headers("Cache-control: no-cache")
    Call<List<SeriesModel>> series(@Url String url, @Query("username") String username,
                                   @Query("password") String password,
                                   @Query("action") String action,
                                   @Query("number") int number);

    /**
     * Unlike the other listing calls, this one names its query parameters user, pass, cat and ser,
     * and passes both a category id and a series id with number.
     */
    @GET
    @Headers("Cache-control: no-cache")
    Call<List<EpisodeModel>> episodes(@Url String url, @Query("user") String username, @Query("pass") String password, @Query("cat") String category, @Query("ser") String series, @Query("number") int number);
}
