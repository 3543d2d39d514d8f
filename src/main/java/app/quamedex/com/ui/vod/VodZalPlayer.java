/*
 * Shows a series' cover, details, season list and episode list, and starts the external player for
 * a chosen episode or trailer. onCreate reads the "type" extra. For series it loads the cover with
 * Glide and asks the view models for episodes and series info, whose results come back through
 * LiveData observers. onEpisodesSuccess merges network episodes into the shared episodeModels
 * list. Five seconds later it reads the seasons and stored episodes from the local database,
 * builds both adapters and opens the episode whose id came in the intent. Season picks reload
 * episodes from the database, episode picks start PlayerExo, and two download broadcast receivers
 * live from onCreate to onDestroy.
 */
package app.quamedex.com.ui.vod;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.MoviesRepository;
import app.quamedex.com.data.SeriesRepository;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.TrailerModel;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.recordedChannel.RecordedChannel;
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.model.vodInfo.VodInfo;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.MoviesViewModel;
import app.quamedex.com.ui.SeriesViewModel;
import app.quamedex.com.ui.exo.PlayerExo;
import app.quamedex.com.ui.vod.movies.MoviesInfoActivity;
import app.quamedex.com.ui.vod.recorded.AdapterRecordedChannels;
import app.quamedex.com.ui.vod.series.AdapterEpisodesInPlayer;
import app.quamedex.com.ui.vod.series.AdapterSeasonInPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jgabrielfreitas.core.BlurImageView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Both adapters receive this instance as their callback, so item clicks and focus changes come
 * back here as episodeClicked, seasonClicked and seasonFocused.
 */
public class VodZalPlayer extends AppCompatActivity implements AdapterEpisodesInPlayer.SeasonCallback, AdapterSeasonInPlayer.SeasonCallback {
    private ZalDB db;
    private static final String TAG = "ZalApp";
    @BindView(R.id.movieImage)
    ImageView movieVodImage;

