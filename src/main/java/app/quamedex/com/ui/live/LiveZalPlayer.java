/*
 * Drives live playback through one state string, currentView, which names the layer on top
 * (player, sub-menu, small dialog, search, settings or help); taps, remote keys and back all
 * branch on it. Categories arrive from LiveViewModel, and the first response prepends a favourites
 * entry and picks the starting channel. openChannel loads that channel's category into the
 * sub-menu before playChannel prepares its source, stores its id and shows the banner. The banner
 * asks the view model for EPG data, and onChannelInfoResponse fills in now and next when that
 * answer arrives. A main-looper Handler hides the banner, and acts on typed channel numbers, after
 * their delays.
 */
package app.quamedex.com.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.video.VideoListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.guide.Epg;
import app.quamedex.com.data.model.guide.EpgListing;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.live.newLive.AdapterChannelsNewView;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;
import app.quamedex.com.ui.live.subMenu.AdapterChannels;
import app.quamedex.com.ui.newGuide.NewGuideActivity;
import butterknife.ButterKnife;

/**
 * The full-screen live player. It plays the channel it is started on (by stream id, by position in
 * the channel list, or else the channel played last), with the channels of the current category in
 * a sub-menu, a small dialog for a channel, the info banner with the EPG now and next, channel
 * numbers typed on the remote, the settings bar, search, the customise-settings panel and help, the
 * guide, and recording.
 */
