/*
 * Declares the Room data-access interface for the app's local catalogue: live categories and
 * channels, movie and series categories, movies, series, episodes, favorite categories and items,
 * and last-update records. Methods that return LiveData can be observed and re-emit whenever their
 * table changes. The others run once and return a plain result, so they belong off the main thread
 * unless the database allows main-thread queries. Inserts use IGNORE, so a row whose primary key
 * already exists is kept unchanged. Changing a stored row takes an @Update method or one of the
 * UPDATE queries, which match by primary key or by stream_id. Each table has a clear method that
 * deletes every row, so a full refresh can clear and then insert.
 */
package app.quamedex.com.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.quamedex.com.data.model.favorite.FavoriteCategory;
import app.quamedex.com.data.model.favorite.FavoriteItem;
import app.quamedex.com.data.model.lastUpdateModel;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;

import java.util.List;

@Dao
public interface ZalDao {
    // Live Category ///
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertCategory(LiveCategoryModel... liveCategoryModels);

    /**
     * Matches each object by its category_id primary key; an object with no stored row changes
     * nothing.
     */
    @Update
    void updateCategory(LiveCategoryModel... liveCategoryModels);

    /**
     * order is backquoted because ORDER is an SQL keyword; the sort is ascending, so the lowest
     * order value comes first.
     */
    @Query("Select * From category order by `order`")
    LiveData<List<LiveCategoryModel>> getAllCategories();

    /**
     * Runs the same query as getAllCategories and returns its own observable result.
     */
    @Query("Select * From category order by `order`")
    LiveData<List<LiveCategoryModel>> getAllCategoriesWithOrder();

    /**
     * Has no ORDER BY, so rows come back in whatever order SQLite reads them.
     */
    @Query("Select * From category")
    List<LiveCategoryModel> getCategories();

    /**
     * category_id is a text column, so SQLite compares the literal 0 as the text '0'; because it
     * is the primary key, the list holds at most one row.
     */
    @Query("Select * From category Where category_id=0")
    List<LiveCategoryModel> getCategories0();

    @Query("Select * From category")
    LiveData<List<LiveCategoryModel>> getCategoriesLiveData();

    /**
     * category_id is the primary key, so at most one row matches and the ORDER BY has no effect;
     * Room returns null when nothing matches.
     */
    @Query("Select * From category where category_id = :category_id order by `order` ")
    LiveCategoryModel getLiveCategoryById(String category_id);

    @Query("Select * From category order by `order`  ")
    List<LiveCategoryModel> getLiveCategories();

    /**
     * Same rows and order as getLiveCategories.
     */
    @Query("Select * From category order by `order` ")
    List<LiveCategoryModel> getLockedList();

    @Query("DELETE FROM category")
    void clearCategories();

    /**
     * Same behaviour as updateCategory.
     */
    @Update
    void updateLiveCategory(LiveCategoryModel... liveCategoryModels);

    ///Channel///
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertChannel(ChannelModel... channelModels);

    /**
     * Matches each channel by its primary key; a channel that was never inserted is not added.
     */
    @Update
    void updateChannel(ChannelModel... channelModels);

    @Query("Select * From channel")
    LiveData<List<ChannelModel>> getAllChannels();

    /**
     * Rows come back sorted ascending by their stored order, and the result re-emits when the
     * channel table changes.
     */
    @Query("Select * From channel where category_id = :category_id ORDER BY `order` ASC ")
    LiveData<List<ChannelModel>> getChannelsByCategoryId(String category_id);

    /**
     * Same query as getChannelsByCategoryId, run once without observation.
     */
    @Query("Select * From channel where category_id = :category_id ORDER BY `order` ASC")
    List<ChannelModel> getListChannelsByCategoryId(String category_id);

    /**
     * Emits the total row count again after every change to the channel table.
     */
    @Query("Select COUNT(*) From channel")  //for count 
    LiveData<Integer> getChannelsCount();

    /**
     * Only rows whose favorite column holds 1.
     */
    @Query("Select * From channel where favorite = 1")
    LiveData<List<ChannelModel>> getFavoriteChannels();

