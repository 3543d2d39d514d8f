/*
 * Checks LockCategoriesActivity against categories inserted straight into the ZalDao, with login
 * details preset in PreferencesHelper by setUp. Each tab lists its own kind of category: live by
 * default, and movies or series after a tab click. Clicking a row flips its lock flag, stores it
 * and hides or shows the row's lock icon. row idles the main looper first, so pending adapter
 * updates are bound before a holder is looked up.
 */
package app.quamedex.com.ui.lockCateogries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

/**
 * The lock-categories screen as the settings dialog opens it: the rows of the focused tab, a click
 * that toggles a row's lock and stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockCategoriesActivityTest {

    private final ZalDao dao = ZalApp.getDb().getDao();

    @Before
    public void setUp() {
        // Stored before any activity is built, so each test starts with login details present.
        PreferencesHelper helper = ZalApp.getPreferencesHelper();
        helper.setUrl("http://panel.example");
        helper.setUserName("user");
        helper.setPassword("pass");
        helper.setExpirationDate("4102444800");
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aToggledLockIsStoredForEachTab() throws Exception {
        // News is inserted locked and Sport unlocked; the later assertions bear out this reading
        // of the constructor values.
        dao.insertCategory(new LiveCategoryModel("10", "News", 0, 1, 0), new LiveCategoryModel("11", "Sport", 0, 0, 1));
        dao.insertMoviesCategory(new MoviesCategoriesModel("3", "Drama", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockCategoriesActivity.class);
        LockCategoriesActivity activity = Robolectric.buildActivity(LockCategoriesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lock_category_rv);

        View news = row(list, 0);
        assertEquals("News", ((TextView) news.findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals(View.VISIBLE, news.findViewById(R.id.img_lock).getVisibility());
        news.performClick();
        // The toggle is written in the background, so the stored flag is polled until it goes from
        // 1 to 0.
        Wait.until(() -> dao.getLiveCategoryById("10").getIsLocked() == 0);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_lock).getVisibility());

        // Switching to the movies tab reloads the list with Drama, which starts unlocked and is
        // locked by the click.
        activity.findViewById(R.id.linearMovies).performClick();
        View drama = row(list, 0);
        assertEquals("Drama", ((TextView) drama.findViewById(R.id.tv_category_name)).getText().toString());
        drama.performClick();
        Wait.until(() -> dao.getMoviesCategoriesList().get(0).getIsLocked() == 1);
        // Sport's live flag is unchanged, which shows the movies toggle touched only the movie
        // category.
        assertEquals(0, (int) dao.getLiveCategoryById("11").getIsLocked());
    }

    @Test
    public void aTabWithNoCategoriesShowsNoRows() {
        dao.insertCategory(new LiveCategoryModel("10", "News", 0, 1, 0));
        LockCategoriesActivity activity = Robolectric.buildActivity(LockCategoriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lock_category_rv);
        // Waits for the live tab to bind its one row before switching, so the zero count that
        // follows comes from the series tab.
        row(list, 0);

        activity.findViewById(R.id.linearSeries).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No series categories were inserted, so the list has no children after the switch.
        assertEquals(0, list.getChildCount());
    }
}
