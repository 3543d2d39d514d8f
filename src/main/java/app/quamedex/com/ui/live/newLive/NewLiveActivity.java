/*
 * Drives the live screen through LiveData observers on LiveViewModel. A category tap asks for its
 * channels, and the answer refills one shared list that feeds both the player-mode list and the
 * grid. A tap on a channel plays it in an ExoPlayer created on first use, and the EPG answer that
 * follows is reduced to now and next. A recording starts a download of the stream, and the
 * downloaded body arrives through another observer and is written to a file. The public static
 * helpers take everything they need as arguments and touch no instance state.
 */
package app.quamedex.com.ui.live.newLive;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.RecordedVideos;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.guide.Epg;
import app.quamedex.com.data.model.guide.EpgListing;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.keyboard.KeyboardDF;
import app.quamedex.com.ui.live.subMenu.AdapterCategories;
import app.quamedex.com.ui.login.Login;
import app.quamedex.com.ui.newGuide.NewGuideActivity;
import app.quamedex.com.ui.newSettings.SettingsDialog;
import app.quamedex.com.ui.recordedVideos.AdapterRecords;
import app.quamedex.com.ui.vod.ExoPlayerActivity;
import butterknife.ButterKnife;
import okhttp3.ResponseBody;

/**
 * The main live screen after login: the categories and channels synced from the panel, a small
 * player with the channel's banner and EPG now/next, favourites, search, the guide, settings and
 * recording. view1 is the player mode, view2 the grid mode; the choice is stored as the live view
 * type.
 */
