/*
 * Plays one address in full screen with ExoPlayer. It picks an HLS source for addresses containing
 * ".m3u8" and an extractor source for all others. The three start methods pack extras that
 * onCreate unpacks into fields, and type decides whether getStoredPosition and storePosition touch
 * the database at all, so the address-only start stores nothing. onCreate prepares the source,
 * seeks to the stored position and starts playing; onPause pauses and writes the position from a
 * background thread; onDestroy releases the player. Reaching the end finishes the activity, which
 * passes through onPause, so a movie or episode played to its end stores 0.
 */
package app.quamedex.com.ui.exo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * The full-screen player of movies, series episodes and trailers. A movie or an episode starts
 * from the position stored in its row and stores where it was left: the movie's playerTime (by
 * stream id), or the episode's own playerTime, with the series' selected episode, which
 * VodZalPlayer reads back.
 */
public class PlayerExo extends AppCompatActivity {

    /**
     * Type extras that choose where positions are read and stored; any other type, or none, reads
     * 0 and stores nothing.
     */
    private static final String MOVIES = "movies";
    private static final String SERIES = "series";

    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    SimpleExoPlayer player;
    private String type;
    /**
     * Stream id for a movie, series id for an episode.
     */
    private int id;
    /**
     * The episode's place in the list, written to the series as its selected episode.
     */
    private int position;
    /**
     * Season whose episode rows are scanned for the stored position.
     */
    private int season;
    /**
     * The episode's own id, matched against those rows.
     */
    private int episode;
    private ZalDB db;
    private PreferencesHelper helper;

    /**
     * Plays an address and stores nothing: trailers and the latest movies.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Plays a movie; id is its stream id.
     */
    public static void start(Context context, String type, int id, String url) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Plays an episode; id is the series id, position the episode's place in the list and episode
     * its own id.
     */
    public static void start(Context context, String type, int id, Integer season, int position, int episode, String url) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("season", season);
        intent.putExtra("position", position);
        intent.putExtra("episode", episode);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_exo);
        ButterKnife.bind(this);
        // Keeps the screen on during playback and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        db = ZalApp.getDb();
        helper = ZalApp.getPreferencesHelper();
        type = getIntent().getStringExtra("type");
        // Missing extras read as 0; the address-only start leaves type null, so these values are
        // never used for it.
        id = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        season = getIntent().getIntExtra("season", 0);
        episode = getIntent().getIntExtra("episode", 0);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Only the address-only start passes a title; every other start hides the title row.
        if (title != null) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).build();
        playerView.setPlayer(player);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED)
                    finish();
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // An error only shows a message; the activity stays open on the failed player
                // until the user leaves.
                Toast.makeText(PlayerExo.this, "This video can't be played", Toast.LENGTH_LONG).show();
            }
        });
        // Every request carries a user agent that ExoPlayer builds from the name kept in the
        // preferences.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, helper.getUserAgent()));
        Uri uri = Uri.parse(url);
        MediaSource mediaSource;
        // Any address containing ".m3u8", even in its query, is treated as an HLS playlist;
        // everything else goes to the default extractors, which detect the container from the data
        // itself.
        if (url.contains(".m3u8"))
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        else
            mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        player.prepare(mediaSource);
        // The stored position is in milliseconds; 0, a missing row or an unmatched episode starts
        // from the beginning, and the seek targets window 0, the only window of a single source.
        long startAt = getStoredPosition();
        if (startAt > 0)
            player.seekTo(0, startAt);
        player.setPlayWhenReady(true);
    }

    /**
     * Runs on the calling thread, here the main thread during onCreate. A movie is found by stream
     * id; an episode by scanning its season's rows of the series for the matching episode id, so
     * an id outside that season gives 0.
     */
    private long getStoredPosition() {
        if (MOVIES.equals(type)) {
            MoviesModel movie = db.getDao().getMovieById(id);
            if (movie != null)
                return movie.getPlayerTime();
        } else if (SERIES.equals(type)) {
            for (EpisodeModel episodeModel : db.getDao().getEpisodesBySeason(id, season))
                if (episodeModel.getId() == episode)
                    return episodeModel.getPlayerTime();
        }
        return 0;
    }

    /**
     * Reads the position on the main thread, where the player has to be accessed, then writes it
     * on a new thread so pausing doesn't wait for the database; the int cast keeps milliseconds.
     */
    private void storePosition() {
        // a video played to its end starts from the beginning next time
        final int playerTime = player.getPlaybackState() == Player.STATE_ENDED ? 0 : (int) player.getCurrentPosition();
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (MOVIES.equals(type)) {
                    db.getDao().updateMovie(id, playerTime);
                } else if (SERIES.equals(type)) {
                    db.getDao().updateEpisodeById(episode, playerTime);
                    SeriesModel series = db.getDao().getSeriesById(id);
                    // A missing series row still keeps the episode time written just above; only
                    // the selected episode is skipped.
                    if (series == null)
                        return;
                    // Selects by the episode's list place, position, not by its id.
                    series.setSelectedEpisod(position);
                    db.getDao().updateSeries(series);
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback each time the activity comes to the front, including right after
        // onCreate.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
        // Every pause stores the position, so leaving by back, home or a switch to another app
        // keeps it alike.
        storePosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player can't be used after this.
        player.release();
    }
}
