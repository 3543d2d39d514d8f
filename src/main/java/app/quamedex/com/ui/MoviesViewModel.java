/*
 * Serves the movie screens. Category and movie lists come straight from the Room DAO. VOD and
 * series details are fetched through MoviesRepository by pushing an id into a trigger that
 * Transformations.switchMap turns into a request. Observers attach to getVodInfoLiveData or
 * getSeriesInfoLiveData, then call setVodInfoTrigger or setSeriesInfoTrigger, and only the latest
 * id's answer reaches them. Lock changes and the database wipe write on new plain threads.
 */
package app.quamedex.com.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.ZalApp;
import app.quamedex.com.data.MoviesRepository;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.model.vodInfo.VodInfo;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import java.util.List;

public class MoviesViewModel extends ViewModel {

    private String BASE_URL = "a6243913214179f80ef57f01eec1877bf41b0088b0b108d681ce1fbcf396dbb8a621b18477b6035d765b93823daf81831f712b05a28da30400d9ac78add063e3f893894ad858de450161e1d5a89a2fb5";
    //preferences
    private PreferencesHelper helper;
    //database
    private ZalDB db;
    //repository
    private MoviesRepository repository;

    private String userName, password;

    public MoviesViewModel() {
        helper = ZalApp.getPreferencesHelper();
        db = ZalApp.getDb();
        repository = MoviesRepository.getInstance();

        // Credentials are kept only when both are stored; otherwise both stay null and null is
        // sent with the info requests.
        if (helper.getUserName() != null && helper.getPassword() != null) {
            userName = helper.getUserName();
            password = helper.getPassword();
        }
    }

    public List<MoviesCategoriesModel> getCategory() {
        return db.getDao().getMoviesCategoriesList();
    }

    public LiveData<List<MoviesCategoriesModel>> getMoviesCategoryLiveData() {
        return db.getDao().getMoviesCategories();
    }

    /**
     * isLocked changes in memory at once; the DAO update runs later on its own thread without any
     * completion signal.
     */
    public void AddCategoryFromLocked(MoviesCategoriesModel item) {
        item.setIsLocked(1);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateMovieCategory(item);
            }
        }.start();
    }

    public void RemoveCategoryFromLocked(MoviesCategoriesModel item) {
        item.setIsLocked(0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateMovieCategory(item);
            }
        }.start();
    }

    /**
     * "-1" selects favourite movies; every other string is a category id, and a null id throws
     * NullPointerException from the switch.
     */
    public List<MoviesModel> getListMoviesByCategoryId(String categoryID) {
        switch (categoryID) {
            case "-1":
                return db.getDao().getFavoriteMovies();
            default:
                return db.getDao().getListMoviesByCategoryId(categoryID);
        }
    }

    /**
     * Filter names match exactly and case-sensitively: "Country", "year", "Genre". Any other name,
     * such as "Year", falls back to the country query, so a mismatched label filters by country
     * without any error.
     */
    public List<MoviesModel> getListMoviesByFilterValue(String categoryid, String selectedFilter, String filterValue) {
        switch (selectedFilter) {
            case "Country":
                return db.getDao().getListMoviesByCountry(filterValue, categoryid);
            case "year":
                return db.getDao().getListMoviesByYear(filterValue, categoryid);
            case "Genre":
                return db.getDao().getListMoviesByGenre(filterValue, categoryid);
            default:
                return db.getDao().getListMoviesByCountry(filterValue, categoryid);
        }
    }

    /**
     * Uses the same names and the same country fallback as getListMoviesByFilterValue, so the
     * values offered always match the query that the list will run.
     */
    public List<String> getMoveFilterValues(String categoryid, String selectedFilter) {
        switch (selectedFilter) {
            case "Country":
                return db.getDao().getMoveCountryValues(categoryid);
            case "year":
                return db.getDao().getMoveYearValues(categoryid);
            case "Genre":
                return db.getDao().getMoveGenreValues(categoryid);
            default:
                return db.getDao().getMoveCountryValues(categoryid);
        }
    }


    /**
     * VOD Information
     */
    private MutableLiveData<String> VodInfoTrigger = new MutableLiveData<>();

    private LiveData<Resource<VodInfo>> VodInfoLiveData = Transformations.switchMap(VodInfoTrigger, new Function<String, LiveData<Resource<VodInfo>>>() {
        @Override
        public LiveData<Resource<VodInfo>> apply(String input) {
            // The address is ZalApp.MOVE_BASE_URL passed through ZalApp.MttM, sent with the saved
            // credentials and the get_vod_info action.
            return repository.getVodInfoLiveData(ZalApp.MttM(ZalApp.MOVE_BASE_URL), userName, password, "get_vod_info", input);
        }
    });

    public void setVodInfoTrigger(String id) {
        VodInfoTrigger.setValue(id);
    }

    /**
     * Series Information
     */
    private MutableLiveData<String> SeriesInfoTrigger = new MutableLiveData<>();

    private LiveData<Resource<VodInfo>> SeriesInfoLiveData = Transformations.switchMap(SeriesInfoTrigger, new Function<String, LiveData<Resource<VodInfo>>>() {
        @Override
        public LiveData<Resource<VodInfo>> apply(String input) {
            // Series details use this class's BASE_URL through ZalApp.MttM with the
            // get_series_info action, yet are typed as VodInfo like the movie details.
            return repository.getSeriesInfoLiveData(ZalApp.MttM(BASE_URL), userName, password, "get_series_info", input);
        }
    });

    public void setSeriesInfoTrigger(String id) {
        SeriesInfoTrigger.setValue(id);
    }

    public void AddMovieToFavorites(MoviesModel item) {
        repository.AddMovieToFavorites(item);
    }

    public void RemoveMovieFromFavorites(MoviesModel item) {
        repository.RemoveMovieFromFavorites(item);
    }

    public List<MoviesModel> getAllMovies() {
        return db.getDao().getAllMovies();
    }

    public MoviesModel getMovieById(int selectedMovieID) {
        return db.getDao().getMovieById(selectedMovieID);
    }

    public LiveData<Resource<VodInfo>> getVodInfoLiveData() {
        return VodInfoLiveData;
    }

    public LiveData<Resource<VodInfo>> getSeriesInfoLiveData() {
        return SeriesInfoLiveData;
    }

    /**
     * Wipes the live, movie, series and episode tables alike, exactly as the live screen's
     * clearDatabase does.
     */
    public void clearDatabase() {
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
