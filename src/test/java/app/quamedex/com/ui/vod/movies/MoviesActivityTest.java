/*
 * Runs MoviesActivity under Robolectric against a Panel rule whose answers map stands in for the
 * provider's replies. setUp loads categories and streams into that map, builds a ChooseViewModel
 * so the menu's sync runs, and polls the database until it holds the synced rows. Each test then
 * builds a fresh activity, waits with Wait.until because lists fill asynchronously, taps rows
 * through the Rows helpers and compares the rows' texts. Started activities are only recorded by
 * Robolectric, so a test that follows one builds it from the recorded intent.
 */
package app.quamedex.com.ui.vod.movies;

import static app.quamedex.com.Rows.click;
import static app.quamedex.com.Rows.openAndCloseTheLockList;
import static app.quamedex.com.Rows.row;
import static app.quamedex.com.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.favorite.FavoriteActivity;
import app.quamedex.com.ui.favorite.favofiteDialog.AddFavoriteDialog;

/**
 * The movie browser as the menu starts it, after the menu's sync from the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {

    /**
     * The app's shared database, read directly to tell when the sync or the favourite dialog has
     * finished writing.
     */
    private final ZalDao dao = ZalApp.getDb().getDao();
    /**
     * A new Panel per test, so answers put by one test never reach another.
     */
    @Rule
    public final Panel panel = new Panel();

    @Before
    public void setUp() throws Exception {
        // The category rows expected below come from this list: Action (holding category 10)
        // before Drama (holding 20).
        panel.answers.put("get_vod_categories", Panel.MOVIE_CATEGORIES);
        // Two streams in category 10 and one in 20, so opening the first category shows two movies
        // and Drama shows one.
        panel.answers.put("get_vod_streams", "[{\"num\":1,\"name\":\"The Matrix\",\"stream_id\":101,\"category_id\":\"10\"},"
                + "{\"num\":2,\"name\":\"Heat\",\"stream_id\":102,\"category_id\":\"10\"},"
                + "{\"num\":3,\"name\":\"Casablanca\",\"stream_id\":201,\"category_id\":\"20\"}]");
        // Building the view model is what starts the sync; its result shows only in the database,
        // so the next line polls for it.
        new ChooseViewModel();
        // Waiting for both counts keeps a test from starting while the sync has stored only part
        // of the data.
        Wait.until(() -> dao.getAllMovies().size() == 3 && dao.getMoviesCategoriesList().size() == 4);
    }


    /** Types into a dialog's field and presses its OK, once its show listener has wired it. */
    private static void type(Dialog dialog, int field, String text) {
        // Until the queued show task runs, the OK button may have no click listener, and the typed
        // text would be lost.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(field)).setText(text);
        click(dialog.findViewById(R.id.tv_ok));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land-television")
    public void theBrowserListsACategorysMovies() throws Exception {
        // setup() takes the activity through create, start and resume, so its lists begin loading
        // at once.
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_MoviesCategories);
        RecyclerView movies = activity.findViewById(R.id.rv_Movies);

        // the first category of the panel opens by itself
        Wait.until(() -> List.of("The Matrix", "Heat").equals(texts(movies, R.id.movieName)));
        // Three fixed rows come before the panel's categories, which keep the panel's order; a tap
        // on index 4 therefore opens Drama.
        assertEquals(List.of("Search", "Favorite", "Settings", "Action", "Drama"),
                texts(categories, R.id.tv_movie_category_name_item));

        // Index 4 from 0: Search, Favorite, Settings, Action, Drama, and Drama holds only
        // Casablanca.
        click(row(categories, 4));
        Wait.until(() -> List.of("Casablanca").equals(texts(movies, R.id.movieName)));
    }

    @Test
    public void searchFindsMoviesByName() throws Exception {
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_MoviesCategories);
        RecyclerView found = activity.findViewById(R.id.rv_search_movies);
        // Five rows (three fixed, two from the panel) means the sync's categories are shown and
        // row 0, Search, can be tapped.
        Wait.until(() -> categories.getAdapter().getItemCount() == 5);

        click(row(categories, 0));
        // The search list gets its adapter only once Search has opened it, so typing before this
        // could hit no list.
        Wait.until(() -> found.getAdapter() != null);
        ((EditText) activity.findViewById(R.id.ed_search_movies)).setText("  mATR ");

        // "  mATR " finding The Matrix shows that the search trims spaces and ignores case, and
        // that Heat and Casablanca stay out.
        Wait.until(() -> List.of("The Matrix").equals(texts(found, R.id.movieName)));

        // a tap between a new result and its layout has no row to open
        View card = row(found, 0);
        // After notifyDataSetChanged the held card's view holder has no adapter position until the
        // next layout pass, so the click lands in that gap.
        found.getAdapter().notifyDataSetChanged();
        card.performClick();
        // No started activity shows the tap was dropped rather than sent to a stale or wrong row.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land-television")
    public void aFavouriteAddedWithANewCategoryShowsInFavoriteActivity() throws Exception {
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_MoviesCategories);
        RecyclerView movies = activity.findViewById(R.id.rv_Movies);
        Wait.until(() -> texts(movies, R.id.movieName).contains("The Matrix"));

        // A long press opens AddFavoriteDialog as a fragment; idling the looper lets the fragment
        // transaction commit before the search below.
        row(movies, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddFavoriteDialog dialog = null;
        // If no AddFavoriteDialog is found, dialog stays null and the next getView() fails the
        // test with a NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddFavoriteDialog)
                dialog = (AddFavoriteDialog) fragment;
        }
        RecyclerView favoriteCategories = dialog.getView().findViewById(R.id.categories_rv);
        // One row at first, General, which the list below then shows before the new category.
        Wait.until(() -> favoriteCategories.getAdapter().getItemCount() == 1);
        click(dialog.getView().findViewById(R.id.add_new_cat));
        // The new-category prompt is a plain Dialog, not a fragment, so it is reached through
        // ShadowDialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        type(ShadowDialog.getLatestDialog(), R.id.et_category, "Weekend");
        // The new category is added after General and shown in the dialog's list without reopening
        // it.
        Wait.until(() -> List.of("General", "Weekend").equals(texts(favoriteCategories, R.id.tv_favorite_category_name)));
        // Row 1 is Weekend; the tap stores The Matrix as a favourite in that category.
        click(row(favoriteCategories, 1));
        Wait.until(() -> dao.getFavoriteMovies().size() == 1);

        // Row 1 of the categories is Favorite, which starts FavoriteActivity instead of filling
        // the grid here.
        click(row(categories, 1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, started).setup().get();
        RecyclerView groups = favorites.findViewById(R.id.rv_favoriteCategories);
        RecyclerView grid = favorites.findViewById(R.id.rv_favorites);
        // Two groups, General and Weekend, so row 1 below opens Weekend, which holds only The
        // Matrix.
        Wait.until(() -> groups.getAdapter().getItemCount() == 2);
        click(row(groups, 1));
        Wait.until(() -> List.of("The Matrix").equals(texts(grid, R.id.movieName)));
    }

    @Test
    public void aWrongPinIsRefused() throws Exception {
        // The lock PIN is set before the activity is built, so the PIN dialog checks against
        // "0000".
        ZalApp.getPreferencesHelper().setPassLock("0000");
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_MoviesCategories);
        Wait.until(() -> categories.getAdapter().getItemCount() == 5);
        // Row 2 is Settings, which shows the settings panel instead of a movie list.
        click(row(categories, 2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.customizeSettingsView).getVisibility());

        click(activity.findViewById(R.id.tv_lock_category));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pin = ShadowDialog.getLatestDialog();
        // A wrong PIN gives a toast and leaves the dialog open with the lock menu still hidden.
        type(pin, R.id.et_pass, "1234");

        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.categoryLayoutMenu).getVisibility());

        // The same dialog still accepts the right PIN after a wrong one.
        type(pin, R.id.et_pass, "0000");
        Wait.until(() -> activity.findViewById(R.id.categoryLayoutMenu).getVisibility() == View.VISIBLE);
        RecyclerView lockList = activity.findViewById(R.id.rv_categorySubMenu);
        // The lock list offers Settings and the panel's categories, without Search or Favorite.
        assertEquals(List.of("Settings", "Action", "Drama"), texts(lockList, R.id.tv_movie_category_name_item));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land-television")
    public void closingTheLockListGivesTheCategoryListBackItsFocus() throws Exception {
        ZalApp.getPreferencesHelper().setPassLock("0000");
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_MoviesCategories);
        RecyclerView movies = activity.findViewById(R.id.rv_Movies);
        Wait.until(() -> texts(movies, R.id.movieName).contains("The Matrix"));

        // Opens the lock list with the PIN and closes it again, which is the state this test
        // checks focus after.
        openAndCloseTheLockList(activity, categories, "0000");

        // focus on the grid takes the focus off the category list
        row(movies, 0).findViewById(R.id.itemMovieCard).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(categories, 3).findViewById(R.id.linear_movie_category_item).isFocusable());
    }
}
