/*
 * Exercises favourites, category locks and filtering by writing rows through ZalDao and reading
 * them back through the view models and the movies repository. Writes made by the view models and
 * the repository may land after their calls return, so each such check polls with Wait until the
 * expected rows appear. Only the filter query is read straight after its insert.
 */
package app.quamedex.com.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.data.model.LockCategoriesModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.MoviesViewModel;
import app.quamedex.com.ui.lockCateogries.LockCategoriesViewModel;

/**
 * The database rules the screens rest on, through the view models and repositories that use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoRulesTest {

    /**
     * The app's database, reached the same way the code under test reaches it.
     */
    private final ZalDao dao = ZalApp.getDb().getDao();

    /**
     * Minimal channel row: only the stream id, a name derived from it and the category are set.
     */
    private static ChannelModel channel(int streamId, String categoryId) {
        ChannelModel channel = new ChannelModel();
        channel.setStreamId(streamId);
        channel.setName("Channel " + streamId);
        channel.setCategoryId(categoryId);
        return channel;
    }

    private static MoviesModel movie(int streamId, String categoryId, String genre) {
        MoviesModel movie = new MoviesModel();
        movie.setStreamId(streamId);
        movie.setName("Movie " + streamId);
        movie.setCategoryId(categoryId);
        movie.setGenre(genre);
        return movie;
    }

    @Test
    public void favouriteChannelsAreTheFavouritesCategory() throws Exception {
        // Two channels in category 10, and only the first becomes a favourite.
        ChannelModel news = channel(1, "10");
        dao.insertChannel(news, channel(2, "10"));
        LiveViewModel viewModel = new LiveViewModel();

        viewModel.AddChannelToFavorites(news);
        // Category "-1" serves as the favourites list here: after adding, it holds exactly stream
        // 1.
        Wait.until(() -> viewModel.getListChannelsByCategoryId("-1").size() == 1);
        assertEquals(1, viewModel.getListChannelsByCategoryId("-1").get(0).getStreamId());

        viewModel.RemoveChannelFromFavorites(news);
        Wait.until(() -> viewModel.getListChannelsByCategoryId("-1").isEmpty());
        // Removing the favourite empties "-1" but keeps both channels in their own category 10.
        assertEquals(2, viewModel.getListChannelsByCategoryId("10").size());
    }

    @Test
    public void favouriteMoviesKeepTheirFavouriteCategory() throws Exception {
        MoviesModel movie = movie(5, "3", "Drama");
        dao.insertMovies(movie);
        // The favourite category is set only on the object after the insert, so 7 can reach the
        // stored row only through AddMovieToFavorites.
        movie.setFav_cat_id(7);

        MoviesRepository.getInstance().AddMovieToFavorites(movie);

        Wait.until(() -> new MoviesViewModel().getListMoviesByCategoryId("-1").size() == 1);
        assertEquals(7, new MoviesViewModel().getListMoviesByCategoryId("-1").get(0).getFav_cat_id());
    }

    @Test
    public void lockedCategoryIsStoredAndListed() throws Exception {
        // Two movie categories, both stored unlocked; only Comedy (4) is then locked.
        dao.insertMoviesCategory(new MoviesCategoriesModel("3", "Drama", 0), new MoviesCategoriesModel("4", "Comedy", 0));
        LockCategoriesViewModel viewModel = new LockCategoriesViewModel();

        viewModel.addCategoryFromLocked(new LockCategoriesModel("4", "Comedy", 0, 0, "movie"), "movie");

        Wait.until(() -> viewModel.getCategories("movie").getValue().stream()
                .anyMatch(c -> c.getCategoryId().equals("4") && c.getIsLocked() == 1));
        List<LockCategoriesModel> categories = viewModel.getCategories("movie").getValue();
        // The lock applies to one category only: Drama (3) is still listed with isLocked 0.
        assertTrue(categories.stream().anyMatch(c -> c.getCategoryId().equals("3") && c.getIsLocked() == 0));
    }

    @Test
    public void filterFindsByValueWithinTheCategory() {
        // Of three movies, only stream 1 is both in category 3 and has a genre matching the LIKE
        // pattern %Drama%: stream 2 is Action, and stream 3 is in category 4.
        dao.insertMovies(movie(1, "3", "Drama"), movie(2, "3", "Action"), movie(3, "4", "Drama"));

        List<MoviesModel> found = new MoviesViewModel().getListMoviesByFilterValue("3", "Genre", "%Drama%");

        assertEquals(1, found.size());
        assertEquals(1, found.get(0).getStreamId());
    }
}
