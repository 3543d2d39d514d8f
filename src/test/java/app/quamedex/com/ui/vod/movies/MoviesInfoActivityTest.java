/*
 * Opens MoviesInfoActivity directly with the extras the browser passes, and has the Panel rule
 * answer both the movie's info request and the trailer lookup. The test checks the shown details,
 * then builds PlayerExo from each intent the activity starts, since Robolectric only records them,
 * and reads the address the stub player was prepared with. It also scans the logs for the
 * account's path.
 */
package app.quamedex.com.ui.vod.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ui.exo.PlayerExo;

/**
 * The movie details screen as the browser starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land-television")
public class MoviesInfoActivityTest {

    @Rule
    public final Panel panel = new Panel();

    /**
     * Every extra is a string, num and id included; the empty icon leaves no image to load.
     */
    private static MoviesInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviesInfoActivity.class);
        intent.putExtra("name", "The Matrix");
        intent.putExtra("icon", "");
        // Only this path is kept: the assertion below expects it on panel.url(), so the played
        // address is rebuilt on the panel's host.
        intent.putExtra("url", "http://panel.example/movie/user/pass/101.mkv");
        intent.putExtra("num", "1");
        intent.putExtra("id", "101");
        return Robolectric.buildActivity(MoviesInfoActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTheMovieAndPlayItsAddressAndItsTrailer() throws Exception {
        // get_vod_info goes to the hidden panel address, which the panel answers by its action
        panel.answers.put("get_vod_info", "{\"info\":{\"genre\":\"Sci-Fi\",\"plot\":\"A hacker wakes up.\","
                + "\"youtube_trailer\":\"tr1\"},\"movie_data\":{\"container_extension\":\"mkv\"}}");
        // The trailer lookup is keyed by its path and query, "tr1" being the info's
        // youtube_trailer value.
        panel.answers.put("/trailer/youtubetrail.php?id=tr1", "{\"video\":\"http://service.example/trailer/video/tr1.mp4\"}");
        MoviesInfoActivity activity = open();
        View trailer = activity.findViewById(R.id.play_trailer);

        assertEquals("The Matrix", ((TextView) activity.findViewById(R.id.movieName)).getText().toString());
        // The trailer button shows once the info has loaded, so waiting for it also waits for the
        // plot and genre.
        Wait.until(() -> trailer.getVisibility() == View.VISIBLE);
        assertEquals("A hacker wakes up.", ((TextView) activity.findViewById(R.id.plot)).getText().toString());
        assertEquals("Sci-Fi", ((TextView) activity.findViewById(R.id.genre)).getText().toString());

        activity.findViewById(R.id.play_move).performClick();
        // With the path "/movie/user/pass/101.mkv", the player gets panel.url() followed by that
        // path.
        assertEquals(panel.url() + "/movie/user/pass/101.mkv", playing(started(activity)));
        // the address holds the account's password: it is not written to the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg.contains("/user/pass/"));
        trailer.performClick();
        PlayerExo player = started(activity);
        assertEquals("http://service.example/trailer/video/tr1.mp4", playing(player));
        assertEquals("The Matrix", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    private static PlayerExo started(MoviesInfoActivity activity) {
        // getNextStartedActivity removes the intent it returns, so the movie and then the trailer
        // are taken in the order they were started.
        return Robolectric.buildActivity(PlayerExo.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static String playing(PlayerExo player) {
        // getMediaSource is the stub player's record of the source given to prepare; its uri is
        // the address that would be played.
        return ((SimpleExoPlayer) ((PlayerView) player.findViewById(R.id.player_view)).getPlayer()).getMediaSource().getUri().toString();
    }
}
