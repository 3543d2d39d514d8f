/*
 * Declares the ten entity tables and the single DAO accessor; Room generates the implementation,
 * and ZalApp builds the one instance. The version is 1 and no schema is exported. With the
 * destructive fallback set in ZalApp, raising the version without a migration recreates all the
 * tables.
 */
package app.quamedex.com.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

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

/**
 * The app's Room database: the tables that ZalDao reads and writes.
 */
@Database(entities = {LiveCategoryModel.class, ChannelModel.class, lastUpdateModel.class,
        FavoriteCategory.class, FavoriteItem.class, MoviesCategoriesModel.class, MoviesModel.class,
        SeriesModel.class, EpisodeModel.class, SeriesCategoriesModel.class},
        version = 1, exportSchema = false)
public abstract class ZalDB extends RoomDatabase {

    // Implemented by Room's generated subclass of this class.
    public abstract ZalDao getDao();
}
