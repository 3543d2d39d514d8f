/*
 * Fills the database with series categories, series and episodes through a Panel rule whose
 * answers map request keys to canned JSON, then opens the series browser and clicks its first
 * series to build VodZalPlayer. setUp advances the main looper five seconds because the screen
 * reads stored episodes back after a delay. The tests check the season and episode lists, trailer
 * playback, season selection, and that a played position is stored per episode and restored only
 * for that episode.
 */
package app.quamedex.com.ui.vod;

import static app.quamedex.com.Rows.click;
import static app.quamedex.com.Rows.row;
import static app.quamedex.com.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.exo.PlayerExo;
import app.quamedex.com.ui.vod.series.SeriesActivity;
import app.quamedex.com.ui.vod.series.SeriesActivityTest;

/**
 * The series screen with its seasons and episodes, as the series browser opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land-television")
public class VodZalPlayerTest {

    /**
     * Two seasons of two episodes; season 2 is served as mkv, so the played address also shows the
     * right extension.
     */
    private static final String EPISODES = "[" + episode(200101, 1, 1, "The Manifest", "mp4") + ","
            + episode(200102, 1, 2, "Low Tide", "mp4") + "," + episode(200201, 2, 1, "New Cargo", "mkv") + ","
            + episode(200202, 2, 2, "Dry Dock", "mkv") + "]";

    private final ZalDao dao = ZalApp.getDb().getDao();
    @Rule
    public final Panel panel = new Panel();
    private ActivityController<VodZalPlayer> controller;
    private RecyclerView seasons;
    private RecyclerView episodes;

    /**
     * Every episode belongs to series 2001, the id the waits and database reads below use.
     */
    private static String episode(int id, int season, int number, String title, String extension) {
        return "{\"id\":" + id + ",\"series_id\":2001,\"title\":\"" + title + "\",\"container_extension\":\"" + extension
                + "\",\"episode_num\":" + number + ",\"season\":" + season + "}";
    }

    @Before
    public void setUp() throws Exception {
        panel.answers.put("get_series_categories", SeriesActivityTest.CATEGORIES);
        panel.answers.put("get_series", SeriesActivityTest.SERIES);
        // The episode list is answered by path, while the other answers are keyed by action name.
        panel.answers.put("/api/apiseries4k.php", EPISODES);
        panel.answers.put("get_series_info", "{\"info\":{\"plot\":\"Two detectives.\",\"youtube_trailer\":\"tr2\"}}");
        panel.answers.put("/trailer/youtubetrail.php?id=tr2", "{\"video\":\"http://service.example/trailer/video/tr2.mp4\"}");
        // Creating ChooseViewModel is what loads categories and series into the database here; the
        // wait checks that three series and four categories arrived.
        new ChooseViewModel();
        Wait.until(() -> dao.getAllSeries().size() == 3 && dao.getSeriesCategoriesList().size() == 4);

        SeriesActivity browser = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        RecyclerView series = browser.findViewById(R.id.rv_Series);
        Wait.until(() -> texts(series, R.id.movieName).contains("Dock Street"));
        click(row(series, 0));
        // The controller is kept so tests can pause and resume the screen around playback.
        controller = Robolectric.buildActivity(VodZalPlayer.class, shadowOf(browser).getNextStartedActivity()).setup();
        seasons = controller.get().findViewById(R.id.rv_Seasons);
        episodes = controller.get().findViewById(R.id.rv_Episodes);
        // the screen reads the stored episodes back 5 s after they come
        Wait.until(() -> dao.getEpisodesBySeason(2001, 2).size() == 2);
        // Only after this five-second advance does the screen read the stored episodes, which the
        // last wait confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Wait.until(() -> seasons.getAdapter() != null && texts(episodes, R.id.tv_episode).size() == 4);
    }


    /** Clicks an episode, then starts the player it asks for. */
    private ActivityController<PlayerExo> play(int episode) {
        // The clicked row starts PlayerExo; the captured intent builds it through setup, so
        // playback begins as in the app.
        click(row(episodes, episode));
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        return Robolectric.buildActivity(PlayerExo.class, started).setup();
    }

    private static SimpleExoPlayer player(PlayerExo activity) {
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    @Test
    public void aSeriesShowsItsSeasonsAndEpisodes() throws Exception {
        assertEquals("Dock Street", ((TextView) controller.get().findViewById(R.id.movieName)).getText().toString());
        assertEquals(List.of("Season 1", "Season 2"), texts(seasons, R.id.tv_season));
        assertEquals(List.of("Season 1, 1. The Manifest", "Season 1, 2. Low Tide", "Season 2, 1. New Cargo", "Season 2, 2. Dry Dock"),
                texts(episodes, R.id.tv_episode));
        // get_series_info goes to the hidden panel address, which the panel answers by its action
        TextView trailer = controller.get().findViewById(R.id.play_trailer);
        Wait.until(() -> trailer.getVisibility() == View.VISIBLE);
        assertEquals("Two detectives.", ((TextView) controller.get().findViewById(R.id.plot)).getText().toString());
        trailer.performClick();
        PlayerExo player = Robolectric.buildActivity(PlayerExo.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        assertEquals("http://service.example/trailer/video/tr2.mp4", player(player).getMediaSource().getUri().toString());
    }

    @Test
    public void aSeasonClickShowsItsEpisodes() throws Exception {
        click(row(seasons, 1));

        Wait.until(() -> List.of("Season 2, 1. New Cargo", "Season 2, 2. Dry Dock").equals(texts(episodes, R.id.tv_episode)));
        assertTrue(row(seasons, 1).isSelected());
    }

    @Test
    public void anEpisodePlaysItsAddressAndResumesAtItsOwnTime() throws Exception {
        click(row(seasons, 1));
        Wait.until(() -> texts(episodes, R.id.tv_episode).size() == 2);
        // Row 1 of season 2 is Dry Dock.
        ActivityController<PlayerExo> first = play(1);
        controller.pause();
        SimpleExoPlayer player = player(first.get());
        // The address is the panel URL, the user and password, then the episode id with its
        // container extension.
        assertEquals(panel.url() + "/series/user/pass/200202.mkv", player.getMediaSource().getUri().toString());
        player.seekTo(0, 42_000);
        // Pausing the player writes the episode's position and the series' selected episode, which
        // the wait then reads from the database.
        first.pause();
        // the player writes the episode's time, then the series' selected episode
        Wait.until(() -> dao.getEpisodesBySeason(2001, 2).get(1).getPlayerTime() == 42_000
                && dao.getSeriesById(2001).getSelectedEpisod() == 1);

        // back on the screen, the episode played is marked, in its season only
        controller.resume();
        // One second of looper time lets the resumed screen reload and mark the played episode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> row(episodes, 1).isSelected());
        click(row(seasons, 0));
        Wait.until(() -> texts(episodes, R.id.tv_episode).get(0).contains("The Manifest"));
        // In season 1, the same row position is not marked; the mark belongs to the season that
        // was played.
        assertFalse(row(episodes, 1).isSelected());
        click(row(seasons, 1));
        Wait.until(() -> texts(episodes, R.id.tv_episode).get(1).contains("Dry Dock"));
        assertTrue(row(episodes, 1).isSelected());

        // Replaying Dry Dock starts at the stored 42 seconds.
        assertEquals(42_000, player(play(1).get()).getCurrentPosition());
        // the episode at the same place in another season starts at its own time
        click(row(seasons, 0));
        Wait.until(() -> texts(episodes, R.id.tv_episode).get(1).contains("Low Tide"));
        // Low Tide holds the same row position in season 1 but has no stored time, so it starts at
        // zero.
        assertEquals(0, player(play(1).get()).getCurrentPosition());
    }
}
