package app.quamedex.com.ui.vod.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.exo.PlayerExo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The movie details screen as the browser starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land-television")
public class MoviesInfoActivityTest {

    @Rule
    public final Panel panel = new Panel();



    private static MoviesInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviesInfoActivity.class);
        intent.putExtra("name", "The Matrix");
        intent.putExtra("icon", "");
        intent.putExtra("url", "http://panel.example/movie/user/pass/101.mkv");
        intent.putExtra("num", "1");
        intent.putExtra("id", "101");
        return Robolectric.buildActivity(MoviesInfoActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTheMovieWhoseInfoAddressStaysHidden() throws Exception {
        MoviesInfoActivity activity = open();

        assertEquals("The Matrix", ((TextView) activity.findViewById(R.id.movieName)).getText().toString());
        // get_vod_info goes to the hidden address, relative to https://portal.example/, not to the
        // panel: it fails ("Connection Error", or "No Info" from the stand-in server), so the info
        // that arms Play never comes.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.findViewById(R.id.play_move).hasOnClickListeners());
    }

    @Test
    public void theTrailerButtonPlaysTheTrailer() throws Exception {
        panel.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().contains("youtubetrail.php?id=tr1 "))
                    return new MockResponse().setBody("{\"video\":\"http://service.example/trailer/video/tr1.mp4\"}");
                return new MockResponse().setResponseCode(404);
            }
        });
        MoviesInfoActivity activity = open();
        View trailer = activity.findViewById(R.id.play_trailer);

        // what the screen does with the info's youtube_trailer, which the hidden info address
        // can't bring here
        LiveViewModel liveViewModel = ViewModelProviders.of(activity).get(LiveViewModel.class);
        liveViewModel.trailerId = "tr1";
        liveViewModel.getTrailerLiveData();
        Wait.until(() -> trailer.getVisibility() == View.VISIBLE);
        trailer.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        PlayerExo player = Robolectric.buildActivity(PlayerExo.class, started).setup().get();
        SimpleExoPlayer exo = (SimpleExoPlayer) ((PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        assertEquals("http://service.example/trailer/video/tr1.mp4", exo.getMediaSource().getUri().toString());
        assertEquals("The Matrix", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }
}
