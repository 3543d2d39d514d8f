/*
 * Plays a bundled intro video full screen, with no controls and the screen kept on, then moves on
 * to the live player. onCreate binds the player view and calls initializePlayer. That method
 * builds an ExoPlayer, feeds it the raw intro resource and registers this activity as player and
 * video listener. When playback reaches its end, onPlayerStateChanged releases the player and
 * goToLive starts LiveZalPlayer with the channel index this activity was launched with. onStop
 * releases the player and onRestart builds a new one, so coming back from the background starts
 * the video again from the beginning.
 */
package app.quamedex.com.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.quamedex.com.R;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.live.LiveZalPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.VideoListener;

public class IntroActivity extends AppCompatActivity implements Player.EventListener, VideoListener {

    @BindView(R.id.video_view)
    SimpleExoPlayerView playerView;

    private LiveViewModel viewModel;

    /**
     * Request code passed along when the live player is launched.
     */
    int  request_Code=15114;


    private SimpleExoPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initializePlayer();

    }


    /**
     * Called from onCreate and onRestart. Each call builds a new player, so the previous one must
     * already be released, which onStop does before onRestart.
     */
    private void initializePlayer() {
        playerView.setVisibility(View.VISIBLE);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        player = ExoPlayerFactory.newSimpleInstance(
                IntroActivity.this,
                new DefaultTrackSelector(adaptiveTrackSelectionFactory));
        playerView.setPlayer(player);

        // The raw data source is opened here so that its getUri returns the resource URI used for
        // the media source below. If opening fails, the exception is only printed.
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.intro));
        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
        try {
            rawResourceDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        // The factory returns this one already opened source on every call instead of making a new
        // one.
        DataSource.Factory factory = () -> rawResourceDataSource;


        MediaSource videoSource = new ExtractorMediaSource(rawResourceDataSource.getUri(), factory, Mp4Extractor.FACTORY, null, null);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        playerView.setUseController(false);

        player.addListener(this);
        player.addVideoListener(this);

        // Fill resize mode together with crop scaling makes the video cover the whole view,
        // cutting off edges where the aspect ratios differ.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);


        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

    }


    /**
     * Removes this activity as a listener before release so no more callbacks arrive. It also
     * nulls the field, so a second call does nothing, for example onStop after the video has
     * already ended.
     */
    public void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.removeVideoListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the end of playback is handled; the idle, buffering and ready states are ignored.
        if (playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
            releasePlayer();
            goToLive();
        }

    }
    private void goToLive() {

        // The channel index from the launching intent is passed on under a different key, and is
        // -1 when the intent carries none.
        int channelPos = getIntent().getIntExtra("index", -1);

        Intent liveIntent = new Intent(IntroActivity.this, LiveZalPlayer.class);
        liveIntent.putExtra("channelP", channelPos);
        startActivityForResult(liveIntent, request_Code);
        // Finishing right away takes the intro out of the back stack, so pressing back in the live
        // player does not return here.
        finish();
    }

    /**
     * The player is released on stop and built again when the user comes back, so the intro plays
     * on to its end and then leads on.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initializePlayer();
    }

}
