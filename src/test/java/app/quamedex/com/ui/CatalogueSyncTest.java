/*
 * Each test constructs ChooseViewModel to run a sync against the Panel rule's canned answers and
 * waits for the database to fill. It then changes user state such as favourites, play positions
 * and locks, and syncs again with changed answers. The checks confirm that the panel's new fields
 * arrived while the user state survived. The answers are put in place before each ChooseViewModel
 * is built, since building it is what starts the sync.
 */
package app.quamedex.com.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.quamedex.com.Panel;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.MoviesRepository;
import app.quamedex.com.data.SeriesRepository;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;

/**
 * The movie and series catalogues the menu's sync brings from the panel into the database.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueSyncTest {

    private final ZalDao dao = ZalApp.getDb().getDao();
    @Rule
    public final Panel panel = new Panel();

    @Before
    public void setUp() throws Exception {
        // Every test gets the same movie categories; tests override other answers as they need.
        panel.answers.put("get_vod_categories", Panel.MOVIE_CATEGORIES);
    }


    /**
     * Twelve movies with stream ids 101 to 112, all in category 10 with year 2001 and resolution
     * 720. num is the id minus 100 (105 gives 5), and only 101 takes the given genre while the
     * rest are Drama.
     */
    private static String movies(String genreOf101) {
        StringBuilder json = new StringBuilder("[");
        for (int id = 101; id <= 112; id++) {
            json.append(id == 101 ? "" : ",").append("{\"num\":").append(id - 100).append(",\"name\":\"Movie ").append(id)
                    .append("\",\"stream_id\":").append(id).append(",\"category_id\":\"10\",\"genre\":\"")
                    .append(id == 101 ? genreOf101 : "Drama").append("\",\"year\":\"2001\",\"resolution\":720}");
        }
        return json.append("]").toString();
    }

    @Test
    public void moviesComeFromThePanelAndAResyncKeepsTheFavourites() throws Exception {
        panel.answers.put("get_vod_streams", movies("Action"));

        // The instance is not kept: constructing it is enough to start the sync.
        new ChooseViewModel();
        Wait.until(() -> dao.getAllMovies().size() == 12 && dao.getMoviesCategoriesList().size() == 4);
        List<String> categories = new ArrayList<>();
        for (MoviesCategoriesModel category : dao.getMoviesCategoriesList()) {
            categories.add(category.getCategoryId());
        }
        // The two negative ids come first, ahead of the panel's 10 and 20.
        assertEquals(List.of("-1", "-3", "10", "20"), categories);

        // a favourite never played, while eleven other movies have been
        MoviesModel favourite = dao.getMovieById(101);
        favourite.setFav_cat_id(5);
        MoviesRepository.getInstance().AddMovieToFavorites(favourite);
        for (int id = 102; id <= 112; id++) {
            // Play times 102000 to 112000 for the non-favourites; the value for 112 is checked
            // after the resync.
            dao.updateMovie(id, id * 1000);
        }
        Wait.until(() -> dao.getFavoriteMovies().size() == 1);

        // Second answer: 101 becomes Thriller and every 720 becomes 1080, so each row carries a
        // visible change from the panel.
        panel.answers.put("get_vod_streams", movies("Thriller").replace("720", "1080"));
        new ChooseViewModel();
        // Waits for both signs of a finished resync: 101 is a favourite again and 102 has the new
        // resolution.
        Wait.until(() -> {
            MoviesModel first = dao.getMovieById(101);
            MoviesModel second = dao.getMovieById(102);
            return first != null && first.getFavorite() == 1 && second != null && second.getResolution() == 1080;
        });

        // Panel fields (genre, resolution) take the new values and the year keeps 2001. The user's
        // favourite category and a non-favourite's play time are kept.
        MoviesModel restored = dao.getMovieById(101);
        assertEquals("Thriller", restored.getGenre());
        assertEquals(5, restored.getFav_cat_id());
        assertEquals(1080, restored.getResolution());
        assertEquals("2001", restored.getYear());
        assertEquals(112000, dao.getMovieById(112).getPlayerTime());
    }

    @Test
    public void seriesComeFromThePanelAndAResyncKeepsTheFavourites() throws Exception {
        panel.answers.put("get_series_categories", "[{\"category_id\":\"30\",\"category_name\":\"Crime\",\"parent_id\":0}]");
        // Two series in category 30 with genre Crime; 2001 has rating 8.
        String series = "[{\"name\":\"Dock Street\",\"series_id\":2001,\"category_id\":\"30\",\"genre\":\"Crime\",\"rating\":\"8\"},"
                + "{\"name\":\"Harbour Lights\",\"series_id\":2002,\"category_id\":\"30\",\"genre\":\"Crime\",\"rating\":\"7\"}]";
        panel.answers.put("get_series", series);

        new ChooseViewModel();
        // Three categories: the two negative ids plus the panel's 30.
        Wait.until(() -> dao.getAllSeries().size() == 2 && dao.getSeriesCategoriesList().size() == 3);
        List<String> categories = new ArrayList<>();
        for (SeriesCategoriesModel category : dao.getSeriesCategoriesList()) {
            categories.add(category.getCategoryId());
        }
        assertEquals(List.of("-1", "-3", "30"), categories);

        // a favourite watched up to its third episode
        SeriesModel favourite = dao.getSeriesById(2001);
        favourite.setFav_cat_id(5);
        favourite.setSelectedEpisod(2);
        favourite.setPlayerTime(42_000);
        SeriesRepository.getInstance().AddSeriesToFavorites(favourite);
        Wait.until(() -> dao.getFavoriteSeries().size() == 1);

        // Only the genres change; the category answer stays the same.
        panel.answers.put("get_series", series.replace("Crime", "Thriller"));
        new ChooseViewModel();
        Wait.until(() -> {
            SeriesModel first = dao.getSeriesById(2001);
            return first != null && "Thriller".equals(first.getGenre()) && first.getFavorite() == 1;
        });

        // Favourite category, selected episode and play time come back unchanged, and the rating
        // stays as the panel sent it.
        SeriesModel restored = dao.getSeriesById(2001);
        assertEquals(5, restored.getFav_cat_id());
        assertEquals(2, restored.getSelectedEpisod());
        assertEquals(42_000, restored.getPlayerTime());
        assertEquals("8", restored.getRating());
    }

    @Test
    public void aResyncKeepsTheCategoryLocks() throws Exception {
        panel.answers.put("get_series_categories", "[{\"category_id\":\"30\",\"category_name\":\"Crime\",\"parent_id\":0}]");
        panel.answers.put("get_series", "[{\"name\":\"Dock Street\",\"series_id\":2001,\"category_id\":\"30\"}]");
        new ChooseViewModel();
        // These counts show that the first sync is complete for all three kinds before any lock is
        // set.
        Wait.until(() -> dao.getCategories().size() == 2 && dao.getMoviesCategoriesList().size() == 4
                && dao.getSeriesCategoriesList().size() == 3 && dao.getAllSeries().size() == 1);
        LiveCategoryModel live = dao.getLiveCategoryById("1");
        live.setIsLocked(1);
        dao.updateCategory(live);
        // Index 2 is the first panel category after the two negative ids: 10 for movies and 30 for
        // series.
        MoviesCategoriesModel movies = dao.getMoviesCategoriesList().get(2);
        movies.setIsLocked(1);
        dao.updateMovieCategory(movies);
        SeriesCategoriesModel series = dao.getSeriesCategoriesList().get(2);
        series.setIsLocked(1);
        dao.updateSeriesCategory(series);

        // the next sync brings one more category of each kind
        panel.answers.put("get_live_categories", "[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0},"
                + "{\"category_id\":\"3\",\"category_name\":\"Kids\",\"parent_id\":0}]");
        // Category 40 is added by rewriting the closing bracket of the shared movie answer.
        panel.answers.put("get_vod_categories", Panel.MOVIE_CATEGORIES.replace("]", ",{\"category_id\":\"40\",\"category_name\":\"Kids\"}]"));
        panel.answers.put("get_series_categories", "[{\"category_id\":\"30\",\"category_name\":\"Crime\",\"parent_id\":0},"
                + "{\"category_id\":\"50\",\"category_name\":\"Kids\",\"parent_id\":0}]");
        new ChooseViewModel();
        // Each list grows by one, and the locked entries keep isLocked 1 at the same positions.
        Wait.until(() -> dao.getLiveCategoryById("3") != null && dao.getLiveCategoryById("1").getIsLocked() == 1
                && dao.getMoviesCategoriesList().size() == 5 && dao.getMoviesCategoriesList().get(2).getIsLocked() == 1
                && dao.getSeriesCategoriesList().size() == 4 && dao.getSeriesCategoriesList().get(2).getIsLocked() == 1);
    }
}
