/*
 * Shows the favourites of one type. FavoriteViewModel supplies that type's favourite categories as
 * LiveData, and the chosen category's favourites are loaded on a background thread into the list
 * that AdapterFavorites shares. The first category is shown as soon as categories arrive, until
 * the user picks another. A clicked movie opens MoviesInfoActivity with its details as extras; a
 * clicked series opens VodZalPlayer in series mode.
 */
package app.quamedex.com.ui.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.WrapContentGridLayoutManager;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.favorite.FavoriteCategory;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.favorite.favofiteDialog.AdapterCategories;
import app.quamedex.com.ui.vod.VodZalPlayer;
import app.quamedex.com.ui.vod.movies.MoviesInfoActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites of one type ("movies" or "series"), grouped by the favourite category they were
 * added to: the categories on one side, the favourites of the chosen one in a grid. A favourite
 * opens as in its browser.
 */
public class FavoriteActivity extends AppCompatActivity implements AdapterFavorites.FavoritesCallback {

    private static final String SERIES = "series";

    @BindView(R.id.tv_favorite_title)
    TextView tv_favorite_title;
    @BindView(R.id.rv_favoriteCategories)
    RecyclerView rv_favoriteCategories;
    @BindView(R.id.rv_favorites)
    RecyclerView rv_favorites;
    @BindView(R.id.tv_no_favorites)
    TextView tv_no_favorites;

    private String type;
    private FavoriteViewModel viewModel;
    private AdapterCategories adapterCategories;
    private AdapterFavorites adapterFavorites;
    private List<Object> favorites = new ArrayList<>();
    private FavoriteCategory currentCategory;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int columns;
        // Phones get their layout and a three-column grid; other devices get the TV layout and
        // four columns.
        if (ZalApp.getDeviceType(this) == Constants.DEVICE_TYPE_PHONE) {
            setContentView(R.layout.activity_favorite_phone);
            columns = 3;
        } else {
            setContentView(R.layout.activity_favorite_tv);
            columns = 4;
        }
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        type = getIntent().getStringExtra("type");
        // Any type other than "series", including none, is titled and loaded as movies.
        tv_favorite_title.setText(SERIES.equals(type) ? R.string.favorite_series : R.string.favorite_movies);

        rv_favoriteCategories.setLayoutManager(new LinearLayoutManager(this));
        // The category callback ignores the position and just loads that category's favourites.
        adapterCategories = new AdapterCategories(this, (category, position) -> showFavorites(category));
        rv_favoriteCategories.setAdapter(adapterCategories);
        rv_favorites.setLayoutManager(new WrapContentGridLayoutManager(this, columns));
        // The adapter keeps this very list, which is why showFavorites refills it in place instead
        // of assigning a new one.
        adapterFavorites = new AdapterFavorites(favorites, this, this);
        rv_favorites.setAdapter(adapterFavorites);

        viewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);
        // The type is the switchMap key: favoriteCategories follows the repository's categories
        // for it.
        viewModel.catTrigger.setValue(type);
        viewModel.favoriteCategories.observe(this, this::onCategoriesResponse);
    }

    private void onCategoriesResponse(List<FavoriteCategory> categories) {
        adapterCategories.setCategories((ArrayList<FavoriteCategory>) categories);
        // Only the first response picks a category; later updates, such as one after a category is
        // added, keep the user's choice. With no categories, nothing is loaded.
        if (currentCategory == null && !categories.isEmpty())
            showFavorites(categories.get(0));
    }

    private void showFavorites(FavoriteCategory category) {
        currentCategory = category;
        // The view model reads the database on the caller's thread, so the lists are fetched here
        // off the main thread and then handed back to it.
        new Thread() {
            @Override
            public void run() {
                List<?> list = SERIES.equals(type)
                        ? viewModel.getFavoriteSeries(category.getCategoryId())
                        : viewModel.getFavoriteMovies(category.getCategoryId());
                runOnUiThread(() -> {
                    // Clears and refills the shared list on the main thread, the thread where the
                    // adapter reads it.
                    favorites.clear();
                    favorites.addAll(list);
                    adapterFavorites.notifyDataSetChanged();
                    // The empty text shows when the category holds no favourites of this type.
                    tv_no_favorites.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        }.start();
    }

    @Override
    public void favoriteClicked(Object favorite) {
        if (favorite instanceof MoviesModel) {
            MoviesModel movie = (MoviesModel) favorite;
            Intent intent = new Intent(this, MoviesInfoActivity.class);
            intent.putExtra("name", movie.getName());
            intent.putExtra("icon", movie.getStreamIcon());
            intent.putExtra("url", movie.getVodUrl());
            // Number and stream id go as strings, so a stream id of 42 is passed as "42".
            intent.putExtra("num", String.valueOf(movie.getNum()));
            intent.putExtra("id", String.valueOf(movie.getStreamId()));
            startActivity(intent);
        } else {
            SeriesModel series = (SeriesModel) favorite;
            Intent intent = new Intent(this, VodZalPlayer.class);
            // The series player is told the type "series" along with the series id, category,
            // cover, name and favourite flag.
            intent.putExtra("type", SERIES);
            intent.putExtra("seriesId", series.getSeriesId());
            intent.putExtra("categoryId", series.getCategoryId());
            intent.putExtra("seriesImg", series.getCover());
            intent.putExtra("seriesName", series.getName());
            intent.putExtra("seriesFavorite", series.getFavorite());
            startActivity(intent);
        }
    }
}
