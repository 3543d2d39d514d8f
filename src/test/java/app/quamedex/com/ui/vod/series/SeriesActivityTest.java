/*
 * Runs SeriesActivity under Robolectric against a Panel rule loaded with two series categories and
 * three series. setUp builds a ChooseViewModel to run the menu's sync and polls the database until
 * the series and categories are stored; each test then builds a fresh activity and waits for its
 * asynchronously filled lists. The tests cover listing by category, the intent that opens a
 * series, the filter dialog with no filter data, search with a tap before layout, and category
 * focus after the lock list closes.
 */
package app.quamedex.com.ui.vod.series;

import static app.quamedex.com.Rows.click;
import static app.quamedex.com.Rows.openAndCloseTheLockList;
import static app.quamedex.com.Rows.row;
import static app.quamedex.com.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.vod.VodZalPlayer;

/**
 * The series browser as the menu starts it, after the menu's sync from the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land-television")
public class SeriesActivityTest {

    /** get_series_categories: Crime (30) and Comedy (40). */
    public static final String CATEGORIES = "[{\"category_id\":\"30\",\"category_name\":\"Crime\",\"parent_id\":0},"
            + "{\"category_id\":\"40\",\"category_name\":\"Comedy\",\"parent_id\":0}]";
    /** get_series: two in Crime, one in Comedy. */
    public static final String SERIES = "[{\"name\":\"Dock Street\",\"series_id\":2001,\"cover\":\"\",\"category_id\":\"30\"},"
            + "{\"name\":\"Harbour Lights\",\"series_id\":2002,\"cover\":\"\",\"category_id\":\"30\"},"
            + "{\"name\":\"Flat Share\",\"series_id\":2003,\"cover\":\"\",\"category_id\":\"40\"}]";

    /**
     * The app's shared database, polled in setUp to know when the sync has stored everything.
     */
    private final ZalDao dao = ZalApp.getDb().getDao();
    /**
     * A new Panel per test, so answers put by one test never reach another.
     */
    @Rule
    public final Panel panel = new Panel();

    @Before
    public void setUp() throws Exception {
        // These two answers are all the sync gets for series; any other action goes unanswered.
        panel.answers.put("get_series_categories", CATEGORIES);
        panel.answers.put("get_series", SERIES);
        // Building the view model starts the sync, whose result shows only in the database, hence
        // the poll.
        new ChooseViewModel();
        // Three series and four category rows must both be stored before a test starts.
        Wait.until(() -> dao.getAllSeries().size() == 3 && dao.getSeriesCategoriesList().size() == 4);
    }


    @Test
    public void theBrowserListsACategorysSeriesAndASeriesOpensItsScreen() throws Exception {
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_SeriesCategories);
        RecyclerView series = activity.findViewById(R.id.rv_Series);

        // the first category of the panel opens by itself
        Wait.until(() -> List.of("Dock Street", "Harbour Lights").equals(texts(series, R.id.movieName)));
        // Three fixed rows come before the panel's categories in the panel's order, so index 4 is
        // Comedy.
        assertEquals(List.of("Search", "Favorite", "Settings", "Crime", "Comedy"),
                texts(categories, R.id.tv_movie_category_name_item));

        // Comedy (category 40) holds only Flat Share, which replaces the Crime series in the grid.
        click(row(categories, 4));
        Wait.until(() -> List.of("Flat Share").equals(texts(series, R.id.movieName)));
        // A tap on a series starts VodZalPlayer rather than a details screen.
        click(row(series, 0));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodZalPlayer.class.getName(), started.getComponent().getClassName());
        // seriesId travels as an int (2003) and categoryId as the panel's string ("40").
        assertEquals(2003, started.getIntExtra("seriesId", 0));
        assertEquals("40", started.getStringExtra("categoryId"));
    }

    @Test
    public void theFilterOfACategorysSeriesOpensAndShowsNoValuesWithoutFilterData() throws Exception {
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        RecyclerView series = activity.findViewById(R.id.rv_Series);
        Wait.until(() -> List.of("Dock Street", "Harbour Lights").equals(texts(series, R.id.movieName)));
        View filter = activity.findViewById(R.id.img_filter_series);
        // The filter icon is visible while a category's series are listed.
        assertEquals(View.VISIBLE, filter.getVisibility());

        click(filter);
        // The filter shows as a Dialog, so ShadowDialog gives its content; idling lets it fill its
        // rows before the tap.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(R.id.filterContent);
        shadowOf(Looper.getMainLooper()).idle();
        // the panel does not answer the filter lists: Genre shows an empty value list
        click(content.getChildAt(0));
        // With no filter data from the panel, opening Genre replaces the rows with an empty value
        // list, leaving no children.
        Wait.until(() -> content.getChildCount() == 0);
    }

    @Test
    public void searchFindsSeriesAndATapBeforeTheResultsAreLaidOutOpensNothing() throws Exception {
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_SeriesCategories);
        RecyclerView found = activity.findViewById(R.id.rv_search_series);
        // Five category rows means the sync's categories are shown and row 0, Search, can be
        // tapped.
        Wait.until(() -> categories.getAdapter().getItemCount() == 5);

        click(row(categories, 0));
        // The search list gets its adapter only after Search opens it.
        Wait.until(() -> found.getAdapter() != null);
        ((EditText) activity.findViewById(R.id.ed_search_series)).setText("harb");
        // "harb" matches only Harbour Lights; search rows show the name in seriesName, not
        // movieName as the grid does.
        Wait.until(() -> List.of("Harbour Lights").equals(texts(found, R.id.seriesName)));

        View card = row(found, 0).findViewById(R.id.itemSeriesCard);
        // After notifyDataSetChanged the card's view holder has no adapter position until the next
        // layout pass, so both the tap and the long press fall in that gap.
        found.getAdapter().notifyDataSetChanged();
        card.performClick();
        card.performLongClick();
        // No started activity means both gestures were dropped instead of opening a wrong row.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingTheLockListGivesTheCategoryListBackItsFocus() throws Exception {
        // The lock PIN is set before the activity is built, so the helper below can open the lock
        // list with "0000".
        ZalApp.getPreferencesHelper().setPassLock("0000");
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_SeriesCategories);
        RecyclerView series = activity.findViewById(R.id.rv_Series);
        Wait.until(() -> texts(series, R.id.movieName).contains("Dock Street"));

        // Opens the lock list with the PIN and closes it again, leaving the state whose focus is
        // checked.
        openAndCloseTheLockList(activity, categories, "0000");

        // focus on the grid takes the focus off the category list
        row(series, 0).findViewById(R.id.itemMovieCard).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(categories, 3).findViewById(R.id.linear_movie_category_item).isFocusable());
    }
}
