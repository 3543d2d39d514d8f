/*
 * Receives a title, a start position and a uri through intent extras that start puts in. onCreate
 * builds an ExoPlayer, prepares it with an MP4 extractor source for that uri, seeks to the
 * position and starts playback. Playback pauses in onStop and the player is released in onDestroy,
 * so the player field lives for exactly one activity instance.
 */
package app.quamedex.com.ui.vod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.quamedex.com.R;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Plays a recorded file full screen from the given position; Back closes it.
 */
public class ExoPlayerActivity extends AppCompatActivity {

    private SimpleExoPlayer player;

    /**
     * title names what plays, positionMs is where playback starts, uri is the file's path or uri.
     */
    public static void start(Context context, String title, int positionMs, String uri) {
        // These extra keys must match the ones onCreate reads; position is stored as an int and
        // read back with getIntExtra.
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("position", positionMs);
        intent.putExtra("uri", uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_exo_player);
        setTitle(getIntent().getStringExtra("title"));

        PlayerView playerView = findViewById(R.id.player_view);
        // Created in onCreate and used by onStop and onDestroy, so those two rely on onCreate
        // having completed.
        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).build();
        playerView.setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        // Only the MP4 extractor is supplied, so the source can parse MP4 files and nothing else.
        player.prepare(new ExtractorMediaSource(Uri.parse(getIntent().getStringExtra("uri")),
                dataSourceFactory, Mp4Extractor.FACTORY, null, null));
        // Window 0 is the single item prepared; when the position extra is missing, playback
        // starts at 0 ms.
        player.seekTo(0, getIntent().getIntExtra("position", 0));
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses but keeps the player and its position until onDestroy releases it.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
