/*
 * Builds ExoPlayerActivity from the intent its own start method produces from a host activity,
 * then checks that the player is given that file path as its media URI and is set to play when
 * ready.
 */
package app.quamedex.com.ui.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;


import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.quamedex.com.R;

/**
 * A recording opened as the recordings list opens it plays that file.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {

    @Test
    public void playsTheRecordedFile() {
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The path contains a space; the expected URI is parsed from the same string, so both
        // sides encode it alike.
        String path = "/storage/emulated/0/Movies/Spider Tv/1700000000.mp4";
        ExoPlayerActivity.start(list, "Recorder", 0, path);
        Intent started = shadowOf(list).getNextStartedActivity();

        ExoPlayerActivity activity = Robolectric.buildActivity(ExoPlayerActivity.class, started).setup().get();

        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        assertEquals(Uri.parse(path), player.getMediaSource().getUri());
        assertTrue(player.getPlayWhenReady());
    }
}