    @BindView(R.id.moveBlurImageView)
    BlurImageView moveBlurImageView;
    @BindView(R.id.movieName)
    TextView movieName;
    @BindView(R.id.releasedate)
    TextView releasedate;
    @BindView(R.id.genre)
    TextView genre;
    @BindView(R.id.rating)
    TextView rating;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.plot)
    TextView plot;
    @BindView(R.id.play_trailer)
    TextView play_trailer;
    private EpisodeModel mEpisode;
    private MoviesModel mMovie;
    private PreferencesHelper helper;
    private LiveViewModel liveViewModel;
    private MoviesViewModel moviesViewModel;
    @BindView(R.id.progressInfo)
    ProgressBar progressInfo;

    private SeriesViewModel seriesViewModel;
    private SeriesRepository seriesRepository;

    private MoviesRepository moviesRepository;

    /**
     * selectedSeason is the season adapter position picked now, seasonInPlayer the one picked when
     * an episode was last started, and selectedEpisode that episode's adapter position; the season
     * callbacks compare the first two to decide whether to restore the episode highlight. All
     * start at 0.
     */
    int seasonInPlayer, selectedSeason, selectedEpisode;
    @BindView(R.id.rv_Seasons)
    RecyclerView rv_Seasons;
    @BindView(R.id.rv_Episodes)
    RecyclerView rv_Episodes;
    private AdapterSeasonInPlayer adapterSeasonInPlayer;
    private AudioManager audioManager;
    private String userName;
    private String password;

    private SimpleExoPlayer player;
    private String mVideoSize = "";
    /**
     * The single list instance handed to AdapterEpisodesInPlayer; it is only cleared and refilled
     * in place, never reassigned, so the adapter sees new contents after notifyDataSetChanged.
     */
    private List<EpisodeModel> episodeModels = new ArrayList<>();

    /**
     * Starts as MENU_SEAS in the series branch, becomes MENU_EPIS when the adapters are built, and
     * is passed to the episodes adapter through setCurrentView.
     */
    private String currentView;
    private static final String MENU_SEAS = "menu_seas";
    private static final String MENU_EPIS = "menu_epis";
    private AdapterEpisodesInPlayer adapterEpisodesInPlayer;
    private AdapterRecordedChannels adapterRecordedChannels;
    private int movieId;
    private int seriesId;
    private int categoryId;
    private String type;
    public static final String SERIES = "series";
    private static final String MOVIES = "movies";
    private static final String PLAYER = "player";
    private RecordedChannel currentRecordedChannel;
    private ArrayList<RecordedChannel> RecordedChannels;
    /**
     * Season numbers read from the database for this series; replaced in onEpisodesSuccess only
     * when the query returns at least one.
     */
    List<Integer> seasons = new ArrayList<>();
    private DownloadManager mgr = null;
    /**
     * Holds the id returned by DownloadManager.enqueue in startDownload; -1 until a download has
     * been queued.
     */
    private long lastDownload = -1L;

    /**
     * Static, so the value is shared by every instance of this activity: "mobile" for phones, "tv"
     * for tablets and TVs. openPlayDialog reads it to size the dialog.
     */
    public static  String device_type;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones get the phone layout; tablets and TVs share the TV layout.
        int deviceType = ZalApp.getDeviceType(this);
        switch (deviceType) {
            case Constants.DEVICE_TYPE_PHONE:
                setContentView(R.layout.activity_vod_zal_player_phone);
                device_type = "mobile";

                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                device_type = "tv";
                setContentView(R.layout.activity_vod_zal_player_tv);

                break;
        }
        // Must follow setContentView, because ButterKnife looks up the @BindView ids in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        helper = ZalApp.getPreferencesHelper();
        userName = helper.getUserName();
        password = helper.getPassword();
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        moviesViewModel = ViewModelProviders.of(this).get(MoviesViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        // The observers are registered before anything is triggered, so the responses caused by
        // setSeriesInfoTrigger and loadSeriesEpisodes below reach their handlers. With this
        // activity as LifecycleOwner, LiveData delivers only while it is started and drops the
        // observers on destroy.
        liveViewModel.getTrailerLiveData().observe(this, this::onTrailerResponse);
        seriesViewModel = ViewModelProviders.of(this).get(SeriesViewModel.class);

        moviesViewModel.getSeriesInfoLiveData().observe(this, this::onSeriesInfoResponse);
        seriesViewModel.getEpisodesLiveData().observe(this, this::onEpisodesResponse);

        seriesRepository = SeriesRepository.getInstance();
        moviesRepository = MoviesRepository.getInstance();
        db = ZalApp.getDb();

        // The "type" extra is required: getStringExtra returns null when it is absent, and equals
        // would then throw NullPointerException.
        type = getIntent().getStringExtra("type");
        if (type.equals(MOVIES)) {
            // -1 is the default when no movieId extra is given; the lookup runs on a worker thread
            // and its result is stored in mMovie.
            movieId = getIntent().getIntExtra("movieId", -1);
            if (movieId != -1) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        mMovie = moviesViewModel.getMovieById(movieId);
                        runOnUiThread(() -> {

                        });
                    }
                };
                thread.start();
            }
        } else if (type.equals(SERIES)) {
            currentView = MENU_SEAS;
            seriesId = getIntent().getIntExtra("seriesId", -1);
            // categoryId arrives as a String; Integer.parseInt throws NumberFormatException if the
            // extra is missing or not numeric.
            categoryId = Integer.parseInt(getIntent().getStringExtra("categoryId"));
            String epImg = getIntent().getStringExtra("seriesImg");
            String epName = getIntent().getStringExtra("seriesName");
            movieName.setText(epName);
            favorite = getIntent().getIntExtra("seriesFavorite", 0);

            // -1 when absent; onEpisodesSuccess opens the episode whose id equals this value.
            episodeId = getIntent().getIntExtra("episodeId", -1);

            // The cover is loaded as a Bitmap so one decode serves two views: a rounded copy with
            // radius 50 in movieVodImage and a blurred backdrop at level 4. On failure both views
            // fall back to default drawables with the same blur.
            Glide.with(this)
                    .asBitmap()
                    .load(epImg)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            movieVodImage.setImageBitmap(MoviesInfoActivity.getRoundedCornerBitmap(resource, 50));
                            moveBlurImageView.setImageBitmap(resource);
                            moveBlurImageView.setBlur(4);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            movieVodImage.setImageResource(R.drawable.default_icon);
                            moveBlurImageView.setImageResource(R.drawable.background_phone);
                            moveBlurImageView.setBlur(4);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // The worker thread only posts back to the UI thread, so both requests are made from
            // the main thread. Their results arrive through the episodes and series-info
            // observers.
            if (seriesId != -1) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            loadSeriesEpisodes();

                            moviesViewModel.setSeriesInfoTrigger(String.valueOf(seriesId));
                        });
                    }
                };
                thread.start();
            }


        }
        // These two registrations are paired with unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException, so both calls must
        // stay together.
        mgr = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

        registerReceiver(onComplete, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        registerReceiver(onNotificationClick, new IntentFilter(
                DownloadManager.ACTION_NOTIFICATION_CLICKED));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }



    /**
     * A null resource is ignored. SUCCESS with data goes to onEpisodesSuccess, ERROR shows the
     * message as a long toast, and LOADING does nothing.
     */
    private void onEpisodesResponse(Resource<List<EpisodeModel>> listResource) {
        if (listResource != null) {
            switch (listResource.status) {
                case SUCCESS:
                    if (listResource.data != null) {
                        onEpisodesSuccess(listResource.data);
                    }
                    break;
                case ERROR:
                    MDToast.makeText(this, listResource.message, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                    break;
                case LOADING:
                    break;
            }
        }
    }







    /**
     * Works in two phases. The merge at the bottom runs at once. The posted block runs 5000 ms
     * later on the main looper: it reads the seasons on a worker thread and, if there are any,
     * builds both adapters. A second worker thread then loads the series row and its stored
     * episodes, refreshes the list and opens the requested episode. If the database has no seasons
     * for this series, no adapter is created, and onResume's null test then skips its refresh.
     */
    private void onEpisodesSuccess(List<EpisodeModel> data) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Thread thread = new Thread() {
                    @Override
                    public void run() {

                        // Queried on a worker thread; the result is used only inside the
                        // runOnUiThread block.
                        List<Integer> season = db.getDao().getSeason(seriesId);

                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (season.size() > 0) {
                                    seasons = season;
                                    Log.e("xxxxxxxxxxx", String.valueOf(season));
                                    adapterSeasonInPlayer = new AdapterSeasonInPlayer(VodZalPlayer.this, season, VodZalPlayer.this);
                                    rv_Seasons.setHasFixedSize(true);
                                    rv_Seasons.setAdapter(adapterSeasonInPlayer);
                                    currentView = MENU_EPIS;
                                    // The episodes adapter receives the shared episodeModels list,
                                    // which by now holds the network episodes merged at the end of
                                    // this method.
                                    adapterEpisodesInPlayer = new AdapterEpisodesInPlayer(VodZalPlayer.this, episodeModels, VodZalPlayer.this);
                                    rv_Episodes.setAdapter(adapterEpisodesInPlayer);




                                    Thread thread = new Thread() {
                                        @Override
                                        public void run() {

                                            SeriesModel mSeries = db.getDao().getSeriesById(seriesId);
                                            List<EpisodeModel> storedEpisodes = db.getDao().getSeriesEpisodes(seriesId);
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // The list from the database replaces the merged list
                                                    // only when it is non-empty, on the UI thread that
                                                    // the adapter reads it from. Otherwise the entries
                                                    // from the network are kept. Duplicates are skipped
                                                    // using EpisodeModel.equals.
                                                    if (storedEpisodes.size() > 0) {
                                                        episodeModels.clear();
                                                        for (EpisodeModel episode: storedEpisodes) {
                                                            if (!episodeModels.contains(episode))
                                                                episodeModels.add(episode);
                                                        }
                                                    }
                                                    // The series row's saved selected episode is used
                                                    // both as the highlighted position and as the scroll
                                                    // target.
                                                    rv_Episodes.setAdapter(adapterEpisodesInPlayer);
                                                    rv_Episodes.requestFocus();
                                                    progressInfo.setVisibility(View.GONE);
                                                    adapterEpisodesInPlayer.setShowSeason(true);
                                                    adapterEpisodesInPlayer.setSelectedEpisode(mSeries.getSelectedEpisod());
                                                    rv_Episodes.scrollToPosition(mSeries.getSelectedEpisod());
                                                    adapterEpisodesInPlayer.setCurrentView(currentView);
                                                    adapterEpisodesInPlayer.notifyDataSetChanged();

                                                    // The first episode whose id equals episodeId is
                                                    // started with its list index, just like a user
                                                    // click. For example, if that episode sits at index
                                                    // 3, episodeClicked(ep, 3) runs and selectedEpisode
                                                    // becomes 3. The break ensures at most one player
                                                    // start.
                                                    for (EpisodeModel ep : episodeModels){
                                                        Log.e("EpisodeMatch",ep.getId()+", episodeId:"+episodeId);
                                                        if (ep.getId() == episodeId){
                                                            episodeClicked(ep,episodeModels.indexOf(ep));
                                                            Log.e("EpisodeMatch",ep.getId()+", ");
                                                            break;
                                                        }
                                                    }

                                                }
                                            });


                                        }
                                    };
                                    thread.start();



                                }
                            }

                        });


                    }
                };
                thread.start();


            }


        }, 5000);


        // Runs right away, long before the delayed block, so the adapter built later starts with
        // these entries. contains relies on EpisodeModel.equals to skip entries already present.
        if (data.size() > 0) {
            for (EpisodeModel episode: data) {
                if (!episodeModels.contains(episode))
                    episodeModels.add(episode);
            }
        }

    }



    private void loadSeriesEpisodes() {
        // Both ids are sent as strings; the result comes back through the getEpisodesLiveData
        // observer registered in onCreate.
        seriesViewModel.loadSeriesEpisodes(String.valueOf(categoryId), String.valueOf(seriesId));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true) after onBackPressed; every other key is logged and passed to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;

            default:
                break;
        }
        Log.d("OnKey", String.valueOf(keyCode));
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }
    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused and resumed only when a player instance is held.
        if (player != null){
            player.setPlayWhenReady(false);}
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null){
            player.setPlayWhenReady(true);}
        // Runs only for series (seriesId non-zero) once the episodes adapter exists. On the first
        // onResume after onCreate the adapter is still null, so nothing happens. On later resumes,
        // 1000 ms after resume on the main looper, the list is replaced with all stored episodes
        // of the series, not only the chosen season's. The highlight and scroll position are then
        // reread from the series row.
        if ((seriesId !=0)  & adapterEpisodesInPlayer != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    SeriesModel mSeries = db.getDao().getSeriesById(seriesId);
                    List<EpisodeModel> storedEpisodes = db.getDao().getSeriesEpisodes(seriesId);
                    if (storedEpisodes.size() > 0) {
                        episodeModels.clear();
                        for (EpisodeModel episode: storedEpisodes) {
                            if (!episodeModels.contains(episode))
                                episodeModels.add(episode);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e("testSe", "sele "+mSeries.getSelectedEpisod());


                            rv_Episodes.setAdapter(adapterEpisodesInPlayer);
                            rv_Episodes.requestFocus();
                            progressInfo.setVisibility(View.GONE);
                            adapterEpisodesInPlayer.setShowSeason(true);
                            adapterEpisodesInPlayer.setSelectedEpisode(mSeries.getSelectedEpisod());
                            rv_Episodes.scrollToPosition(mSeries.getSelectedEpisod());
                            adapterEpisodesInPlayer.setCurrentView(currentView);
                            adapterEpisodesInPlayer.notifyDataSetChanged();

                        }
                    });

                    Log.i("tag", "A Kiss after 5 seconds");

                }
            }, 1000);
        };

    }


    @Override
    public void episodeClicked(EpisodeModel episodeModel, int position) {
        // The stream URL is base URL + "/series/" + user + "/" + password + "/" + id + "." +
        // extension; for example, episode id 55 with extension mkv ends in
        // "/series/<user>/<password>/55.mkv". The credentials are read from helper again here, not
        // from the fields filled in onCreate.
        String url = helper.getUrl()+"/series/"+helper.getUserName()+"/"+helper.getPassword()+"/"+
                episodeModel.getId()+"."+episodeModel.getContainerExtension()  ;
        // The adapter position is passed along with the season and the episode's id: the player
        // stores the position for the highlight and keeps the time on the episode's own row.
        PlayerExo.start(VodZalPlayer.this, SERIES, seriesId, episodeModel.getSeason(), position, episodeModel.getId(), url);
        // Records which season position was selected when this episode started, so the season
        // callbacks can restore this episode's highlight on returning to that season.
        seasonInPlayer = selectedSeason;
        selectedEpisode = position;
    }

    /**
     * Example: an episode at position 4 is started while season position 1 is selected. Clicking
     * season position 2 highlights episode 0, and clicking position 1 again highlights 4.
     * Callbacks come only from the season adapter, which is built in the same UI-thread block as
     * the episodes adapter.
     */
    @Override
    public void seasonClicked(Integer season, int position) {
        selectedSeason = position;
        adapterSeasonInPlayer.setSelectSeason(position);
        adapterSeasonInPlayer.notifyDataSetChanged();
        if (selectedSeason == seasonInPlayer){
            adapterEpisodesInPlayer.setSelectedEpisode(selectedEpisode);
        }else {
            adapterEpisodesInPlayer.setSelectedEpisode(0);
        }
        getEpisodesBySeason(season);

    }

    @Override
    public void seasonFocused(Integer season, int position) {
        selectedSeason = position;
        adapterSeasonInPlayer.setSelectSeason(position);
        if (selectedSeason == seasonInPlayer){
            adapterEpisodesInPlayer.setSelectedEpisode(selectedEpisode);
        }else {
            adapterEpisodesInPlayer.setSelectedEpisode(0);
        }
        getEpisodesBySeason(season);
    }

    /**
     * season is a season number from the seasons list, not an adapter position. Each call queries
     * on its own thread and then clears and refills the shared list on the UI thread, so when
     * calls overlap the last result to arrive is what stays shown.
     */
    private void getEpisodesBySeason(Integer season) {
        new Thread() {
            @Override
            public void run() {
                List<EpisodeModel> seasonEpisodes = db.getDao().getEpisodesBySeason(seriesId, season);
                runOnUiThread(() -> {
                    episodeModels.clear();
                    episodeModels.addAll(seasonEpisodes);
                    adapterEpisodesInPlayer.notifyDataSetChanged();
                    rv_Episodes.scrollToPosition(0);
                });
            }
        }.start();
    }

    /**
     * A null resource is ignored; SUCCESS with data fills the details, ERROR shows a short toast,
     * and LOADING shows the progress bar.
     */
    private void onSeriesInfoResponse(Resource<VodInfo> data) {
        if (data != null) {
            switch (data.status) {
                case SUCCESS:
                    Log.e("SUCCESS", "SUCCESS");
                    if (data.data != null) {
                        onSeriesInfoSuccess(data.data);
                    }
                    break;
                case ERROR:
                    Log.e("ERROR", "ERROR");

                    onSeriesInfoError(data.message);

                    break;
                case LOADING:
                    Log.e("LOADING", "LOADING");
                    onSeriesInfoLoading();
                    break;
            }
        }

    }

    /**
     * Only SUCCESS with data is handled. The trailer button is shown, and a click opens PlayerExo
     * with the trailer's video and the title currently shown in movieName; other statuses leave
     * the button as it is.
     */
    private void onTrailerResponse(Resource<TrailerModel> data) {
        if (data != null) {
            switch (data.status) {
                case SUCCESS:
                    if (data.data != null) {
                        play_trailer.setVisibility(View.VISIBLE);
                        play_trailer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PlayerExo.start(VodZalPlayer.this, data.data.getVideo(), String.valueOf(movieName.getText()));

                            }
                        });
                    }
                    break;
            }
        }
    }


    private void onSeriesInfoLoading() {
        progressInfo.setVisibility(View.VISIBLE);
    }

    private void onSeriesInfoError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * progressInfo, made visible by onSeriesInfoLoading, is hidden in the episode-list setup, not
     * here. A trailer id is stored in liveViewModel.trailerId only when it is non-null and
     * non-empty.
     */
    private void onSeriesInfoSuccess(VodInfo data) {
        releasedate.setText(data.getInfo().getReleasedate());
        genre.setText(data.getInfo().getGenre());
        plot.setText(data.getInfo().getPlot());
        rating.setText(data.getInfo().getRating());
        duration.setText(data.getInfo().getDuration()
        );
        if (data.getInfo().getYoutubeTrailer() != null && !data.getInfo().getYoutubeTrailer().isEmpty()) {
            if (data.getInfo().getYoutubeTrailer() != null && !data.getInfo().getYoutubeTrailer().isEmpty()) {
                liveViewModel.trailerId = data.getInfo().getYoutubeTrailer();
                liveViewModel.getTrailerLiveData();
            }
        }
    }

    /**
     * The transparent window background lets the custom layout's own shape show. Width is 450 dp
     * on non-mobile devices and 350 dp on phones. On TV the buttons are made focusable so a D-pad
     * can reach them. The download button dismisses the dialog without waiting for the permission
     * result.
     */
    private void openPlayDialog() {
        //Inflate the dialog with custom view
        View mDialogView = LayoutInflater.from(VodZalPlayer.this).inflate(R.layout.dialog_play_series, null);
        //AlertDialogBuilder
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VodZalPlayer.this).setView(mDialogView);
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setOnShowListener(dialogInterface -> {
            TextView playBtn = mDialogView.findViewById(R.id.play_episode);
            TextView downLoadBtn = mDialogView.findViewById(R.id.downLoad_episode);

            playBtn.requestFocus();
            // device_type is set by the switch in onCreate; if it were null here, equals would
            // throw NullPointerException.
            if (!device_type.equals("mobile")) {
                mAlertDialog.getWindow().setLayout(dpToPx(450), WindowManager.LayoutParams.WRAP_CONTENT);
                playBtn.setFocusable(true);
                playBtn.setFocusableInTouchMode(true);

                downLoadBtn.setFocusable(true);
                downLoadBtn.setFocusableInTouchMode(true);
            }else {

                mAlertDialog.getWindow().setLayout(dpToPx(350), WindowManager.LayoutParams.WRAP_CONTENT);
            }
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEpisode != null) {
                        mAlertDialog.dismiss();

                    }
                }
            });
            downLoadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestMultiplePermissions();
                    mAlertDialog.dismiss();
                }
            });
        });

        mAlertDialog.show();

    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: 350 dp at density 2.75 gives
     * 962.5 + 0.5 = 963; 450 dp at density 1.5 gives 675.5, truncated to 675.
     */
    private int dpToPx(int dp) {
        return (int)(dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the two registerReceiver calls in onCreate.
        unregisterReceiver(onComplete);
        unregisterReceiver(onNotificationClick);
    }

    /**
     * Shows "Done" for every download-complete broadcast received, without checking the id in the
     * intent against lastDownload.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(ctxt, "Done", Toast.LENGTH_LONG).show();
        }
    };

    BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(ctxt, "The movie is being downloaded", Toast.LENGTH_LONG).show();
        }
    };
    int episodeId = -1;
    int favorite = 0;
    /**
     * mEpisode must be set before this runs, since its link and name are read directly. mkdirs
     * returns false when the Downloads folder already exists, and that result is ignored. The
     * request allows Wi-Fi or mobile data but not roaming, and saves the file as the episode name
     * plus ".mp4". enqueue returns the id kept in lastDownload.
     */
    public void startDownload() {
        Uri uri = Uri.parse(mEpisode.getLink());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        lastDownload = mgr.enqueue(new DownloadManager.Request(uri)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(getResources().getString(R.string.app_name))
                .setDescription(mEpisode.getName())
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mEpisode.getName() + ".mp4"));
        Toast.makeText(this, "Start Downloading Movie", Toast.LENGTH_LONG).show();
    }

    /**
     * Both storage permissions must be granted before startDownload runs; otherwise a short toast
     * appears. The rationale callback continues the request without showing any explanation, and
     * onSameThread makes Dexter call the listener on the thread that called check.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {

                            startDownload();
                        } else {
                            Toast.makeText(VodZalPlayer.this, "permission required", Toast.LENGTH_SHORT).show();
                        }
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

}
