/*
 * Holds the data access for the series screens: two trigger-driven LiveData pipelines fetch
 * episodes and recorded channels through the repository, and the other methods query or update the
 * local database directly. Setting a trigger value makes switchMap call the repository and switch
 * to the LiveData it returns, so observers of getEpisodesLiveData or getRecordedLiveData see only
 * the latest request. The user name and password are read from preferences once, when the view
 * model is created. Lock changes and database clearing run on new threads and return before the
 * write finishes, while the list queries run on the calling thread.
 */
package app.quamedex.com.ui;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.ZalApp;
import app.quamedex.com.data.SeriesRepository;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.lastUpdateModel;
import app.quamedex.com.data.model.recordedChannel.RecordedChannel;
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.data.model.series.Episodes.EpisodesBody;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import java.util.List;

public class SeriesViewModel extends ViewModel {

    private MutableLiveData<EpisodesBody> episodesTrigger = new MutableLiveData<>();
    /**
     * switchMap calls apply each time episodesTrigger gets a value and drops the LiveData from the
     * previous request, so a second loadSeriesEpisodes replaces the first request's results for
     * observers.
     */
    private LiveData<Resource<List<EpisodeModel>>> episodesLiveData = Transformations.switchMap(episodesTrigger, new Function<EpisodesBody, LiveData<Resource<List<EpisodeModel>>>>() {
        @Override
        public LiveData<Resource<List<EpisodeModel>>> apply(EpisodesBody input) {
            // apply runs only after construction, once there is an observer and a trigger value,
            // so repository is already set here even though it is declared further down.
            return repository.getEpisodesLiveData(input.getUrl(), input.getUserName(), input.getPassword(), input.getCatId(), input.getSerId());
        }
    });

    private MutableLiveData<String> recordedTrigger = new MutableLiveData<>();
    private LiveData<Resource<List<RecordedChannel>>> recordedLiveData = Transformations.switchMap(recordedTrigger, new Function<String, LiveData<Resource<List<RecordedChannel>>>>() {
        @Override
        public LiveData<Resource<List<RecordedChannel>>> apply(String input) {
            // The trigger's string is not used: every value set by loadRecordedChannels fetches
            // from the same fixed address.
            return repository.getRecordedLiveData("http://recordings.example/snap/recordedshift.php");
        }
    });

    private PreferencesHelper helper = ZalApp.getPreferencesHelper();
    private ZalDB db = ZalApp.getDb();
    private SeriesRepository repository = SeriesRepository.getInstance();
    /**
     * Field initializers run from top to bottom, so helper is ready here. The credentials are
     * copied once, and later changes in preferences do not reach this instance.
     */
    private String userName = helper.getUserName();
    private String password = helper.getPassword();

    public void loadSeriesEpisodes(String categoryId, String id) {
        // setValue must be called on the main thread. Each call sets a new body object, so apply
        // runs again even when the ids repeat.
        episodesTrigger.setValue(new EpisodesBody("https://series.example/api/apiseries4k.php?", userName, password, categoryId, id));
    }

    public LiveData<Resource<List<EpisodeModel>>> getEpisodesLiveData() {
        return episodesLiveData;
    }



    public LiveData<List<lastUpdateModel>> getLastUpdateByType(String updateType){
        Log.e("updateType",updateType);
        return db.getDao().getAllLastUpdateByType(updateType);
    }



    public void loadRecordedChannels() {
        // Any non-null value will do, since apply ignores it. Setting it again runs apply again.
        recordedTrigger.setValue("df");
    }

    public LiveData<Resource<List<RecordedChannel>>> getRecordedLiveData() {
        return recordedLiveData;
    }

    public List<SeriesCategoriesModel> getCategory() {
        return db.getDao().getSeriesCategoriesList();
    }

    public LiveData<List<SeriesCategoriesModel>> getSeriesCategoryLiveData() {
        return db.getDao().getSeriesCategories();
    }

    public List<SeriesModel> getListSeriesByCategoryId(String id) {
        // The id "-1" stands for favorites: it returns the favorite series instead of the series
        // of a category.
        switch (id) {
            case "-1":
                return db.getDao().getFavoriteSeries();
            default:
                return db.getDao().getListSeriesByCategoryId(id);
        }
    }

    public void AddSeriesToFavorites(SeriesModel seriesModel) {
        repository.AddSeriesToFavorites(seriesModel);
    }

    public void RemoveSeriesFromFavorites(SeriesModel seriesModel) {
        repository.RemoveSeriesFromFavorites(seriesModel);
    }

    public List<SeriesModel> getAllSeries() {
        return db.getDao().getAllSeries();
    }

    public SeriesModel getSeriesById(int seriesId) {
        return db.getDao().getSeriesById(seriesId);
    }

    public void AddCategoryFromLocked(SeriesCategoriesModel category) {
        // The flag changes on the caller's object at once, so the UI reading it sees the change
        // before the background write finishes. The same holds for the unlock method below.
        category.setIsLocked(1);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateSeriesCategory(category);
            }
        }.start();
    }

    public void RemoveCategoryFromLocked(SeriesCategoriesModel category) {
        category.setIsLocked(0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateSeriesCategory(category);
            }
        }.start();
    }

    public List<SeriesModel> getListSeriesByFilterValue(String categoryid, String filterWith, String value) {
        // Keys must match exactly and with the same case ("Genre", "Country", "year"). Any other
        // key gets the country query, and a null key throws NullPointerException.
        // getSeriesFilterValues below uses the same keys.
        switch (filterWith) {
            case "Genre":
                return db.getDao().getListSeriesByGenre(value, categoryid);
            case "Country":
                return db.getDao().getListSeriesByCountry(value, categoryid);
            case "year":
                return db.getDao().getListSeriesByYear(value, categoryid);
            default:
                return db.getDao().getListSeriesByCountry(value, categoryid);

        }
    }

    public List<String> getSeriesFilterValues(String categoryid, String filterWith) {
        switch (filterWith) {
            case "Genre":
                return db.getDao().getSeriesGenreValues(categoryid);
            case "Country":
                return db.getDao().getSeriesCountryValues(categoryid);
            case "year":
                return db.getDao().getSeriesYearValues(categoryid);
            default:
                return db.getDao().getSeriesCountryValues(categoryid);

        }
    }

    public void clearDatabase() {
        // All seven tables are cleared in this order on one new thread. The method returns at
        // once, so reads made right after it may still see old rows.
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().clearCategories();
                db.getDao().clearChannels();
                db.getDao().clearMovies();
                db.getDao().clearMoviesCategories();
                db.getDao().clearSeries();
                db.getDao().clearSeriesCategories();
                db.getDao().clearEpisodes();
            }
        }.start();

    }
}
