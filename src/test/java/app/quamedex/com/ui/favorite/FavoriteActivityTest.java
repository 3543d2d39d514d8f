/*
 * Covers the favourites screen and its picker dialog. The first test stores favourite categories
 * and movies, starts FavoriteActivity through its start method, and follows category selection to
 * the list and on to MoviesInfoActivity. The second shows AddFavoriteDialog on a plain
 * AppCompatActivity and checks that closing it drops its observer and that recreation does not
 * bring it back.
 */
package app.quamedex.com.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.data.model.favorite.FavoriteCategory;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.ui.favorite.favofiteDialog.AddFavoriteDialog;
import app.quamedex.com.ui.vod.movies.MoviesInfoActivity;

/**
 * The favourites screen of a type, as the browsers start it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private final ZalDao dao = ZalApp.getDb().getDao();

    /**
     * Category with an explicit id, because favourites refer to it by fav_cat_id.
     */
    private static FavoriteCategory category(int id, String name, String type) {
        FavoriteCategory category = new FavoriteCategory(name, type);
        category.setCategoryId(id);
        return category;
    }

    /**
     * Movie row with its favourite flag and favourite category; every other field keeps its
     * default.
     */
    private static MoviesModel movie(int streamId, int favorite, int favCatId) {
        MoviesModel movie = new MoviesModel();
        movie.setStreamId(streamId);
        movie.setName("Movie " + streamId);
        movie.setFavorite(favorite);
        movie.setFav_cat_id(favCatId);
        return movie;
    }

    /**
     * Reads a text view inside a bound row; the row must already be laid out, or the holder lookup
     * returns null.
     */
    private static String nameAt(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesAreGroupedByTheirCategoryAndOpenAsInTheBrowser() throws Exception {
        // Two movie categories and one series category; the series one must not appear for the
        // movies type.
        dao.insertFavoriteCategory(category(1, "Weekend", "movies"), category(2, "Kids", "movies"), category(3, "Crime", "series"));
        // 103 sits in category 2 but is not a favourite, so it must never be listed.
        dao.insertMovies(movie(101, 1, 1), movie(102, 1, 2), movie(103, 0, 2));
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();

        FavoriteActivity.start(browser, "movies");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_favoriteCategories);
        RecyclerView favorites = activity.findViewById(R.id.rv_favorites);

        // Two categories for movies, and at first only 101, from the first category, is listed.
        Wait.until(() -> categories.getAdapter().getItemCount() == 2 && favorites.getAdapter().getItemCount() == 1);
        assertEquals("Kids", nameAt(categories, 1, R.id.tv_favorite_category_name));
        assertEquals("Movie 101", nameAt(favorites, 0, R.id.movieName));

        // Choosing Kids (id 2) switches the list to 102 alone and leaves out 103.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Wait.until(() -> "Movie 102".equals(nameAt(favorites, 0, R.id.movieName)));
        assertEquals(1, favorites.getAdapter().getItemCount());

        favorites.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoviesInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels as the string 102, with the name beside it.
        assertEquals("102", opened.getStringExtra("id"));
        assertEquals("Movie 102", opened.getStringExtra("name"));
    }

    @Test
    public void theCategoryPickerLetsGoOfItsListWhenClosedAndClosesWhenRecreated() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AddFavoriteDialog picker = AddFavoriteDialog.newInstance("movies", categoryId -> { });
        picker.show(host.get().getSupportFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();
        // A provider scoped to the dialog returns the view model the dialog holds, and its
        // favoriteCategories is checked after the close.
        FavoriteViewModel viewModel = new ViewModelProvider(picker).get(FavoriteViewModel.class);
        picker.getView().findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing must remove every observer, so the list no longer holds the dialog.
        assertFalse(viewModel.favoriteCategories.hasObservers());

        // A second picker under the same tag, left open for the recreation.
        AddFavoriteDialog.newInstance("movies", categoryId -> { }).show(host.get().getSupportFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();
        // the caller's callback is gone with the old activity
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = host.get().getSupportFragmentManager();
        // The picker is dismissed during recreation, not restored with the new activity.
        assertNull(fragments.findFragmentByTag("picker"));
    }
}
