/*
 * Serves movie and series detail lookups over the network and writes movie favorites to the local
 * database. It is a process-wide singleton that init must create before getInstance is used. Each
 * info method sets a new LiveData to loading, enqueues one Retrofit call, and replaces the value
 * with success or an error Resource in the callback. Favorite changes update the passed model in
 * memory first, then persist it on a thread started for that one write.
 */
package app.quamedex.com.data;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.vodInfo.VodInfo;
import app.quamedex.com.data.remote.ZalRetrofitService;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoviesRepository {
    /**
     * Stays null until init runs; a later init call swaps in a new instance.
     */
    private static MoviesRepository INSTANCE = null;

    private ZalRetrofitService retrofitService;
    private PreferencesHelper sharedPreference;
    private ZalDB db;


    private MoviesRepository(ZalRetrofitService retrofitService, PreferencesHelper sharedPreference, ZalDB db) {
        this.retrofitService = retrofitService;
        this.sharedPreference = sharedPreference;
        this.db = db;
    }

    public static void init(ZalRetrofitService retrofitService, PreferencesHelper sharedPreference, ZalDB db) {
        INSTANCE = new MoviesRepository(retrofitService, sharedPreference, db);
    }


    /**
     * Throws instead of creating an instance, since the dependencies can only be supplied through
     * init.
     */
    public static MoviesRepository getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else
            throw new RuntimeException("Must call init first.");
    }



    /**
     * The flag is changed on the calling thread before the background write, so a UI holding the
     * same object sees the new state at once.
     */
    public void AddMovieToFavorites(final MoviesModel movie) {
        movie.setFavorite(1);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateMovies(movie);
            }
        }.start();
    }

    /**
     * Same path as AddMovieToFavorites, with the flag set to 0.
     */
    public void RemoveMovieFromFavorites(final MoviesModel movie) {
        movie.setFavorite(0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateMovies(movie);
            }
        }.start();
    }

    /**
     * A null body and a body whose info part is null both post the same "No Info" error, so
     * observers see one error for either case.
     */
    public LiveData<Resource<VodInfo>> getVodInfoLiveData(String basurl, String user, String pass, String action, String vod_id) {
        MutableLiveData<Resource<VodInfo>> vodInfoLiveData = new MutableLiveData<>();
        vodInfoLiveData.setValue(Resource.loading(null));
        retrofitService.getVodInfo(basurl, user, pass, action, vod_id).enqueue(new Callback<VodInfo>() {
            @Override
            public void onResponse(Call<VodInfo> call, Response<VodInfo> response) {
                VodInfo vodInfo = response.body();
                if (vodInfo != null) {
                    if (vodInfo.getInfo() != null)
                        vodInfoLiveData.setValue(Resource.success(vodInfo));
                    else
                        vodInfoLiveData.setValue(Resource.error("No Info", null));

                } else
                    vodInfoLiveData.setValue(Resource.error("No Info", null));
            }

            @Override
            public void onFailure(Call<VodInfo> call, Throwable t) {

                vodInfoLiveData.setValue(Resource.error("Connection Error", null));
            }
        });
        return vodInfoLiveData;
    }

    /**
     * Same result handling as getVodInfoLiveData, but it calls the series-info service method. The
     * answer is still parsed into VodInfo.
     */
    public LiveData<Resource<VodInfo>> getSeriesInfoLiveData(String basurl, String user, String pass, String action, String Series_id) {
        MutableLiveData<Resource<VodInfo>> seriesInfoLiveData = new MutableLiveData<>();
        seriesInfoLiveData.setValue(Resource.loading(null));
        retrofitService.getSeriesInfo(basurl, user, pass, action, Series_id).enqueue(new Callback<VodInfo>() {
            @Override
            public void onResponse(Call<VodInfo> call, Response<VodInfo> response) {
                VodInfo vodInfo = response.body();
                if (vodInfo != null) {
                    if (vodInfo.getInfo() != null)
                        seriesInfoLiveData.setValue(Resource.success(vodInfo));
                    else
                        seriesInfoLiveData.setValue(Resource.error("No Info", null));

                } else
                    seriesInfoLiveData.setValue(Resource.error("No Info", null));
            }

            @Override
            public void onFailure(Call<VodInfo> call, Throwable t) {

                seriesInfoLiveData.setValue(Resource.error("Connection Error", null));
                // The error is posted first and the failure is logged afterwards. String.valueOf
                // keeps a null message from reaching Log.e as null.
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
        return seriesInfoLiveData;
    }




}