    @Query("Select * From channel where favorite = 1")
    List<ChannelModel> getFavoriteList();

    @Query("Select * From channel where favorite = 1")
    List<ChannelModel> getFavoriteListForSync();

    /**
     * Both sides are cast, so a stored num of "007" matches 7; if several rows match only the
     * first is returned, and null if none.
     */
    @Query("Select * From channel where CAST(num AS INTEGER) = CAST(:num AS INTEGER)")
    ChannelModel getChannelsForChannelNumberSearch(int num);

    @Query("DELETE FROM channel")
    void clearChannels();

    /**
     * LIMIT 1 keeps a single row even if stream_id repeats.
     */
    @Query("SELECT * FROM channel WHERE stream_id = :id LIMIT 1")
    ChannelModel getChannelById(int id);

    /**
     * The numeric cast puts "9" before "10"; plain text order would reverse them.
     */
    @Query("Select * From channel ORDER BY CAST(num AS INTEGER) ASC")
    List<ChannelModel> getAllChannelsForChannelNumberSearch();


    /// last update/////
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertLastUpdate(lastUpdateModel... updateModels);

    @Query("Select * From last_update where type = :type")
    LiveData<List<lastUpdateModel>> getLastUpdateByType(String type);

    @Query("Select * From last_update where type = :type")
    LiveData<List<lastUpdateModel>> getAllLastUpdateByType(String type);

    @Query("DELETE FROM last_update")
    void clearLastUpdate();


    @Query("Select * From last_update")
    LiveData<List<lastUpdateModel>> getAllLastUpdate();

    /**
     * Returns only the type column, one entry per row, with duplicates kept.
     */
    @Query("Select type From last_update")
    List<String> getLastUpdateType();


    /// FavoriteCategory////

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertFavoriteCategory(FavoriteCategory... favoriteCategory);

    @Query("Select * From favorite_category where type = :type")
    LiveData<List<FavoriteCategory>> getFavoriteCategory(String type);

    /**
     * This overload reads favorite_item by type and category, not the channel table.
     */
    @Query("Select * From favorite_item where type = :type AND category_id = :categoryId")
    LiveData<List<FavoriteItem>> getFavoriteList(String type, int categoryId);

////  MOVIES CATEGORY   ///////

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMoviesCategory(MoviesCategoriesModel... moviesCategoriesModels);

    @Query("Select * From movies_category")
    LiveData<List<MoviesCategoriesModel>> getMoviesCategories();

    @Query("Select * From movies_category")
    List<MoviesCategoriesModel> getMoviesCategoriesList();

    /**
     * Sorts by isLocked ascending, so rows with the smaller value, such as 0, come first.
     */
    @Query("Select * From movies_category ORDER BY isLocked ASC")
    List<MoviesCategoriesModel> getMoviesLockCategories();

    @Update
    void updateMoviesCategory(MoviesCategoriesModel... moviesCategoriesModels);

    /**
     * Same behaviour as updateMoviesCategory.
     */
    @Update
    void updateMovieCategory(MoviesCategoriesModel... moviesCategoriesModels);

    /**
     * Only rows whose isLocked is exactly 0.
     */
    @Query("SELECT * FROM movies_category where isLocked = 0")
    List<MoviesCategoriesModel> getMoviesUnlockedList();

    @Query("DELETE FROM movies_category")
    void clearMoviesCategories();

/////////   MOVIES   ///////

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMovies(MoviesModel... moviesModels);

    @Update
    void updateMovies(MoviesModel... moviesModels);

    /**
     * Writes these three columns of the movie with that stream_id and leaves every other column
     * alone; an unknown id changes nothing.
     */
    @Query("UPDATE movies SET genre = :movieGenre , resolution = :movieResolution , year = :movieYear WHERE stream_id = :movieId")
    void updateMovie(int movieId, int movieGenre, int movieResolution, int movieYear);

