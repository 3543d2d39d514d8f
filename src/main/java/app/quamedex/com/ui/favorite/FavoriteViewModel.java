/*
 * Exposes the favourite categories of the type last set in catTrigger, and filters the database's
 * favourite movies and series by category id. favoriteCategories switches its source whenever
 * catTrigger changes, so its observers always follow the repository's LiveData for the current
 * type. The two list methods query the database on the caller's thread, which is why
 * FavoriteActivity calls them from a background thread.
 */
package app.quamedex.com.ui.favorite;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.ZalApp;
import app.quamedex.com.data.LiveZalRepository;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.favorite.FavoriteCategory;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.series.SeriesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite categories of one type ("movies" or "series", set through catTrigger) and
 * the favourites filed under each.
 */
public class FavoriteViewModel extends ViewModel {

    private LiveZalRepository repository = LiveZalRepository.getInstance();
    private ZalDB db = ZalApp.getDb();

    public MutableLiveData<String> catTrigger = new MutableLiveData<>();

    /**
     * switchMap asks the repository afresh for each new trigger value and drops the previous
     * source; until catTrigger holds a value, no categories are fetched.
     */
    public LiveData<List<FavoriteCategory>> favoriteCategories = Transformations.switchMap(catTrigger, new Function<String, LiveData<List<FavoriteCategory>>>() {
        @Override
        public LiveData<List<FavoriteCategory>> apply(String input) {
            return repository.getFavoriteCategories(input);
        }
    });

    public void insertGeneralCategory() {
        // Files "General" under catTrigger's current value, so catTrigger has to be set first or
        // the category is created with a null type.
        repository.addNewFavoriteCategory(new FavoriteCategory("General", catTrigger.getValue()));
    }

    public void addNewCategory(FavoriteCategory category) {
        repository.addNewFavoriteCategory(category);
    }

    public List<MoviesModel> getFavoriteMovies(int categoryId) {
        List<MoviesModel> movies = new ArrayList<>();
        // Every favourite is loaded and then filtered here by fav_cat_id; a category with no match
        // gives an empty list, never null.
        for (MoviesModel movie : db.getDao().getFavoriteMovies()) {
            if (movie.getFav_cat_id() == categoryId)
                movies.add(movie);
        }
        return movies;
    }

    public List<SeriesModel> getFavoriteSeries(int categoryId) {
        List<SeriesModel> series = new ArrayList<>();
        for (SeriesModel s : db.getDao().getFavoriteSeries()) {
            if (s.getFav_cat_id() == categoryId)
                series.add(s);
        }
        return series;
    }
}
