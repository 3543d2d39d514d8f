/*
 * Gives the UI live-TV, login, recording, EPG, trailer and user-agent data, and reads and writes
 * channel favorites and saved rows through the local database. Each network method creates a new
 * LiveData and sets it to loading at once. It then enqueues one Retrofit call whose callback
 * replaces that value with a success or error Resource, so every call hands back its own stream.
 * init must run before getInstance. Database writes run on threads they start themselves, while
 * the plain reads run on the caller's thread.
 */
package app.quamedex.com.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.TrailerModel;
import app.quamedex.com.data.model.favorite.FavoriteCategory;
import app.quamedex.com.data.model.filter.FilterModel;
import app.quamedex.com.data.model.guide.Epg;
import app.quamedex.com.data.model.lastUpdateModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.model.liveChannels.RecordResponse;
import app.quamedex.com.data.model.login.LoginCodeBody;
import app.quamedex.com.data.model.login.LoginResponse;
import app.quamedex.com.data.model.login.MacResponse;
import app.quamedex.com.data.remote.ZalRetrofitService;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import com.google.android.exoplayer2.util.Log;

import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveZalRepository {
    /**
     * Single shared instance; it stays null until init runs, and each later init call replaces it.
     */
    private static LiveZalRepository INSTANCE = null;
    private static final String CHANNEL_ACTION = "get_live_streams";
    private static final String CATEGORY_ACTION = "get_live_categories";
    private ZalRetrofitService retrofitService;
    private PreferencesHelper sharedPreference;
    private ZalDB db;


    /**
     * Private so that instances are created only through init, which keeps one repository per
     * process.
     */
    private LiveZalRepository(ZalRetrofitService retrofitService, PreferencesHelper sharedPreference, ZalDB db) {
        this.retrofitService = retrofitService;
        this.sharedPreference = sharedPreference;
        this.db = db;
    }

    public static void init(ZalRetrofitService retrofitService, PreferencesHelper sharedPreference, ZalDB db) {
        INSTANCE = new LiveZalRepository(retrofitService, sharedPreference, db);
    }

    /**
     * Throws rather than creating a default instance, because the service, preferences and
     * database it needs can only come from init.
     */
    public static LiveZalRepository getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else
            throw new RuntimeException("Must call init first.");
    }


    /**
     * setValue on a LiveData must run on the main thread, so this method and the other network
     * methods are called from it. Retrofit on Android delivers enqueue callbacks there as well.
     */
    public LiveData<Resource<MacResponse>> generateMacLiveData(String basurl, String mac) {
        MutableLiveData<Resource<MacResponse>> macLiveData = new MutableLiveData<>();
        macLiveData.setValue(Resource.loading(null));
        retrofitService.getMac(basurl, mac).enqueue(new Callback<MacResponse>() {
            @Override
            public void onResponse(Call<MacResponse> call, Response<MacResponse> response) {
                MacResponse macResponse = response.body();
                // The status is matched against "success" exactly and case-sensitively; any other
                // text posts the generic error.
                if (macResponse.getStatus().equals("success"))
                    macLiveData.setValue(Resource.success(macResponse));
                else
                    macLiveData.setValue(Resource.error("Error happened", null));
            }

            @Override
            public void onFailure(Call<MacResponse> call, Throwable t) {
                macLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return macLiveData;
    }

    /**
     * A null body, missing user info and an auth value other than 1 all post the same
     * inactive-code message, so the UI cannot tell them apart.
     */
    public LiveData<Resource<LoginResponse>> getLoginMacLiveData(String basurl, String mac) {
        MutableLiveData<Resource<LoginResponse>> loginLiveData = new MutableLiveData<>();
        loginLiveData.setValue(Resource.loading(null));
        retrofitService.login(basurl, mac).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null && loginResponse.getUserInfo() != null) {
                    if (loginResponse.getUserInfo().getAuth() == 1)
                        loginLiveData.setValue(Resource.success(loginResponse));
                    else
                        loginLiveData.setValue(Resource.error("Your Mac Activation Code is not Active", null));
                } else {
                    loginLiveData.setValue(Resource.error("Your Mac Activation Code is not Active", null));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loginLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return loginLiveData;
    }

    public LiveData<Resource<LoginResponse>> getLoginCodeLiveData(String basurl, LoginCodeBody loginCodeBody) {
        MutableLiveData<Resource<LoginResponse>> loginLiveData = new MutableLiveData<>();
        loginLiveData.setValue(Resource.loading(null));
        // The login body is split into its code, mac, udi and app fields and sent as separate
        // request parameters.
        retrofitService.loginCode(basurl, loginCodeBody.getCode(), loginCodeBody.getMac(), loginCodeBody.getUdi(), loginCodeBody.getApp()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null) {
                    // When login is refused, the error text is the server's own status string, so
                    // whatever the server writes there is what the UI shows.
                    if (loginResponse.getUserInfo() != null && loginResponse.getUserInfo().getAuth() == 1)
                        loginLiveData.setValue(Resource.success(loginResponse));
                    else
                        loginLiveData.setValue(Resource.error(loginResponse.getStatus(), null));

                } else loginLiveData.setValue(Resource.error("Data Error", null));
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loginLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return loginLiveData;
    }

    public LiveData<Resource<LoginResponse>> getLoginUserLiveData(String basurl, String userName, String password) {
        MutableLiveData<Resource<LoginResponse>> loginLiveData = new MutableLiveData<>();
        loginLiveData.setValue(Resource.loading(null));
        // A new random number from getNumber is sent with each login attempt, so two attempts with
        // the same credentials still send different values.
        retrofitService.login(basurl, userName, password, getNumber()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null) {
                    if (loginResponse.getUserInfo().getAuth() == 1)
                        loginLiveData.setValue(Resource.success(loginResponse));
                    else
                        loginLiveData.setValue(Resource.error("Invalid userName or password", null));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                Log.e("onFailure", t.getMessage());
                loginLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return loginLiveData;
    }

    /**
     * Success is posted only when a body is present and its status is exactly "success".
     */
    public LiveData<Resource<RecordResponse>> getRecordLiveData(String baseUrl) {
        MutableLiveData<Resource<RecordResponse>> recordLiveData = new MutableLiveData<>();
        recordLiveData.setValue(Resource.loading(null));
        retrofitService.record(baseUrl).enqueue(new Callback<RecordResponse>() {
            @Override
            public void onResponse(Call<RecordResponse> call, Response<RecordResponse> response) {
                RecordResponse recordResponse = response.body();
                if (recordResponse != null && recordResponse.getStatus().equals("success"))
                    recordLiveData.setValue(Resource.success(recordResponse));
            }

            @Override
            public void onFailure(Call<RecordResponse> call, Throwable t) {
                recordLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return recordLiveData;
    }

    /**
     * Unlike the other calls, this LiveData holds the raw body with no Resource wrapper and no
     * loading value. The body is whatever Retrofit returns, which is null for a non-2xx reply.
     */
    public LiveData<ResponseBody> getRecordDownloadLiveData(String baseUrl) {
        MutableLiveData<ResponseBody> recordLiveData = new MutableLiveData<>();
        retrofitService.downloadRecord(baseUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                recordLiveData.setValue(response.body());

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        return recordLiveData;
    }


    // Random number between 5 and 1000 sent along with the login request
    private int getNumber() {
        // nextInt(996) returns 0 to 995, so adding 5 gives 5 to 1000, both ends included.
        return new Random().nextInt(996) + 5;
    }


    /**
     * The flag is set on the passed object at once on the calling thread, so the UI holding it
     * sees the change before the database write starts. The write runs on a new thread and sends
     * no completion signal.
     */
    public void AddChannelToFavorites(final ChannelModel channel) {
        channel.setFavorite(1);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateChannel(channel);
            }
        }.start();
    }

    /**
     * Mirror of AddChannelToFavorites: the flag is cleared in memory first, then the same update
     * call writes it on a new thread.
     */
    public void RemoveChannelFromFavorites(final ChannelModel channel) {
        channel.setFavorite(0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateChannel(channel);
            }
        }.start();
    }

    /**
     * Runs synchronously on the caller's thread, unlike the favorite writes, which start their own
     * threads.
     */
    public ChannelModel getChannelById(int id) {
        return db.getDao().getChannelById(id);
    }

    public List<ChannelModel> getAllChannelsForChannelNumberSearch() {
        return db.getDao().getAllChannelsForChannelNumberSearch();
    }

    /**
     * Returns before the clears finish, and callers get no signal when they are done.
     */
    public void clearDB() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The four clears run one after another on the same thread. Last-update and
                // favorite-category rows, which this class also reads, are not cleared here.
                db.getDao().clearCategories();
                db.getDao().clearChannels();
                db.getDao().clearMovies();
                db.getDao().clearMoviesCategories();
            }
        }.start();
    }

    /**
     * user, pass, action and stream_id are passed to the service unchanged, so the caller chooses
     * which info action is requested.
     */
    public LiveData<Resource<Epg>> getChannelInfoLiveData(String basurl, String user, String pass, String action, String stream_id) {
        MutableLiveData<Resource<Epg>> epgLiveData = new MutableLiveData<>();
        epgLiveData.setValue(Resource.loading(null));
        retrofitService.getChannelInfo(basurl, user, pass, action, stream_id).enqueue(new Callback<Epg>() {
            @Override
            public void onResponse(Call<Epg> call, Response<Epg> response) {
                Epg epg = response.body();
                // A null body (an error code or an empty answer) is a data error.
                if (epg != null)
                    epgLiveData.setValue(Resource.success(epg));
                else
                    epgLiveData.setValue(Resource.error("Data Error", null));


            }

            @Override
            public void onFailure(Call<Epg> call, Throwable t) {
                epgLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return epgLiveData;
    }

    /**
     * Maps a numeric tab to a stored type string. For example, type 1 reads "series", and any
     * value outside 0 to 2, such as 5, returns every last-update row.
     */
    public LiveData<List<lastUpdateModel>> getLastUpdatesList(int type) {
        switch (type) {
            case 0:
                return db.getDao().getLastUpdateByType("movie");
            case 1:
                return db.getDao().getLastUpdateByType("series");
            case 2:
                return db.getDao().getLastUpdateByType("live");
            default:
                return db.getDao().getAllLastUpdate();
        }
    }

    /**
     * The insert runs on its own thread, so a following getFavoriteCategories call may not see the
     * new row yet.
     */
    public void addNewFavoriteCategory(final FavoriteCategory category) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().insertFavoriteCategory(category);
            }
        }.start();
    }

    /**
     * Returns the DAO's LiveData directly, with no Resource wrapper or loading value.
     */
    public LiveData<List<FavoriteCategory>> getFavoriteCategories(String favType) {
        return db.getDao().getFavoriteCategory(favType);
    }

    public LiveData<Resource<FilterModel>> getFiltersLiveData(String baseUrl) {

        MutableLiveData<Resource<FilterModel>> filterLiveData = new MutableLiveData<>();
        filterLiveData.setValue(Resource.loading(null));
        retrofitService.getFilter(baseUrl).enqueue(new Callback<FilterModel>() {
            @Override
            public void onResponse(Call<FilterModel> call, Response<FilterModel> response) {
                FilterModel model = response.body();
                // Only a non-null body is posted, as a success.
                if (model != null)
                    filterLiveData.setValue(Resource.success(model));


            }

            @Override
            public void onFailure(Call<FilterModel> call, Throwable t) {
                filterLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return filterLiveData;
    }

    /**
     * A missing body is posted as "No Trailer Available", which keeps an empty answer distinct
     * from a connection error.
     */
    public LiveData<Resource<TrailerModel>> getTrailerLiveData(String basUrl, String youtube_id) {
        MutableLiveData<Resource<TrailerModel>> trailerLiveData = new MutableLiveData<>();
        trailerLiveData.setValue(Resource.loading(null));
        retrofitService.getTrailerVideo(basUrl, youtube_id).enqueue(new Callback<TrailerModel>() {
            @Override
            public void onResponse(Call<TrailerModel> call, Response<TrailerModel> response) {
                TrailerModel model = response.body();
                if (model != null)
                    trailerLiveData.setValue(Resource.success(model));
                else
                    trailerLiveData.setValue(Resource.error("No Trailer Available", null));

            }

            @Override
            public void onFailure(Call<TrailerModel> call, Throwable t) {
                trailerLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return trailerLiveData;
    }



    /**
     * The full link is passed to the service as given, and the reply body is read as a single
     * String.
     */
    public LiveData<Resource<String>> getUserAgent(String UserAgentLink) {

        MutableLiveData<Resource<String>> agentLiveData = new MutableLiveData<>();
        agentLiveData.setValue(Resource.loading(null));
        retrofitService.getUserAgent(UserAgentLink).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s=response.body();
                if(s!=null)
                    agentLiveData.setValue(Resource.success(s));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" before it is
                // logged.
                Log.e("onResponse", String.valueOf(t.getMessage()));
                Log.e("onResponse",UserAgentLink);
                agentLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return agentLiveData;
    }

}