    /**
     * This overload writes only duration.
     */
    @Query("UPDATE movies SET duration = :movieDuration WHERE stream_id = :movieId")
    void updateMovie(int movieId, int movieDuration);

    @Query("Select * From movies")
    List<MoviesModel> getAllMovies();

    @Query("DELETE FROM movies")
    void clearMovies();

    @Query("Select * From movies where category_id = :category_id")
    List<MoviesModel> getListMoviesByCategoryId(String category_id);


    /**
     * The ten rows with the largest duration, or fewer if the table is smaller.
     */
    @Query("SELECT * FROM movies ORDER BY duration DESC LIMIT 10")
    List<MoviesModel> getMoviesForUpdate();

    @Query("Select * From movies where favorite = 1")
    List<MoviesModel> getFavoriteMovies();

    @Query("Select * From movies where stream_id = :stream_id  LIMIT 1")
    MoviesModel getMovieById(int stream_id);

    /**
     * One entry per distinct value in the category; a null genre counts as a value of its own.
     */
    @Query("Select DISTINCT genre From movies where category_id = :category_id")
    List<String> getMoveGenreValues(String category_id);

    @Query("Select DISTINCT country From movies where category_id = :category_id")
    List<String> getMoveCountryValues(String category_id);

    @Query("Select DISTINCT year From movies where category_id = :category_id")
    List<String> getMoveYearValues(String category_id);

    /**
     * Takes the largest category_id from the series table, not from movies.
     */
    @Query("SELECT MAX(category_id) As maxOrder From series")
    int getMaxOrder();

    /**
     * The pattern goes to LIKE unchanged, so the caller supplies wildcards: "%2019%" matches any
     * year text that contains 2019, and ASCII case is ignored.
     */
    @Query("SELECT * FROM movies WHERE year like :pattern AND category_id = :category_id")
    List<MoviesModel> getListMoviesByYear(String  pattern, String category_id);

    @Query("SELECT * FROM movies WHERE country like :pattern AND category_id = :category_id")
    List<MoviesModel> getListMoviesByCountry(String  pattern, String category_id);

    @Query("SELECT * FROM movies WHERE genre like :pattern AND category_id = :category_id")
    List<MoviesModel> getListMoviesByGenre(String  pattern, String category_id);

////////SERIES////////

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSeries(SeriesModel... seriesModels);

    @Update
    void updateSeries(SeriesModel... seriesModels);

    /**
     * Sets four columns on the row whose stream_id equals the first argument.
     */
    @Query("UPDATE series SET genre = :seriesGenre , resolution = :seriesResolution , year = :seriesYear , rating = :seriesRating WHERE stream_id = :movieId")
    void updateSeries(int movieId, int seriesGenre, int seriesResolution, int seriesYear, int seriesRating);

    /**
     * Stores the given value in total_episode.
     */
    @Query("UPDATE series SET total_episode = :seriesOrder WHERE stream_id = :movieId")
    void updateSeries(int movieId, int seriesOrder);


    @Query("Select * From series where category_id = :category_id ORDER BY `order` ASC ")
    List<SeriesModel> getListSeriesByCategoryId(String category_id);

    /**
     * If several rows share the stream_id, the one with the highest total_episode is returned.
     */
    @Query("Select * From series WHERE stream_id = :stream_id ORDER BY total_episode DESC LIMIT 1")
    SeriesModel getSeriesById(int stream_id);

    @Query("DELETE FROM series")
    void clearSeries();

    @Query("Select * From series where favorite = 1")
    List<SeriesModel> getFavoriteSeriesForSync();

    @Query("Select * From series where favorite = 1")
    List<SeriesModel> getFavoriteSeries();

    @Query("Select * From series")
    List<SeriesModel> getAllSeries();

    /**
     * Uses LIKE the same way as the movie filters; wildcards come from the caller.
     */
    @Query("SELECT * FROM series WHERE year like :pattern AND category_id = :category_id")
    List<SeriesModel> getListSeriesByYear(String  pattern, String category_id);

