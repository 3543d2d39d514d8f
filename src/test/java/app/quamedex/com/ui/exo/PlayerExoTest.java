/*
 * Starts PlayerExo the way a screen does, through PlayerExo.start and the intent it records. It
 * checks the media URI and the starting position taken from the stored movie row, and that pausing
 * writes the new position back.
 */
package app.quamedex.com.ui.exo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.data.model.movies.MoviesModel;

/**
 * The player: what it is given to play, and the position it keeps for the movie screens (an episode's: VodZalPlayerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerExoTest {

    private final ZalDao dao = ZalApp.getDb().getDao();
    // the screen the player is started from
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the intent that start recorded on screen and builds the player activity from it
     * through the full setup lifecycle.
     */
    private ActivityController<PlayerExo> started() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerExo.class, intent).setup();
    }

    private static SimpleExoPlayer player(PlayerExo activity) {
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    @Test
    public void aMovieResumesWhereItWasLeftAndStoresWhereItIsLeft() throws Exception {
        MoviesModel movie = new MoviesModel();
        movie.setStreamId(101);
        // A stored position of 90 seconds, which the player must start from.
        movie.setPlayerTime(90_000);
        dao.insertMovies(movie);
        String url = "http://panel.example/movie/user/pass/101.mkv";

        PlayerExo.start(screen, "movies", 101, url);
        ActivityController<PlayerExo> controller = started();
        SimpleExoPlayer player = player(controller.get());

        assertEquals(url, player.getMediaSource().getUri().toString());
        assertEquals(90_000, player.getCurrentPosition());
        // Seeks to 120 seconds in the first window; pausing must store this value.
        player.seekTo(0, 120_000);
        controller.pause();
        // The write may land after pause returns, so the test polls the row until it holds 120000.
        Wait.until(() -> dao.getMovieById(101).getPlayerTime() == 120_000);
    }
}