public class NewLiveActivity extends AppCompatActivity implements AdapterChannels.IChannelsCallback,
        AdapterChannelsNewView.IChannelsCallback, AdapterCategories.ICategoriesCallback,
        AdapterRecords.RecordsCallback, VideoListener {

    /**
     * Recordings are saved here as <epoch seconds>.mp4, the folder the recordings lists read.
     */
    public static final String RECORDS_FOLDER = "/Movies/Spider Tv";

    TextView item_count;
    TextView ed_searchTv;
    MediaRouteButton mediaRouteButton;
    FrameLayout loading;
    LinearLayout tv_guid_btn;
    LinearLayout search_btn;
    LinearLayout settings_btn;
    LinearLayout favorite_btn;
    LinearLayout track_selector_btn;
    LinearLayout switchView_btn;
    RecyclerView liveChannelsRV;
    FrameLayout main_media_frame;
    PlayerView playerView;
    LinearLayout epglayout;
    ProgressBar epgLoading;
    TextView info_now_title;
    TextView info_next_title;
    TextView info_next_time;
    EditText ed_search;
    LinearLayout contentLayout;
    FrameLayout full_screen;
    TextView categoryName;
    ConstraintLayout recordRateRootView;
    ImageView recordStateIcon;
    TextView recordStateText;
    Chronometer chronometer;
    ImageView channel_info_logo;
    TextView time;
    TextView date;
    TextView tv_channel_name;
    TextView tv_channel_num;
    TextView tv_group_name;
    TextView tv_VideoSize;
    TextView tv_channel_number;
    CardView channel_info;
    TextView now_egp;
    TextView next_egp;
    TextView now_text;
    TextView next_text;
    RecyclerView categoriesRV;
    LinearLayout view1;
    ConstraintLayout view2;
    RecyclerView channelNewViewRV;
    TextView search_btn2_tv;
    TextView settings_btn2_tv;
    TextView guid_btn2_tv;
    TextView favorite_btn2_tv;
    TextView switchView_btn2_tv;

    private PreferencesHelper helper;
    private LiveViewModel viewModel;
    private final ArrayList<LiveCategoryModel> categories = new ArrayList<>();
    private final ArrayList<ChannelModel> channels = new ArrayList<>();
    private AdapterCategories adapterCategories;
    private AdapterChannels adapterChannels;
    private AdapterChannelsNewView adapterChannelsNewView;
    /**
     * Stays null until the first category is shown; onCategoriesResponse uses that to pick the
     * first category only once.
     */
    private String currentCategoryId;
    /**
     * The channel now playing, used to highlight it in the list, to reopen full screen, and as the
     * channel to record.
     */
    private ChannelModel currentChannel;
    /**
     * Created on the first playChannel call and reused for every later channel; released in
     * onDestroy.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * True while playerView sits in full_screen; onBackPressed reads it to leave full screen
     * before leaving the screen.
     */
    private boolean fullScreen = false;
    /**
     * Holds toggleRecord's last result, so each press of the record control flips between starting
     * and stopping.
     */
    private boolean recording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before the layout is inflated, which is what lets
        // recreate in refreshApp show a new language.
        ZalApp.setLocale(this, ZalApp.getPreferencesHelper().getLanguage());
        setContentView(R.layout.activity_new_live);
        ButterKnife.bind(this);
        helper = ZalApp.getPreferencesHelper();
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        // Creating it syncs the live categories and channels from the panel into the database.
        ViewModelProviders.of(this).get(ChooseViewModel.class);

        // Three grid columns on a phone and four on any other device type.
        int columns = ZalApp.getDeviceType(this) == Constants.DEVICE_TYPE_PHONE ? 3 : 4;
        adapterCategories = new AdapterCategories(this, categories, 0, this);
        adapterCategories.setCurrentView("sub_menu_cat");
        categoriesRV.setLayoutManager(new LinearLayoutManager(this));
        categoriesRV.setAdapter(adapterCategories);
        // The list adapter and the grid adapter share the same channels list, so both must be
        // notified after it changes.
        adapterChannels = new AdapterChannels(this, channels, null, this);
        liveChannelsRV.setLayoutManager(new LinearLayoutManager(this));
        liveChannelsRV.setAdapter(adapterChannels);
        adapterChannelsNewView = new AdapterChannelsNewView(this, channels, this);
        channelNewViewRV.setLayoutManager(new GridLayoutManager(this, columns));
        channelNewViewRV.setAdapter(adapterChannelsNewView);
        // Shows the mode saved from the last visit before any data arrives.
        showViewType();

        viewModel.getCategoryLiveData().observe(this, this::onCategoriesResponse);
        viewModel.getChannelsLiveData().observe(this, this::onChannelsResponse);
        viewModel.getChannelInfoLiveData().observe(this, this::onChannelInfoResponse);
        // The downloaded recording body reaches saveRecord here, and saveRecord does nothing when
        // the body is null.
        viewModel.getRecordDownloadLiveData().observe(this, body -> saveRecord(this, body));

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The channel list is filtered again on every edit, so clearing the field brings
                // back the full list.
                filterChannels();
            }
        });
        try {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
        } catch (RuntimeException e) {
            // Casting needs Google Play services; without them the button stays hidden.
            mediaRouteButton.setVisibility(View.GONE);
        }
    }

    private void showViewType() {
        // Only the exact value "player" shows the player mode; any other stored value shows the
        // grid.
        boolean playerMode = helper.getLiveViewType().equals("player");
        view1.setVisibility(playerMode ? View.VISIBLE : View.GONE);
        view2.setVisibility(playerMode ? View.GONE : View.VISIBLE);
    }

    private void onCategoriesResponse(List<LiveCategoryModel> list) {
        categories.clear();
        categories.addAll(list);
        adapterCategories.notifyDataSetChanged();
        // Only the first emission opens a category; later ones refresh the list and leave the
        // chosen category alone.
        if (currentCategoryId == null && !categories.isEmpty()) {
            showCategoryChannels(categories.get(0), 0);
        }
    }

    private void onChannelsResponse(List<ChannelModel> list) {
        channels.clear();
        channels.addAll(list);
        // Applies the current search text to the new category's channels, so a search stays in
        // effect across category changes.
        filterChannels();
        adapterChannelsNewView.setChannels(channels);
        adapterChannelsNewView.notifyDataSetChanged();
        // The count is of every channel in the category, not of those left after a search.
        item_count.setText(String.valueOf(channels.size()));
        loading.setVisibility(View.GONE);
    }

    /**
     * The list shows the channels that match the search text, or all of them when it is empty.
     */
    private void filterChannels() {
        String text = ed_search.getText().toString();
        if (text.isEmpty()) {
            adapterChannels = new AdapterChannels(this, channels, currentChannel, this);
            liveChannelsRV.setAdapter(adapterChannels);
        } else {
            adapterChannels.getFilter().filter(text);
        }
    }

    private void showChannels(String categoryId, String name) {
        currentCategoryId = categoryId;
        categoryName.setText(name);
        // The answer arrives through the channels observer in onChannelsResponse, which fills the
        // list and hides the loading view.
        viewModel.getChannelsByCategoryId(categoryId);
    }

    @Override
    public void showCategoryChannels(LiveCategoryModel liveCategoryModel, int position) {
        adapterCategories.setScrollToPosition(position);
        showChannels(liveCategoryModel.getCategoryId(), liveCategoryModel.getCategoryName());
    }

    @Override
    public void LockCategory(LiveCategoryModel liveCategoryModel, int position) {
    }

    @Override
    public void ReOrderFun(LiveCategoryModel liveCategoryModel, int position) {
    }

    @Override
    public void startReOrderFun(LiveCategoryModel liveCategoryModel, int position) {
    }

    /**
     * The live address is built from the session as the sibling screens build theirs.
     */
    public static String liveUrl(ChannelModel channel, String extension) {
        PreferencesHelper helper = ZalApp.getPreferencesHelper();
        // For stream 42 and the extension m3u8 the address is
        // <url>/live/<user>/<password>/42.m3u8, with the three parts taken from the stored
        // session.
        return helper.getUrl() + "/live/" + helper.getUserName() + "/" + helper.getPassword() + "/"
                + channel.getStreamId() + "." + extension;
    }

    /**
     * The channel's live stream as the players play it, tagged with the channel.
     */
    public static MediaSource liveSource(Context context, ChannelModel channel) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, ZalApp.getPreferencesHelper().getUserAgent()));
        // The channel is set as the source's tag, so the player's current media can be traced back
        // to the channel it came from.
        return new HlsMediaSource.Factory(dataSourceFactory).setTag(channel)
                .createMediaSource(Uri.parse(liveUrl(channel, "m3u8")));
    }

    @Override
    public void playChannel(ChannelModel channel, int layoutPosition) {
        // From grid mode the first tap switches to player mode and plays the channel; in player
        // mode a second tap on the playing channel opens full screen instead.
        if (view2.getVisibility() == View.VISIBLE) {
            switchView();
        } else if (channel.equals(currentChannel) && player != null) {
            openFullScreen();
            return;
        }
        currentChannel = channel;
        adapterChannels.setCurrentChannel(channel);
        helper.setChannelId(channel.getStreamId());
        // The player and its track selector are built once, and later channels only swap the media
        // source in prepare below.
        if (player == null) {
            trackSelector = new DefaultTrackSelector(this);
            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                    .setTrackSelector(trackSelector).build();
            player.addVideoListener(this);
            playerView.setPlayer(player);
            playerView.setUseController(false);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        }
        player.prepare(liveSource(this, channel));
        player.setPlayWhenReady(true);
        showChannelInfo(channel);
    }

    private void showChannelInfo(ChannelModel channel) {
        channel_info.setVisibility(View.VISIBLE);
        Glide.with(this).load(channel.getStreamIcon())
                .apply(new RequestOptions().fitCenter().placeholder(R.drawable.logo_yellow))
                .into(channel_info_logo);
        tv_channel_name.setText(channel.getName());
        tv_channel_num.setText(String.valueOf(channel.getNum()));
        LiveCategoryModel category = viewModel.getLiveCategoryById(channel.getCategoryId());
        tv_group_name.setText(category != null ? category.getCategoryName() : "");
        // The size is cleared until onVideoSizeChanged reports the new stream's size.
        tv_VideoSize.setText("");
        Date now = new Date();
        // Time and date are taken once, when the channel starts, and are not updated while it
        // plays.
        time.setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now));
        date.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now));
        // The EPG answer comes back through onChannelInfoResponse.
        viewModel.getChannelInfo(String.valueOf(channel.getStreamId()));
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // A 1920 by 1080 stream shows as 1920x1080.
        tv_VideoSize.setText(width + "x" + height);
    }

    private void onChannelInfoResponse(Resource<Epg> resource) {
        switch (resource.status) {
            case LOADING:
                epgLoading.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                epgLoading.setVisibility(View.GONE);
                // On error both now and next show the no-information text, so the previous
                // channel's EPG never stays on screen.
                showEpg(null, null);
                break;
            case SUCCESS:
                epgLoading.setVisibility(View.GONE);
                EpgListing[] nowAndNext = nowAndNext(resource.data);
                showEpg(nowAndNext[0], nowAndNext[1]);
                break;
        }
    }

    /**
     * The programme on now and the next one to start, from a channel's EPG; null where there is none.
     */
    public static EpgListing[] nowAndNext(Epg epg) {
        EpgListing now = null, next = null;
        // Timestamps are compared in epoch seconds, and one that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        long seconds = System.currentTimeMillis() / 1000;
        List<EpgListing> listings = epg.getEpgListings();
        if (listings != null) {
            for (EpgListing listing : listings) {
                long start = Long.parseLong(listing.getStartTimestamp());
                // At 1000 s, a listing from 900 to 1100 is now; of later listings starting at 1200
                // and 1150, next ends as 1150, the earliest start after now.
                if (now == null && start <= seconds && seconds < Long.parseLong(listing.getStopTimestamp())) {
                    now = listing;
                } else if (start > seconds && (next == null || start < Long.parseLong(next.getStartTimestamp()))) {
                    next = listing;
                }
            }
        }
        return new EpgListing[]{now, next};
    }

    /**
     * With a next listing starting at 20:30 titled News, next_egp reads "20:30 News"; without one
     * it shows only the no-information text.
     */
    private void showEpg(EpgListing now, EpgListing next) {
        String nowTitle = now != null ? now.getTitle() : getString(R.string.no_information);
        String nextTitle = next != null ? next.getTitle() : getString(R.string.no_information);
        String nextTime = next != null ? new SimpleDateFormat("HH:mm", Locale.ENGLISH)
                .format(new Date(Long.parseLong(next.getStartTimestamp()) * 1000)) : "";
        info_now_title.setText(nowTitle);
        info_next_title.setText(nextTitle);
        info_next_time.setText(nextTime);
        now_egp.setText(nowTitle);
        next_egp.setText(nextTime.isEmpty() ? nextTitle : nextTime + " " + nextTitle);
    }

    @Override
    public void longClickChannel(ChannelModel channelModel, int adapterPosition) {
        if (channelModel.getFavorite() == 1) {
            viewModel.RemoveChannelFromFavorites(channelModel);
        } else {
            viewModel.AddChannelToFavorites(channelModel);
        }
        // Both adapters share the channels list, so both are redrawn to show the changed favourite
        // mark.
        adapterChannels.notifyDataSetChanged();
        adapterChannelsNewView.notifyDataSetChanged();
    }

    void shoFavoriteList() {
        // Favourites load through the same channel query, with the favourites id in place of a
        // category id.
        showChannels(ChooseViewModel.FAVORITE_ID, getString(R.string.favorites));
    }

    void showSearch() {
        ed_search.setVisibility(ed_search.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Focus is requested even when the field has just been hidden.
        ed_search.requestFocus();
    }

    void showGridSearch() {
        KeyboardDF.newInstance(ed_searchTv.getText().toString(), text -> {
            ed_searchTv.setText(text);
            // An empty text puts the full list back into the grid, and any other text filters the
            // grid adapter.
            if (text.isEmpty()) {
                adapterChannelsNewView.setChannels(channels);
                adapterChannelsNewView.notifyDataSetChanged();
            } else {
                adapterChannelsNewView.getFilter().filter(text);
            }
        }).show(getSupportFragmentManager(), null);
    }

    void openTvGuide() {
        // Passes null for the stream id when no channel has been played yet.
        NewGuideActivity.start(this, currentCategoryId, currentChannel != null ? currentChannel.getStreamId() : null);
    }

    void showSettings() {
        SettingsDialog.newInstance().show(getSupportFragmentManager(), null);
    }

    void openSettings() {
        showSettings();
    }

    void switchView() {
        // The new mode is stored before it is shown, so the screen opens in it next time.
        helper.setLiveViewType(helper.getLiveViewType().equals("player") ? "grid" : "player");
        showViewType();
    }

    void onFocusChanged(View view, boolean hasFocus) {
        TextView label;
        switch (view.getId()) {
            case R.id.guid_btn2:
                label = guid_btn2_tv;
                break;
            case R.id.settings_btn2:
                label = settings_btn2_tv;
                break;
            case R.id.search_btn2:
                label = search_btn2_tv;
                break;
            case R.id.switchView_btn2:
                label = switchView_btn2_tv;
                break;
            default:
                // favorite_btn2 and any id not listed above colour the favourites label.
                label = favorite_btn2_tv;
                break;
        }
        label.setTextColor(ContextCompat.getColor(this, hasFocus ? R.color.colorAccent : R.color.colorWhite));
    }

    void openTrackSelector() {
        if (player == null) {
            return;
        }
        List<Format> tracks = new ArrayList<>();
        List<String> names = new ArrayList<>();
        TrackGroupArray groups = player.getCurrentTrackGroups();
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups.get(i).length; j++) {
                Format format = groups.get(i).getFormat(j);
                // Only audio and subtitle formats are offered; video formats are left out.
                if (MimeTypes.isAudio(format.sampleMimeType) || MimeTypes.isText(format.sampleMimeType)) {
                    tracks.add(format);
                    names.add((MimeTypes.isAudio(format.sampleMimeType) ? getString(R.string.audio) : getString(R.string.subtitles))
                            + " " + format.language);
                }
            }
        }
        if (tracks.isEmpty()) {
            Toast.makeText(this, R.string.no_tracks, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), (dialog, which) -> {
            Format format = tracks.get(which);
            // The choice becomes a preferred language rather than a fixed track, and the selector
            // then picks among the tracks in that language.
            trackSelector.setParameters(MimeTypes.isAudio(format.sampleMimeType)
                    ? trackSelector.buildUponParameters().setPreferredAudioLanguage(format.language)
                    : trackSelector.buildUponParameters().setPreferredTextLanguage(format.language));
        }).show();
    }

    void onRecordClicked() {
        recording = toggleRecord(recording, currentChannel, viewModel, recordStateIcon, recordStateText, chronometer);
    }

    /**
     * Stops showing a recording, or starts recording the channel (saveRecord writes it); returns
     * whether it records now.
     */
    public static boolean toggleRecord(boolean recording, ChannelModel channel, LiveViewModel viewModel,
                                       ImageView icon, TextView text, Chronometer chronometer) {
        if (recording) {
            chronometer.stop();
            icon.setImageResource(R.drawable.record_off);
            text.setText(R.string.record);
            return false;
        }
        // Without a playing channel nothing starts and the state stays off.
        if (channel == null) {
            return false;
        }
        icon.setImageResource(R.drawable.record_on);
        text.setText(R.string.recording);
        // The base is set to now so the chronometer counts from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        // The download uses the ts address of the stream rather than the m3u8 one the player uses.
        viewModel.startDownload(liveUrl(channel, "ts"));
        return true;
    }

    /**
     * Writes the recorded stream into the recordings folder, off the UI thread.
     */
    public static void saveRecord(Activity activity, ResponseBody body) {
        if (body == null) {
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory() + RECORDS_FOLDER);
        // The file name is fixed in epoch seconds before the thread starts.
        File file = new File(folder, System.currentTimeMillis() / 1000 + ".mp4");
        new Thread() {
            @Override
            public void run() {
                folder.mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream;
                    // try-with-resources closes both streams, also on failure.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // Toasts must be shown on the UI thread, so the error is posted there from the
                    // worker.
                    activity.runOnUiThread(() -> Toast.makeText(activity, R.string.general_error, Toast.LENGTH_SHORT).show());
                }
            }
        }.start();
    }

    /**
     * The recordings list, as SettingsDialog shows it.
     */
    void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // The recordings folder is read on a worker thread, and the dialog is
                            // opened back on the UI thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    List<RecordedVideos> recordedVideos = SettingsDialog.getRecordedFiles();
                                    runOnUiThread(() -> openRecordedDialog(recordedVideos));
                                }
                            }.start();
                        } else {
                            Toast.makeText(NewLiveActivity.this, R.string.permission, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues to the system permission prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    private void openRecordedDialog(List<RecordedVideos> recordedVideos) {
        // An empty folder shows a message instead of an empty dialog.
        if (recordedVideos.isEmpty()) {
            Toast.makeText(this, R.string.empty_records, Toast.LENGTH_SHORT).show();
            return;
        }
        View layout = LayoutInflater.from(this).inflate(ZalApp.getDeviceType(this) == Constants.DEVICE_TYPE_PHONE
                ? R.layout.recordes_layout_phone : R.layout.recordes_layout_tv, null);
        RecyclerView rv_records = layout.findViewById(R.id.rv_Records);
        rv_records.setAdapter(new AdapterRecords(recordedVideos, this, this));
        new AlertDialog.Builder(this).setView(layout).show();
    }

    @Override
    public void RecordClicked(RecordedVideos model) {
        ExoPlayerActivity.start(this, "Recorder", 0, model.getUri());
    }

    @Override
    public void RecordFocused(RecordedVideos model, Boolean certainFocused, int position) {
    }

    private void openFullScreen() {
        contentLayout.setVisibility(View.GONE);
        // A view can have only one parent, so playerView is removed from the small frame before it
        // is added to full_screen.
        main_media_frame.removeView(playerView);
        full_screen.setVisibility(View.VISIBLE);
        full_screen.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Playback controls are shown only in full screen.
        playerView.setUseController(true);
        fullScreen = true;
    }

    private void closeFullScreen() {
        full_screen.removeView(playerView);
        full_screen.setVisibility(View.GONE);
        // Index 0 puts the player back under the frame's other children, which are drawn above it.
        main_media_frame.addView(playerView, 0);
        contentLayout.setVisibility(View.VISIBLE);
        playerView.setUseController(false);
        fullScreen = false;
    }

    @Override
    public void onBackPressed() {
        // In full screen the first back press only returns to the small player.
        if (fullScreen) {
            closeFullScreen();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Called by SettingsDialog after a language change: the screen is built again in it.
     */
    public void refreshApp() {
        recreate();
    }

    /**
     * Clears the session and the database, then opens Login, as NewChoose signs out.
     */
    public void SignOut() {
        signOut(this, viewModel);
    }

    public static void signOut(Activity activity, LiveViewModel viewModel) {
        ZalApp.getPreferencesHelper().clear();
        // The database is cleared as well as the stored session, so the next login starts without
        // the previous channels and favourites.
        viewModel.clearDatabase();
        Intent intent = new Intent(activity, Login.class);
        intent.putExtra("fromActivity", true);
        activity.startActivity(intent);
        // Finishing stops back from returning to the live screen after sign-out.
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // The player is released here and set to null, since playChannel builds a new one when
            // player is null.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