    @Query("SELECT * FROM series WHERE country like :pattern AND category_id = :category_id")
    List<SeriesModel> getListSeriesByCountry(String  pattern, String category_id);

    @Query("SELECT * FROM series WHERE genre like :pattern AND category_id = :category_id")
    List<SeriesModel> getListSeriesByGenre(String  pattern, String category_id);

    @Query("Select DISTINCT year From series where category_id = :category_id")
    List<String> getSeriesYearValues(String category_id);

    @Query("Select DISTINCT genre From series where category_id = :category_id")
    List<String> getSeriesGenreValues(String category_id);

    @Query("Select DISTINCT country From series where category_id = :category_id")
    List<String> getSeriesCountryValues(String category_id);


//// EPISODES ////

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEpisodes(EpisodeModel... episodeModels);

    /**
     * Matches stream_id, which in this table holds the series id as used by getEpisodesBySeason,
     * so every episode of that series gets the duration; updateEpisodeById targets one row.
     */
    @Query("UPDATE episodes SET duration = :episodeDuration WHERE stream_id = :episodeId")
    void updateEpisode(int episodeId, int episodeDuration);

    /**
     * The position of one episode, found by its own id.
     */
    @Query("UPDATE episodes SET duration = :episodeDuration WHERE id = :episodeId")
    void updateEpisodeById(int episodeId, int episodeDuration);


    @Query("DELETE FROM episodes")
    void clearEpisodes();

    @Query("Select * From episodes WHERE stream_id = :series_id AND season= :season ")
    List<EpisodeModel> getEpisodesBySeason(Integer series_id, Integer season);

    /**
     * Season 0 only; the INT cast sorts episode "2" before "10".
     */
    @Query("Select * From episodes WHERE stream_id = :series_id AND season = 0 ORDER BY CAST(episode_num AS INT) ASC ")
    List<EpisodeModel> getSeriesEpisodes(Integer series_id);

    /**
     * The ten highest-numbered season 0 episodes, highest first.
     */
    @Query("Select * From episodes WHERE stream_id = :series_id AND season = 0 ORDER BY CAST(episode_num AS INT) DESC LIMIT 10")
    List<EpisodeModel> getSeriesEpisodesForUpdate(Integer series_id);

    /**
     * Covers all seasons but sorts by episode number alone, so episodes from different seasons
     * interleave.
     */
    @Query("Select * From episodes WHERE stream_id = :series_id ORDER BY CAST(episode_num AS INT) ASC")
    List<EpisodeModel> getSeriesEpisodesForUpdateList(Integer series_id);

    /**
     * SQLite keeps one row per stream_id, and which row it keeps is not specified.
     */
    @Query("Select * From episodes GROUP BY stream_id")
    LiveData<List<EpisodeModel>> getOneEpisodePerSeries();

    @Query("SELECT DISTINCT season FROM episodes WHERE stream_id = :series_id ORDER BY season ASC")
    List<Integer> getSeason(Integer series_id);

    /**
     * Distinct seasons across every series, not just one.
     */
    @Query("SELECT DISTINCT season FROM episodes ORDER BY season ASC")
    List<Integer> getSeason();

//------MOVITE CATEGORY - Series ------///

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSeriesCategory(SeriesCategoriesModel... seriesCategoriesModels);

    @Query("Select * From series_category")
    LiveData<List<SeriesCategoriesModel>> getSeriesCategories();

    @Query("Select * From series_category")
    List<SeriesCategoriesModel> getSeriesCategoriesList();

    /**
     * Sorts by isLocked ascending, like the movie version.
     */
    @Query("Select * From series_category ORDER BY isLocked ASC")
    List<SeriesCategoriesModel> getSeriesLockCategories();

    @Query("SELECT * FROM series_category where isLocked = 0")
    List<SeriesCategoriesModel> getSeriesUnlockedList();

    @Update
    void updateSeriesCategory(SeriesCategoriesModel... seriesCategoriesModel);

    /**
     * Deletes every series category row.
     */
    @Query("DELETE FROM series_category")
    void clearSeriesCategories();

}
