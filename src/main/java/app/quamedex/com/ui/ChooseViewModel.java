/*
 * Downloads a user's catalogue from the player API and mirrors it into the local ZalDB. The
 * constructor reads credentials and the server URL from preferences and immediately calls getData.
 * getData queues seven independent Retrofit requests with no set completion order. Each response
 * hands its list to an insert method that runs on a new thread: it snapshots the user-owned rows,
 * replaces the table, then writes those fields back. Download counts go out through LiveData, and
 * the UI's category lock and order edits are saved on background threads.
 */
package app.quamedex.com.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.lastUpdateModel;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.quamedex.com.data.remote.ZalRetrofitService;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseViewModel extends ViewModel {
    /**
     * These action values are sent with each player API request to pick which list the server
     * returns.
     */
    private static final String CATEGORY_ACTION = "get_live_categories";
    private static final String MOVIES_CATEGORY_ACTION = "get_vod_categories";
    private static final String FILTER_ACTION = "genrefilter.php";
    private static final String CHANNEL_ACTION = "get_live_streams";

    //LiveData update watcher
    MutableLiveData<Integer> liveCount = new MutableLiveData<>(), vodCount = new MutableLiveData<>(), seriesCount = new MutableLiveData<>();


    private static final String MOVIES_ACTION = "get_vod_streams";
    private static final String SERIES_CATEGORY_ACTION = "get_series_categories";
    private static final String SERIES_ACTION = "get_series";
    /**
     * Pseudo-category IDs. FAVORITE_ID and SETTINGS_ID are added as the first two rows of the
     * movie and series category lists.
     */
    public static final String FAVORITE_ID = "-1";
    public static final String SETTINGS_ID = "-3";
    public static final String ALL_CHANNELS_ID = "-2";
    public static final String SEARCH_ID = "-4";
    private String Base_Url = "";
    private String userName;
    private String password;
    private PreferencesHelper helper;
    private ZalDB db;
    private ZalRetrofitService retrofitService;
    public static String BL = "c5c97b1b1c206c465b681262580021820d5e69a4a57a8a9b2b0c4eeb3a2cf9c5d06395051e4d6df381409f6f505c45cbd41e584b4bf1a2a69bf0c89a80d2a27b3886a4f4f4143c6ead3993c613135d72ca4ce2eb28004621af608219fe09dcd3c46c7a283b3cb0c1567b2ab1849a9849";
    private String LU = "a6243913214179f80ef57f01eec1877bf41b0088b0b108d681ce1fbcf396dbb8a621b18477b6035d765b93823daf8183b6aa6747abb9c271e1abdc41227cf4eeee2d704ddd36fe343f36ca91e8efed80";

    public ChooseViewModel() {
        helper = ZalApp.getPreferencesHelper();
        db = ZalApp.getDb();
        retrofitService = ZalApp.getRetrofitService();
        if (helper.getUserName() == null || helper.getPassword() == null) {
            return;
        }

        userName = helper.getUserName();
        password = helper.getPassword();
        Base_Url = helper.getUrl();
        Base_Url = Base_Url + "/player_api.php?";
        Log.e("Base_Url", Base_Url);
        getData();
    }

    private void getCategoryFromServer(String url, String user, String pass, String action) {

        // onFailure does nothing, so a failed request leaves the existing rows as they were.
        retrofitService.categories(url, user, pass, action, getNumber()).enqueue(new Callback<List<LiveCategoryModel>>() {
            @Override
            public void onResponse(Call<List<LiveCategoryModel>> call, Response<List<LiveCategoryModel>> response) {
                List<LiveCategoryModel> list = response.body();
                Log.e("Base_Url", String.valueOf(list != null ? list.size() : null));
                if (list != null) {
                    Log.i("ZalApp", "Live Categories count " + list.size());
                    insertCategories(list);
                }
            }

            @Override
            public void onFailure(Call<List<LiveCategoryModel>> call, Throwable t) {

            }
        });
    }

    private void getChannelsFromServer(String url, String user, String pass, String action) {

        retrofitService.channels(url, user, pass, action, getNumber()).enqueue(new Callback<List<ChannelModel>>() {
            @Override
            public void onResponse(Call<List<ChannelModel>> call, Response<List<ChannelModel>> response) {
                List<ChannelModel> list = response.body();
                if (list != null) {
                    Log.i("ZalApp", "Live Channels count " + list.size());
                    // setValue needs the main thread, where Retrofit delivers callbacks on
                    // Android. The count is posted before the database insert has even started.
                    liveCount.setValue(list.size());
                    insertChannels(list);
                }
            }

            @Override
            public void onFailure(Call<List<ChannelModel>> call, Throwable t) {

            }
        });
    }


    /**
     * Favorites are read before the clear because clearChannels deletes them. updateChannel then
     * writes those old rows back over the matching new rows, keeping every stored field of a
     * favorite.
     */
    private void insertChannels(final List<ChannelModel> list) {
        new Thread() {
            public void run() {
                super.run();
                List<ChannelModel> favoriteList = db.getDao().getFavoriteListForSync();
                db.getDao().clearChannels();
                db.getDao().insertChannel(list.toArray(new ChannelModel[list.size()]));
                SyncFavoriteChannels(favoriteList);
            }
        }.start();
    }

    /**
     * Started only after insertChannel has returned on the calling thread, so the update runs
     * against the newly inserted rows.
     */
    private void SyncFavoriteChannels(final List<ChannelModel> favorites) {
        new Thread() {
            public void run() {
                super.run();
                db.getDao().updateChannel(favorites.toArray(new ChannelModel[favorites.size()]));
            }
        }.start();
    }


    /**
     * getMaxOrder returning 0 is treated as "no user ordering saved yet".
     */
    private void insertCategories(final List<LiveCategoryModel> list) {
        new Thread() {
            public void run() {
                super.run();
                int maxOrder = db.getDao().getMaxOrder();
                if (maxOrder == 0) {
                    // In the reset branch, locked rows are captured first and written back after
                    // the reinsert, so only whole locked rows survive.
                    List<LiveCategoryModel> lockedList = db.getDao().getLockedList();
                    db.getDao().clearCategories();
                    db.getDao().insertCategory(list.toArray(new LiveCategoryModel[list.size()]));
                    SyncLockedCategories(lockedList);
                } else {

                    // In the merge branch, order and lock state are copied by category ID. For
                    // example, an old row "12" with order 3 and lock 1 gives incoming "12" the
                    // values 3 and 1. New categories keep the values they were parsed with. Every
                    // incoming item is compared with every stored one.
                    List<LiveCategoryModel> oldList = db.getDao().getCategories();
                    for (LiveCategoryModel c : list) {
                        String categoryId = c.getCategoryId();
                        for (LiveCategoryModel l : oldList) {
                            if (l.getCategoryId().equals(categoryId)) {
                                c.setOrder(l.getOrder());
                                c.setIsLocked(l.getIsLocked());
                            }
                        }
                    }
                    // In this branch an empty server list never wipes the table. The reset branch
                    // clears it even when the list is empty.
                    if (list.size() > 0) {
                        db.getDao().clearCategories();
                        db.getDao().insertCategory(list.toArray(new LiveCategoryModel[list.size()]));
                    }
                }

            }
        }.start();
    }

    private void SyncLockedCategories(final List<LiveCategoryModel> list) {
        new Thread() {
            public void run() {
                super.run();

                db.getDao().updateCategory(list.toArray(new LiveCategoryModel[list.size()]));
            }
        }.start();
    }


    private void getSeriesCategoriesFromServer(String url, String user, String pass, String action) {
        retrofitService.seriesCategories(url, user, pass, action, getNumber()).enqueue(new Callback<List<SeriesCategoriesModel>>() {
            @Override
            public void onResponse(Call<List<SeriesCategoriesModel>> call, Response<List<SeriesCategoriesModel>> response) {
                List<SeriesCategoriesModel> list = response.body();
                if (list != null) {
                    Log.i("ZalApp", "Series Categories count " + list.size());
                    // Favorite and Settings rows are inserted at index 0 and 1, with count 0, so
                    // they lead the stored list.
                    list.add(0, new SeriesCategoriesModel(FAVORITE_ID, "Favorite", 0));
                    list.add(1, new SeriesCategoriesModel(SETTINGS_ID, "Settings", 0));
                    insertSeriesCategories(list);
                }
            }

            @Override
            public void onFailure(Call<List<SeriesCategoriesModel>> call, Throwable t) {

            }
        });
    }

    /**
     * The full old category list is captured and then updated onto the reinserted rows. Stored
     * values therefore win for every ID still present, including the two pseudo-rows.
     */
    private void insertSeriesCategories(final List<SeriesCategoriesModel> list) {
        new Thread() {
            public void run() {
                super.run();
                List<SeriesCategoriesModel> seriesLocked = db.getDao().getSeriesCategoriesList();
                db.getDao().clearSeriesCategories();
                db.getDao().insertSeriesCategory(list.toArray(new SeriesCategoriesModel[list.size()]));
                db.getDao().updateSeriesCategory(seriesLocked.toArray(new SeriesCategoriesModel[seriesLocked.size()]));
            }
        }.start();
    }

    private void getSeriesFromServer(String url, String user, String pass, String action) {
        retrofitService.series(url, user, pass, action, getNumber()).enqueue(new Callback<List<SeriesModel>>() {
            @Override
            public void onResponse(Call<List<SeriesModel>> call, Response<List<SeriesModel>> response) {
                List<SeriesModel> list = response.body();
                if (list != null) {
                    Log.i("ZalApp", "Series count " + list.size());
                    seriesCount.setValue(list.size());
                    insertSeries(list);
                }
            }

            @Override
            public void onFailure(Call<List<SeriesModel>> call, Throwable t) {

            }
        });
    }

    private void insertSeries(final List<SeriesModel> list) {
        new Thread() {
            public void run() {
                super.run();
                // Favorite series are captured before clearSeries. SyncFavoriteSeries then copies
                // their local fields onto the new rows by series ID.
                List<SeriesModel> favoriteSeries = db.getDao().getFavoriteSeriesForSync();
                db.getDao().clearSeries();
                db.getDao().insertSeries(list.toArray(new SeriesModel[list.size()]));
                SyncFavoriteSeries(favoriteSeries);
            }
        }.start();
    }

    private void SyncFavoriteSeries(final List<SeriesModel> list) {
        new Thread() {
            public void run() {
                super.run();
                // the panel's new row keeps what it sent; only the local fields come back
                for (SeriesModel s : list) {
                    SeriesModel series = db.getDao().getSeriesById(s.getSeriesId());
                    if (series == null)
                        continue;
                    series.setFavorite(s.getFavorite());
                    series.setSelectedEpisod(s.getSelectedEpisod());
                    series.setPlayerTime(s.getPlayerTime());
                    series.setFav_cat_id(s.getFav_cat_id());
                    db.getDao().updateSeries(series);
                }
            }
        }.start();
    }

    /**
     * Takes one complete URL instead of Base_Url and credentials. A failure is only logged.
     */
    private void getLastUpdateFromServer(String url) {
        retrofitService.lastUpdate(url).enqueue(new Callback<List<lastUpdateModel>>() {
            @Override
            public void onResponse(Call<List<lastUpdateModel>> call, Response<List<lastUpdateModel>> response) {
                List<lastUpdateModel> list = response.body();
                if (list != null) {
                    Log.i("ZalApp", "LastUpdate count " + list.size());
                    insertLastUpdate(list);
                }
            }

            @Override
            public void onFailure(Call<List<lastUpdateModel>> call, Throwable t) {
                Log.e("test", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Last-update rows are replaced wholesale, and no fields are kept.
     */
    private void insertLastUpdate(final List<lastUpdateModel> list) {
        new Thread() {
            public void run() {
                super.run();
                db.getDao().clearLastUpdate();
                db.getDao().insertLastUpdate(list.toArray(new lastUpdateModel[list.size()]));
            }
        }.start();
    }


    private void getMoviesCategoriesFromServer(String url, String user, String pass, String action) {
        retrofitService.moviesCategories(url, user, pass, action, getNumber()).enqueue(new Callback<List<MoviesCategoriesModel>>() {
            @Override
            public void onResponse(Call<List<MoviesCategoriesModel>> call, Response<List<MoviesCategoriesModel>> response) {
                List<MoviesCategoriesModel> list = response.body();
                if (list != null) {
                    Log.i("ZalApp", "Movies Categories count " + list.size());
                    list.add(0, new MoviesCategoriesModel(FAVORITE_ID, "Favorite", 0));
                    list.add(1, new MoviesCategoriesModel(SETTINGS_ID, "Settings", 0));
                    insertMoviesCategories(list);
                }
            }

            @Override
            public void onFailure(Call<List<MoviesCategoriesModel>> call, Throwable t) {

            }
        });
    }

    private void insertMoviesCategories(final List<MoviesCategoriesModel> list) {
        new Thread() {
            public void run() {
                super.run();
                List<MoviesCategoriesModel> moviesLocked = db.getDao().getMoviesCategoriesList();
                db.getDao().clearMoviesCategories();
                db.getDao().insertMoviesCategory(list.toArray(new MoviesCategoriesModel[list.size()]));
                db.getDao().updateMovieCategory(moviesLocked.toArray(new MoviesCategoriesModel[moviesLocked.size()]));
            }
        }.start();
    }

    private void getMoviesFromServer(String url, String user, String pass, String action) {
        retrofitService.movies(url, user, pass, action, getNumber()).enqueue(new Callback<List<MoviesModel>>() {
            @Override
            public void onResponse(Call<List<MoviesModel>> call, Response<List<MoviesModel>> response) {
                List<MoviesModel> list = response.body();
                if (list != null) {
                    Log.i("ZalApp", "Movies count " + list.size());
                    vodCount.setValue(list.size());
                    insertMovies(list);
                }
            }

            @Override
            public void onFailure(Call<List<MoviesModel>> call, Throwable t) {
                Log.e("mee", String.valueOf(t.getMessage()));
            }
        });
    }

    private void insertMovies(final List<MoviesModel> list) {
        new Thread() {
            public void run() {
                super.run();
                // The two snapshots are merged into one list before the clear: getMoviesForUpdate
                // rows plus favorites. Each is restored afterwards by stream ID, so a movie in
                // both lists is restored twice with the same values.
                List<MoviesModel> movies = db.getDao().getMoviesForUpdate();
                movies.addAll(db.getDao().getFavoriteMovies());
                db.getDao().clearMovies();
                db.getDao().insertMovies(list.toArray(new MoviesModel[list.size()]));
                SyncFavoriteMovies(movies);
            }
        }.start();
    }

    private void SyncFavoriteMovies(final List<MoviesModel> list) {
        new Thread() {
            public void run() {
                super.run();
                // the panel's new row keeps what it sent; only the local fields come back
                for (MoviesModel m : list) {
                    MoviesModel movie = db.getDao().getMovieById(m.getStreamId());
                    if (movie == null)
                        continue;
                    movie.setPlayerTime(m.getPlayerTime());
                    movie.setFavorite(m.getFavorite());
                    movie.setFav_cat_id(m.getFav_cat_id());
                    db.getDao().updateMovies(movie);
                }
            }
        }.start();
    }

    /**
     * Clears every content table except the last-update rows. The seven clears run in sequence on
     * a single new thread.
     */
    public void clearDatabase() {
        new Thread() {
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


    /**
     * Comes straight from the DAO, so observers see each insert and clear as it happens.
     */
    public LiveData<List<LiveCategoryModel>> getCategoryLiveData() {
        return db.getDao().getCategoriesLiveData();
    }

    /**
     * The flag is set on the caller's object right away. The database write happens later on its
     * own thread.
     */
    public void AddCategoryFromLocked(LiveCategoryModel model) {
        model.setIsLocked(1);
        new Thread() {
            public void run() {
                super.run();
                db.getDao().updateCategory(model);

            }
        }.start();
    }

    public void RemoveCategoryFromLocked(LiveCategoryModel model) {
        model.setIsLocked(0);
        new Thread() {
            public void run() {
                super.run();
                db.getDao().updateCategory(model);
            }
        }.start();
    }

    /**
     * Returns 5 to 1000 inclusive: nextInt(996) gives 0 to 995, plus 5. A new value goes as the
     * last argument of every request.
     */
    private int getNumber() {
        Random rand = new Random();
        return rand.nextInt(996) + 5;
    }

    /**
     * Each category's order becomes its list position, so [A, B, C] gives 0, 1, 2 on the caller's
     * objects. With two or more categories getMaxOrder becomes nonzero, so later syncs take the
     * merge branch instead of the reset.
     */
    public void UpdateCategory(final ArrayList<LiveCategoryModel> categories) {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setOrder(i);
        }
        new Thread() {
            public void run() {
                super.run();
                db.getDao().updateCategory(categories.toArray(new LiveCategoryModel[categories.size()]));
            }
        }.start();
    }

    public LiveData<Integer> getLiveDataCountLive() {
        return liveCount;
    }

    public LiveData<Integer> getLiveDataCountVOD() {
        return vodCount;
    }

    public LiveData<Integer> getLiveDataCountSeries() {
        return seriesCount;
    }

    /**
     * All requests are queued back to back without waiting on one another. They use the fields set
     * by the constructor.
     */
    public void getData() {
        getCategoryFromServer(Base_Url, userName, password, CATEGORY_ACTION);
        getChannelsFromServer(Base_Url, userName, password, CHANNEL_ACTION);
        getMoviesCategoriesFromServer(Base_Url, userName, password, MOVIES_CATEGORY_ACTION);
        getMoviesFromServer(Base_Url, userName, password, MOVIES_ACTION);
        getSeriesCategoriesFromServer(Base_Url, userName, password, SERIES_CATEGORY_ACTION);
        getSeriesFromServer(Base_Url, userName, password, SERIES_ACTION);
        // The last-update address is the string ZalApp.MttM returns for LU, not Base_Url, and no
        // credentials are sent with it.
        getLastUpdateFromServer(ZalApp.MttM(LU));
    }
}
