/*
 * Fetches series episodes and recorded channels over the network and writes series favorites and
 * episode rows to the local database. init must create the singleton before getInstance. The
 * network methods set a new LiveData to loading and replace it in the Retrofit callback. A
 * successful episode fetch also stores the list in the database on a separate thread while keeping
 * the playback positions that were already saved.
 */
package app.quamedex.com.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.recordedChannel.RecordedChannel;
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.remote.ZalRetrofitService;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesRepository {
    private static SeriesRepository INSTANCE = null;

    private ZalRetrofitService retrofitService;
    private PreferencesHelper sharedPreference;
    private ZalDB db;


    private SeriesRepository(ZalRetrofitService retrofitService, PreferencesHelper sharedPreference, ZalDB db) {
        this.retrofitService = retrofitService;
        this.sharedPreference = sharedPreference;
        this.db = db;
    }

    public static void init(ZalRetrofitService retrofitService, PreferencesHelper sharedPreference, ZalDB db) {
        INSTANCE = new SeriesRepository(retrofitService, sharedPreference, db);
    }


    /**
     * Throws until init has supplied the service, preferences and database.
     */
    public static SeriesRepository getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else
            throw new RuntimeException("Must call init first.");
    }

    /**
     * The new list is posted as success right away, without waiting for the database work on the
     * background thread. Observers therefore get the server's objects, not the rows with restored
     * positions.
     */
    public LiveData<Resource<List<EpisodeModel>>> getEpisodesLiveData(String basUrl, String userName, String password, String cate_id, String serId) {
        MutableLiveData<Resource<List<EpisodeModel>>> episodesLiveData = new MutableLiveData<>();
        episodesLiveData.setValue(Resource.loading(null));
        // A new random number from getNumber goes with each episodes request.
        retrofitService.episodes(basUrl, userName, password, cate_id, serId, getNumber()).enqueue(new Callback<List<EpisodeModel>>() {
            @Override
            public void onResponse(Call<List<EpisodeModel>> call, Response<List<EpisodeModel>> response) {
                List<EpisodeModel> episodeModels = response.body();
                if (episodeModels != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            // Keep the saved playback positions of episodes that are replaced by the new list
                            List<EpisodeModel> episodeModelList = db.getDao().getSeriesEpisodesForUpdate(Integer.valueOf(serId));
                            // Integer.valueOf(serId) above throws NumberFormatException for a
                            // non-numeric id. That happens inside this thread, so neither the
                            // insert nor the restore runs.
                            db.getDao().insertEpisodes(episodeModels.toArray(new EpisodeModel[]{}));
                            for (EpisodeModel episodeModel : episodeModelList)
                                db.getDao().updateEpisodeById(episodeModel.getId(), episodeModel.getPlayerTime());
                        }
                    }.start();
                    episodesLiveData.setValue(Resource.success(episodeModels));
                } else
                    episodesLiveData.setValue(Resource.error("Can't get Episodes", null));
            }

            @Override
            public void onFailure(Call<List<EpisodeModel>> call, Throwable t) {
                episodesLiveData.setValue(Resource.error("Can't get Episodes", null));
            }
        });
        return episodesLiveData;
    }

    public LiveData<Resource<List<RecordedChannel>>> getRecordedLiveData(String baseUrl) {
        MutableLiveData<Resource<List<RecordedChannel>>> recordedLiveData = new MutableLiveData<>();
        recordedLiveData.setValue(Resource.loading(null));
        retrofitService.recorded(baseUrl).enqueue(new Callback<List<RecordedChannel>>() {
            @Override
            public void onResponse(Call<List<RecordedChannel>> call, Response<List<RecordedChannel>> response) {
                List<RecordedChannel> recordedChannels = response.body();
                // A null body posts the same error as a failed call.
                if (recordedChannels != null) {
                    recordedLiveData.setValue(Resource.success(recordedChannels));
                } else
                    recordedLiveData.setValue(Resource.error("Can't get Recorded", null));
            }

            @Override
            public void onFailure(Call<List<RecordedChannel>> call, Throwable t) {
                recordedLiveData.setValue(Resource.error("Can't get Recorded", null));
            }
        });
        return recordedLiveData;
    }

    // Random number between 5 and 1000 sent along with the episodes request
    private int getNumber() {
        // nextInt(996) yields 0 to 995, and adding 5 gives a value from 5 to 1000 inclusive.
        return new Random().nextInt(996) + 5;
    }


    /**
     * The flag is set on the object at once; the database update runs later on a new thread and
     * reports no completion.
     */
    public void AddSeriesToFavorites(final SeriesModel seriesModel) {
        seriesModel.setFavorite(1);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateSeries(seriesModel);
            }
        }.start();
    }

    /**
     * Same path as AddSeriesToFavorites, with the flag cleared to 0.
     */
    public void RemoveSeriesFromFavorites(final SeriesModel seriesModel) {
        seriesModel.setFavorite(0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateSeries(seriesModel);
            }
        }.start();
    }
}