public class LiveZalPlayer extends AppCompatActivity implements AdapterChannels.IChannelsCallback,
        AdapterChannelsNewView.IChannelsCallback, Player.EventListener, VideoListener {

    /**
     * Values of currentView. Back steps down one layer: small dialog to sub-menu, help to
     * settings, anything else to the bare player; from the player, back closes the activity.
     */
    private static final String PLAYER = "player";
    private static final String SUB_MENU = "sub_menu";
    private static final String SMALL_DIALOG = "small_dialog";
    private static final String SEARCH = "search";
    private static final String CUSTOMIZE_SETTINGS = "customize_settings";
    private static final String HELP = "help";
    /**
     * How long the banner shows, and how long the player waits for the next digit of a channel number.
     */
    private static final long INFO_MILLIS = 5000;
    private static final long DIGIT_MILLIS = 2000;
    /**
     * Caps a typed number at five digits, so the largest possible number, 99999, always fits
     * Integer.parseInt.
     */
    private static final int MAX_DIGITS = 5;

    FrameLayout zalPlayerLoadingView;
    ProgressBar progressBar;
    FrameLayout subMenu;
    RelativeLayout settingView;
    TextView tv_CategoryName;
    RecyclerView rv_channels;
    LinearLayout category_layout;
    SimpleExoPlayerView playerView;
    FrameLayout smallDialog;
    TextView tv_smallDialog_Channel_Info;
    TextView tv_smallDialog_ChannelName;
    ImageView img_smallDialog_favorite;
    TextView tv_smallDialog_Channel_AddToFavorites;
    ImageView img_smallDialog_ViewMode;
    TextView tv_smallDialog_Channel_ViewMode;
    LinearLayout linear_smallDialog_Info;
    LinearLayout linear_smallDialog_Favorite;
    LinearLayout linear_smallDialog_ViewMode;
    ImageView left;
    ImageView right;
    CardView channel_info_root;
    ImageView channel_info_logo;
    TextView tv_channel_name;
    TextView tv_channel_num;
    TextView tv_group_name;
    TextView tv_VideoSize;
    TextView now_egp;
    TextView next_egp;
    FrameLayout channelNumView;
    TextView tv_channel_number;
    ImageView tvImage;
    TextView tvText;
    ImageView searchImage;
    TextView searchText;
    ImageView settingImage;
    TextView settingText;
    ImageView exitImage;
    TextView exitText;
    TextView tv_message_setting;
    TextView tv_time;
    LinearLayout searchView;
    EditText ed_search;
    RecyclerView rv_search;
    ConstraintLayout help_View;
    TextView tv_device;
    TextView tv_OS_Version;
    TextView tv_Date;
    TextView tv_App_Version;
    TextView tv_userName;
    TextView tv_password;
    ConstraintLayout customizeSettingsView;
    LinearLayout linearReboot;
    LinearLayout linearShowEPG;
    CheckBox checkboxEPG;
    CheckBox checkboxReboot;
    LinearLayout linearAspectRatio;
    LinearLayout linearRestApp;
    LinearLayout linearClearDisk;
    TextView tv_help;
    CoordinatorLayout playerActivity;
    ConstraintLayout recordRateRootView;
    ImageView recordStateIcon;
    TextView recordStateText;
    Chronometer chronometer;
    LinearLayout downloadRateRootView;
    ImageView networkStateIcon;
    TextView networkStateText;
    ProgressBar epgLoading;
    LinearLayout egpLayout;

    private PreferencesHelper helper;
    private LiveViewModel viewModel;
    private SimpleExoPlayer player;
    /**
     * Index 0 is the favourites entry added in onCategoriesResponse; the server's categories
     * follow from index 1.
     */
    private final List<LiveCategoryModel> categories = new ArrayList<>();
    /**
     * The sub-menu's current list, shared with the AdapterChannels built in showCategory and
     * refilled in place.
     */
    private final ArrayList<ChannelModel> channels = new ArrayList<>();
    private AdapterChannels adapterChannels;
    private AdapterChannelsNewView adapterSearch;
    /**
     * Index into categories of the list now in the sub-menu, which need not be the playing
     * channel's category.
     */
    private int categoryIndex;
    /**
     * The playing channel; it stays null until the first categories response finds one, which also
     * keeps onStart from starting playback.
     */
    private ChannelModel currentChannel;
    /**
     * The channel the small dialog acts on, which can differ from the playing one.
     */
    private ChannelModel dialogChannel;
    private String currentView = PLAYER;
    // Set by the sub-menu adapter: whether the focused channel is in the grid's left or right column.
    private boolean leftEdge;
    private boolean rightEdge;
    /**
     * Whether a recording is running, as toggleRecord last reported it.
     */
    private boolean recording = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both runnables are kept as fields so that removeCallbacks gets the same instance that was
     * posted and can cancel it.
     */
    private final Runnable hideInfo = () -> channel_info_root.setVisibility(View.GONE);
    private final Runnable jumpToNumber = this::jumpToNumber;

    /**
     * Plays the channel with this stream id.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LiveZalPlayer.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the layout inflates with strings in the
        // chosen language.
        ZalApp.setLocale(this, ZalApp.getPreferencesHelper().getLanguage());
        setContentView(R.layout.activity_live_zal_player);
        ButterKnife.bind(this);
        helper = ZalApp.getPreferencesHelper();
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                .setTrackSelector(new DefaultTrackSelector(this)).build();
        player.addListener(this);
        player.addVideoListener(this);
        playerView.setPlayer(player);
        // ExoPlayer's own controls are off; the activity's menus and key handling stand in for
        // them.
        playerView.setUseController(false);
        // Applies the stored scale mode before any channel plays.
        applyScaleMode();
        // A tap on the picture opens the menus or closes them; a long press opens the guide.
        playerActivity.setOnClickListener(v -> {
            if (currentView.equals(PLAYER)) {
                showMenus();
            } else {
                onBackPressed();
            }
        });

        // Chooses list or grid for the sub-menu from the stored view mode before any adapter is
        // set.
        applyViewMode();
        // The search list starts empty and is filled each time search opens.
        adapterSearch = new AdapterChannelsNewView(this, new ArrayList<>(), this);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setAdapter(adapterSearch);
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters after every edit, including the clearing that hideSearch does.
                adapterSearch.getFilter().filter(ZalApp.strReplace(s.toString()));
            }
        });

        viewModel.getCategoryLiveData().observe(this, this::onCategoriesResponse);
        viewModel.getChannelInfoLiveData().observe(this, this::onChannelInfoResponse);
        // Each recording download that arrives is handed to NewLiveActivity.saveRecord.
        viewModel.getRecordDownloadLiveData().observe(this, body -> NewLiveActivity.saveRecord(this, body));
    }

    private void onCategoriesResponse(List<LiveCategoryModel> list) {
        categories.clear();
        // The favourites entry goes first, so the left and right keys cycle through it as well.
        categories.add(new LiveCategoryModel(ChooseViewModel.FAVORITE_ID, getString(R.string.favorites), 0, 0, 0));
        categories.addAll(list);
        // Only the first response starts playback; later ones refresh the categories without
        // switching channel. If no channel is found, nothing plays and currentChannel stays null.
        if (currentChannel == null) {
            ChannelModel channel = startChannel();
            if (channel != null) {
                openChannel(channel);
            }
        }
    }

    /**
     * The channel given by stream id, else by position in the channels ordered by number, else the
     * one played last, else the first of the first category.
     */
    private ChannelModel startChannel() {
        String id = getIntent().getStringExtra("id");
        int position = getIntent().getIntExtra("channelP", -1);
        ChannelModel channel;
        if (id != null) {
            // The id extra must be a decimal number; parseInt throws on anything else.
            channel = viewModel.getChannelById(Integer.parseInt(id));
        } else if (position >= 0) {
            List<ChannelModel> all = viewModel.getAllChannelsForChannelNumberSearch();
            // An index past the end, such as 5 in a list of 3, gives null and falls through to the
            // default below.
            channel = position < all.size() ? all.get(position) : null;
        } else {
            // The id playChannel saved last.
            channel = viewModel.getChannelById(helper.getChannelId());
        }
        // A size above 1 means at least one real category follows the favourites entry; its first
        // channel is the default, and an empty category leaves null.
        if (channel == null && categories.size() > 1) {
            List<ChannelModel> first = viewModel.getListChannelsByCategoryId(categories.get(1).getCategoryId());
            channel = first.isEmpty() ? null : first.get(0);
        }
        return channel;
    }

    /**
     * Shows the channel's category in the sub-menu and plays the channel.
     */
    private void openChannel(ChannelModel channel) {
        currentChannel = channel;
        // If no category has the channel's category id, the sub-menu keeps its previous list and
        // indexOf below may return -1.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCategoryId().equals(channel.getCategoryId())) {
                showCategory(i);
                break;
            }
        }
        // indexOf runs after showCategory, so the position refers to the list just shown.
        playChannel(currentChannel, indexOf(currentChannel));
    }

    /**
     * Matches by stream id because every list is reloaded from the view model and holds fresh
     * instances; a null channel, or one absent from the list, gives -1.
     */
    private int indexOf(ChannelModel channel) {
        for (int i = 0; channel != null && i < channels.size(); i++) {
            if (channels.get(i).getStreamId() == channel.getStreamId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills the sub-menu with the channels of the category at this index; the playing channel is the
     * list's own entry, so the adapter marks it.
     */
    private void showCategory(int index) {
        categoryIndex = index;
        LiveCategoryModel category = categories.get(index);
        tv_CategoryName.setText(category.getCategoryName());
        channels.clear();
        channels.addAll(viewModel.getListChannelsByCategoryId(category.getCategoryId()));
        int position = indexOf(currentChannel);
        if (position >= 0) {
            currentChannel = channels.get(position);
        }
        // A channel outside this category gives position -1, which is passed as 0; a new adapter
        // is built for every category shown.
        adapterChannels = new AdapterChannels(this, channels, Math.max(position, 0), currentChannel, this);
        rv_channels.setAdapter(adapterChannels);
    }

    void categoriesOnLeft() {
        if (!categories.isEmpty()) {
            // Adding size before the modulo keeps the result non-negative: with 5 categories,
            // index 0 goes to 4.
            showCategory((categoryIndex + categories.size() - 1) % categories.size());
        }
    }

    void categoriesOnRight() {
        if (!categories.isEmpty()) {
            // Wraps to the start: with 5 categories, index 4 goes to 0.
            showCategory((categoryIndex + 1) % categories.size());
        }
    }

    @Override
    public void playChannel(ChannelModel channel, int position) {
        // A pick from search closes search first; hideSearch sets currentView to PLAYER, so the
        // nested playChannel call from openChannel takes the normal path instead of coming back
        // here.
        if (currentView.equals(SEARCH)) {
            hideSearch();
            openChannel(channel);
            return;
        }
        currentChannel = channel;
        // Saved so that a later start without extras resumes this channel.
        helper.setChannelId(channel.getStreamId());
        // Preparing a new source replaces the previous channel's stream.
        player.prepare(NewLiveActivity.liveSource(this, channel));
        player.setPlayWhenReady(true);
        // Left blank until onVideoSizeChanged reports the new channel's size.
        tv_VideoSize.setText("");
        hideMenus();
        showChannelInfo(channel);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The loading view shows only while buffering and hides in every other state.
        zalPlayerLoadingView.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only a message appears; the channel stays selected and the player idle until another one
        // is chosen.
        Toast.makeText(this, R.string.channel_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Shown as width by height, for example 1920x1080.
        tv_VideoSize.setText(width + "x" + height);
    }

    private void showMenus() {
        subMenu.setVisibility(View.VISIBLE);
        settingView.setVisibility(View.VISIBLE);
        // The clock is read once when the menus open and doesn't tick while they stay open.
        tv_time.setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date()));
        tv_message_setting.setText(currentChannel != null ? currentChannel.getName() : "");
        currentView = SUB_MENU;
        // Focus goes to the channel list so that D-pad keys move through it.
        rv_channels.requestFocus();
    }

    private void hideMenus() {
        subMenu.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
        // The small dialog closes with the menus, since it opens from the sub-menu.
        smallDialog.setVisibility(View.GONE);
        currentView = PLAYER;
    }

    /**
     * The banner of a channel: logo, number, name, category and, unless hidden in the settings, the
     * EPG now and next. It hides itself after a while.
     */
    private void showChannelInfo(ChannelModel channel) {
        channel_info_root.setVisibility(View.VISIBLE);
        Glide.with(this).load(channel.getStreamIcon())
                .apply(new RequestOptions().fitCenter().placeholder(R.drawable.logo_yellow))
                .into(channel_info_logo);
        tv_channel_name.setText(channel.getName());
        tv_channel_num.setText(String.valueOf(channel.getNum()));
        LiveCategoryModel category = viewModel.getLiveCategoryById(channel.getCategoryId());
        tv_group_name.setText(category != null ? category.getCategoryName() : "");
        // With the EPG hidden, no request is made and its rows stay hidden; otherwise the answer
        // arrives later in onChannelInfoResponse.
        egpLayout.setVisibility(isEpgShown() ? View.VISIBLE : View.GONE);
        if (isEpgShown()) {
            viewModel.getChannelInfo(String.valueOf(channel.getStreamId()));
        }
        // Removing the pending hide first restarts the five-second timer, so quick zapping keeps
        // the banner up until five seconds after the last change.
        handler.removeCallbacks(hideInfo);
        handler.postDelayed(hideInfo, INFO_MILLIS);
    }

    private void onChannelInfoResponse(Resource<Epg> resource) {
        // An error shows the no-information text in both rows, the same as listings that
        // nowAndNext didn't find.
        switch (resource.status) {
            case LOADING:
                epgLoading.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                epgLoading.setVisibility(View.GONE);
                showEpg(null, null);
                break;
            case SUCCESS:
                epgLoading.setVisibility(View.GONE);
                // nowAndNext gives a two-item array in which either item may be null; showEpg
                // handles null.
                EpgListing[] nowAndNext = NewLiveActivity.nowAndNext(resource.data);
                showEpg(nowAndNext[0], nowAndNext[1]);
                break;
        }
    }

    private void showEpg(EpgListing now, EpgListing next) {
        now_egp.setText(now != null ? now.getTitle() : getString(R.string.no_information));
        // The start timestamp is a decimal count of seconds; times 1000 it gives the milliseconds
        // Date expects, so "3600" becomes 3,600,000 ms, formatted in the device's time zone.
        next_egp.setText(next != null ? new SimpleDateFormat("HH:mm", Locale.ENGLISH)
                .format(new Date(Long.parseLong(next.getStartTimestamp()) * 1000)) + " " + next.getTitle()
                : getString(R.string.no_information));
    }

    /**
     * The small dialog of a channel: its banner, its favourite state, and the sub-menu's view mode.
     */
    @Override
    public void openSmallDialog(ChannelModel channelModel, int position) {
        // Sets dialogChannel rather than currentChannel, so the dialog acts on the long-pressed
        // channel while another keeps playing.
        dialogChannel = channelModel;
        tv_smallDialog_ChannelName.setText(channelModel.getName());
        showFavoriteState();
        showViewMode();
        smallDialog.setVisibility(View.VISIBLE);
        currentView = SMALL_DIALOG;
        // Focus starts on the info row.
        linear_smallDialog_Info.requestFocus();
    }

    /**
     * Shows the dialog channel's banner without playing it.
     */
    void showChannelInfo() {
        hideMenus();
        showChannelInfo(dialogChannel);
    }

    /**
     * Toggles on the current flag, where 1 means favourite, then reads the flag again for the
     * label and redraws the sub-menu so its rows show the change.
     */
    void updateFavoriteState() {
        if (dialogChannel.getFavorite() == 1) {
            viewModel.RemoveChannelFromFavorites(dialogChannel);
        } else {
            viewModel.AddChannelToFavorites(dialogChannel);
        }
        showFavoriteState();
        adapterChannels.notifyDataSetChanged();
    }

    private void showFavoriteState() {
        tv_smallDialog_Channel_AddToFavorites.setText(dialogChannel.getFavorite() == 1
                ? R.string.remove_from_favorites : R.string.add_to_favorites);
    }

    /**
     * The sub-menu shows its channels as a list or as a grid of four columns.
     */
    void switchViewMode() {
        // Any stored mode other than "grid" counts as list, so a switch from any other value goes
        // to grid.
        helper.setViewMode(isGrid() ? "list" : "grid");
        applyViewMode();
        showViewMode();
    }

    private boolean isGrid() {
        return helper.getViewMode().equals("grid");
    }

    private void applyViewMode() {
        // A fresh layout manager on every call; the grid has four columns.
        rv_channels.setLayoutManager(isGrid() ? new GridLayoutManager(this, 4) : new LinearLayoutManager(this));
    }

    private void showViewMode() {
        // The label names the mode a switch would lead to, not the current one.
        tv_smallDialog_Channel_ViewMode.setText(isGrid() ? R.string.view_mode_list : R.string.view_mode_grid);
    }

    @Override
    public void longClickChannel(ChannelModel channelModel, int adapterPosition) {
        openSmallDialog(channelModel, adapterPosition);
    }

    @Override
    public void ChannelFocused(ChannelModel channelModel, int position) {
    }

    @Override
    public void GoLeft(boolean isFull) {
        leftEdge = isFull;
    }

    @Override
    public void GoRight(boolean isFull) {
        rightEdge = isFull;
    }

    /**
     * A digit adds to the channel number shown, up to MAX_DIGITS; a pause after the last digit plays
     * that channel.
     */
    private void typeDigit(int digit) {
        channelNumView.setVisibility(View.VISIBLE);
        // Digits past the fifth are dropped, but they still restart the wait.
        if (tv_channel_number.length() < MAX_DIGITS) {
            tv_channel_number.append(String.valueOf(digit));
        }
        handler.removeCallbacks(jumpToNumber);
        // Each digit restarts the two-second wait: typing 1 and then 2 within it, then pausing,
        // plays channel 12.
        handler.postDelayed(jumpToNumber, DIGIT_MILLIS);
    }

    private void jumpToNumber() {
        // Never empty here, since jumpToNumber is only posted after a digit was appended.
        String number = tv_channel_number.getText().toString();
        tv_channel_number.setText("");
        channelNumView.setVisibility(View.GONE);
        // Looks the number up across all channels; an unknown number shows a message and the
        // current channel keeps playing.
        ChannelModel channel = viewModel.getChannelsForChannelNumberSearch(Integer.parseInt(number));
        if (channel != null) {
            openChannel(channel);
        } else {
            Toast.makeText(this, getString(R.string.no_channel_number, number), Toast.LENGTH_SHORT).show();
        }
    }

    void showTvGuide() {
        // Needs a playing channel; the guide opens on its category and stream id.
        if (currentChannel != null) {
            NewGuideActivity.start(this, currentChannel.getCategoryId(), currentChannel.getStreamId());
        }
    }

    void openTvGuide() {
        showTvGuide();
    }

    void showAppSearch() {
        hideMenus();
        // Reloaded with every channel each time search opens, copied into a new list.
        adapterSearch.setChannels(new ArrayList<>(viewModel.getAllChannelsForChannelNumberSearch()));
        // Reapplies the query in the box, which hideSearch leaves empty.
        adapterSearch.getFilter().filter(ZalApp.strReplace(ed_search.getText().toString()));
        searchView.setVisibility(View.VISIBLE);
        currentView = SEARCH;
        ed_search.requestFocus();
    }

    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        // Clearing the text also fires afterTextChanged, which refilters with an empty query.
        ed_search.setText("");
        currentView = PLAYER;
    }

    void showAppSetting() {
        hideMenus();
        customizeSettingsView.setVisibility(View.VISIBLE);
        // Reboot is stored as 1 when it is on.
        checkboxReboot.setChecked(helper.getReboot() == 1);
        checkboxEPG.setChecked(isEpgShown());
        currentView = CUSTOMIZE_SETTINGS;
        // Focus lands on the help row.
        tv_help.requestFocus();
    }

    void exitApp() {
        // Closes this activity and every activity below it in the task.
        finishAffinity();
    }

    void reboot() {
        // Stores the opposite of the box's current state and then flips the box: a checked box
        // stores 0 and unchecks, which keeps box and setting in step.
        helper.setReboot(checkboxReboot.isChecked() ? 0 : 1);
        checkboxReboot.setChecked(!checkboxReboot.isChecked());
    }

    /**
     * Whether the banner shows the EPG; it does unless the setting turned it off.
     */
    private boolean isEpgShown() {
        // A missing value counts as shown; only the exact string "false" hides the EPG.
        return !"false".equals(helper.getFromShared(PreferencesHelper.PREF_KEY_SHOW_EPG));
    }

    void showEPG() {
        checkboxEPG.setChecked(!checkboxEPG.isChecked());
        // Stores "true" or "false", the strings isEpgShown compares against.
        helper.setInShared(PreferencesHelper.PREF_KEY_SHOW_EPG, String.valueOf(checkboxEPG.isChecked()));
    }

    void showAspectRatio() {
        CharSequence[] values = {getString(R.string.aspect_original), getString(R.string.aspect_stretch)};
        // Any stored value other than "original" preselects stretch.
        int checked = helper.getScaleMode().equals("original") ? 0 : 1;
        new AlertDialog.Builder(this).setTitle(R.string.movies_settings_aspect)
                .setSingleChoiceItems(values, checked, (dialog, item) -> {
                    // The choice is stored and applied at once; the dialog closes on selection,
                    // with no confirm step.
                    helper.setScaleMode(item == 0 ? "original" : "stretch");
                    applyScaleMode();
                    dialog.dismiss();
                }).show();
    }

    private void applyScaleMode() {
        // Original fits the whole picture and keeps its aspect ratio; stretch fills the view and
        // distorts the picture to do so.
        playerView.setResizeMode(helper.getScaleMode().equals("original")
                ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }

    void SignOut() {
        NewLiveActivity.signOut(this, viewModel);
    }

    void clearDisk() {
        // Deletes the contents of the cache directory but keeps the directory itself.
        FileUtils.deleteAllInDir(getCacheDir());
        Toast.makeText(this, R.string.disk_cleared, Toast.LENGTH_SHORT).show();
    }

    void showHelp() {
        help_View.setVisibility(View.VISIBLE);
        // Back from help returns to the settings panel.
        currentView = HELP;
        tv_App_Version.setText("1.2.6");
        tv_userName.setText(helper.getUserName());
        tv_password.setText(helper.getPassword());
        String expiry = helper.getExpirationDate();
        // The expiry is a decimal count of seconds since the epoch; a null one leaves the date
        // view as it was.
        if (expiry != null) {
            tv_Date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(Long.parseLong(expiry) * 1000)));
        }
        tv_OS_Version.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        tv_device.setText(Build.MANUFACTURER);
    }

    void onRecordClicked() {
        // toggleRecord returns the new recording state, which is kept for the next click.
        recording = NewLiveActivity.toggleRecord(recording, currentChannel, viewModel, recordStateIcon, recordStateText, chronometer);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While search is open, digits go into the search box; everywhere else they become channel
        // numbers.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && !currentView.equals(SEARCH)) {
            typeDigit(keyCode - KeyEvent.KEYCODE_0);
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MENU:
                // Only the bare player opens the menus; inside a layer these keys fall through to
                // the focused view.
                if (currentView.equals(PLAYER)) {
                    showMenus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // In a list, and at the left column of the grid, left goes to the previous category.
                if (currentView.equals(SUB_MENU) && rv_channels.hasFocus() && (!isGrid() || leftEdge)) {
                    categoriesOnLeft();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right mirrors left: in a list, or at the grid's right column, it goes to the
                // next category.
                if (currentView.equals(SUB_MENU) && rv_channels.hasFocus() && (!isGrid() || rightEdge)) {
                    categoriesOnRight();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Each press closes one layer; from the bare player, the activity finishes.
        switch (currentView) {
            case SMALL_DIALOG:
                smallDialog.setVisibility(View.GONE);
                currentView = SUB_MENU;
                rv_channels.requestFocus();
                break;
            case SUB_MENU:
                hideMenus();
                break;
            case SEARCH:
                hideSearch();
                break;
            case HELP:
                help_View.setVisibility(View.GONE);
                currentView = CUSTOMIZE_SETTINGS;
                tv_help.requestFocus();
                break;
            case CUSTOMIZE_SETTINGS:
                customizeSettingsView.setVisibility(View.GONE);
                currentView = PLAYER;
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only once a channel has been chosen; before the first categories response,
        // nothing has been prepared.
        player.setPlayWhenReady(currentChannel != null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop rather than onPause keeps the stream playing while a dialog partly
        // covers the activity.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        // Pending banner hides and number jumps are dropped first, so none of them runs against a
        // released player or a destroyed view.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}
