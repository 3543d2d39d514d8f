/*
 * Shows a TV guide grid: a time row of half-hour slots running from 48 hours before to 48 hours
 * after the start of the current day, then one row per channel of a category, each filled with EPG
 * listings fetched one channel at a time as its row header is bound. The activity feeds GuideView
 * through the onBindView callbacks, all of which read `rows`, where row 0 is the time row and row
 * n + 1 belongs to channels[n]. EPG answers arrive through LiveViewModel LiveData, are matched to
 * slots on a worker thread and are written back on the UI thread. Tapping an archived listing
 * builds a chained HLS timeshift playlist from that row and plays it in an ExoPlayer view that can
 * move into a fullscreen frame.
 */
package app.quamedex.com.ui.newGuide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.guide.ChannelGuide;
import app.quamedex.com.data.model.guide.Epg;
import app.quamedex.com.data.model.guide.EpgListing;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.LiveViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.hmaserv.guideview.ui.GuideView;
import com.hmaserv.guideview.ui.ViewPosition;
import com.valdesekamdem.library.mdtoast.MDToast;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NewGuideActivity extends AppCompatActivity implements GuideView.onBindView, Player.EventListener {
    private static final String TAG = "GuideActivity";
    @BindView(R.id.guideView)
    GuideView guideView;
    private LiveViewModel viewModel;
    /**
     * Channels in the order the view model delivered them; BindRowHeaderView maps grid row r to
     * channels[r - 1], and rows[i + 1] holds the slots of channels[i].
     */
    private ArrayList<ChannelGuide> channels = new ArrayList<>();
    /**
     * FIFO queue of channels still lacking EPG; its head is the channel whose request is in
     * flight, and only one request is outstanding at a time.
     */
    private ArrayList<ChannelGuide> waitingChannels = new ArrayList<>();
    /**
     * Grid data: index 0 is the time row, every later index is one channel row whose entry 0 holds
     * the channel and whose later entries are half-hour slots.
     */
    private ArrayList<ArrayList<GuideItem>> rows = new ArrayList<>();
    /**
     * Time row, also kept on its own so a worker thread can match listings to the slots that
     * existed when its request was answered.
     */
    ArrayList<GuideItem> times = new ArrayList<>();
    /**
     * Formats the clock shown in current_time; it has no zone set, so it uses the device zone,
     * unlike the guide formatters.
     */
    private final SimpleDateFormat _sdfWatchTime = new SimpleDateFormat("hh:mm a", new Locale("en"));
    /**
     * Current time in milliseconds shifted back by the stored time difference (in seconds); it
     * sets the guide's starting column and bounds which listings are kept.
     */
    private long currentTimeMillis = 0;
    private String categoryId;
    private int channelId;
    private PreferencesHelper helper;
    BroadcastReceiver _broadcastReceiver;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.epg_title)
    TextView epg_title;
    @BindView(R.id.epg_disc)
    TextView epg_disc;
    @BindView(R.id.channelName)
    TextView channelName;
    @BindView(R.id.epgTitleLayout)
    ConstraintLayout epgTitleLayout;
    @BindView(R.id.epgLoading)
    ProgressBar epgLoading;
    /**
     * Debounce timer for hiding the EPG spinner; replaced on each hideEpgLoading call.
     */
    CountDownTimer epgLoadingTimer;
    /**
     * Debounce timer for the focused-listing panel, so fast D-pad moves only update it once they
     * settle.
     */
    CountDownTimer focusTimer;
    private String userName;
    private String password;
    private String url;
    LinearLayout controllers_layout;
    TextView exo_duration;
    ImageButton exo_ffwd;
    ImageButton exo_pause;
    ImageButton exo_play;
    TextView exo_position;
    DefaultTimeBar exo_progress;


    /**
     * Packs the category and the channel to start on as extras that onCreate reads back; a missing
     * channel extra reads as 0 there.
     */
    public static void start(Context context, String catId, Integer channelId) {
        Intent intent = new Intent(context, NewGuideActivity.class);
        intent.putExtra("category_id", catId);
        intent.putExtra("channel_id", channelId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablet and TV share one layout; only the phone layout has on-screen arrow buttons, so
        // only it gets their click handlers.
        switch (ZalApp.getDeviceType(this)) {
            case Constants.DEVICE_TYPE_TABLET:
                setContentView(R.layout.activity_new_guide_tv);
                break;
            case Constants.DEVICE_TYPE_PHONE:
                setContentView(R.layout.activity_new_guide_phone);
                guideClicks();
                break;
            case Constants.DEVICE_TYPE_TV:
                setContentView(R.layout.activity_new_guide_tv);
                break;
        }


        // Must follow setContentView, because the bound views come from the layout chosen above.
        ButterKnife.bind(this);
        // Shows the clock at once; after this the time-tick receiver from onStart refreshes it
        // each minute.
        current_time.setText(_sdfWatchTime.format(new Date()));
        helper = ZalApp.getPreferencesHelper();

        userName = helper.getUserName();
        password = helper.getPassword();
        url = helper.getUrl();
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);


        // Registered before any EPG request is made, so no answer for the queue is missed.
        viewModel.getChannelInfoLiveData().observe(this, this::onChannelInfoResponse);
        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra("category_id");
            // Channel to open the grid on; onChannelResponse compares it with each stream id.
            channelId = getIntent().getIntExtra("channel_id", 0);
            // The channel list this request produces is observed in startTvGuide, and LiveData
            // hands its latest value to an observer when it is added.
            viewModel.getChannelsByCategoryId(categoryId);

        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With no stored zone a default is saved first, because startTvGuide reads it; the guide
        // is built under the picker dialog, and a pick rebuilds it.
        if (helper.getTimeZone() != null)
            startTvGuide();
        else {
            helper.setTimeZone("America/Sao_Paulo");
            startTvGuide();
            timeZoneDialog();
        }
    }

    /**
     * Phone only: the arrow buttons move the guide's focus one cell, the way the D-pad does on TV
     * in onKeyDown.
     */
    private void guideClicks() {
        findViewById(R.id.go_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null)
                    guideView.goDown();
            }
        });
        findViewById(R.id.go_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null)
                    guideView.goUp();
            }
        });
        findViewById(R.id.go_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null)
                    guideView.gorRight();
            }
        });
        findViewById(R.id.go_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null)
                    guideView.goLeft();
            }
        });
    }

    /**
     * Builds the time row and wires the channel observer; run from onCreate and again after each
     * time-zone pick, once rows has been cleared.
     */
    public void startTvGuide() {
        /********* Start filling TIME ROW cells **********/

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", new Locale("en"));
        // Formatting and parsing the day in the chosen zone turns the current moment into that
        // day's midnight in that zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone(helper.getTimeZone()));
        currentTimeMillis = System.currentTimeMillis() + ((-1) * helper.getTimeDifference()) * 1000;
        String currentDate = dateFormat.format(new Date(currentTimeMillis));

        Date date = null;
        try {
            date = dateFormat.parse(currentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Slot bounds in epoch seconds: 48 hours before that midnight up to 48 hours after it.
        long minute = (date.getTime() / 1000) - (60 * 60 * 48);
        long target = (date.getTime() / 1000) + (60 * 60 * 48);


        SimpleDateFormat _sdf = new SimpleDateFormat("hh:mm a", new Locale("en"));
        _sdf.setTimeZone(TimeZone.getTimeZone(helper.getTimeZone()));
        String currentTime = _sdf.format(minute * 1000);
        // Entry 0 repeats the first slot's start; channel rows put the channel there, so column c
        // in every row refers to the same slot.
        currentTime = _sdf.format(minute * 1000);
        // A restart (time-zone pick) builds a new time row rather than appending to the old one; an
        // EPG row still being built off the UI thread keeps the list it started with.
        times = new ArrayList<>();
        times.add(new GuideItem(new TimeObject(minute, currentTime)));
        int tempCurrent = 0;
        // Adds one entry every 1800 seconds until target, 192 slots over the 96 hours, so times
        // ends with 193 entries.
        while (minute < target) {
            currentTime = _sdf.format(minute * 1000);
            GuideItem guideItem = new GuideItem(new TimeObject(minute, currentTime));
            times.add(guideItem);
            // Picks the first slot starting later than two hours before now. With the adjusted
            // time at 14:10, the first slot after 12:10 is 12:30; it is 121 half-hours past the
            // first slot, and with the repeated entry 0 its index is 122.
            if (tempCurrent == 0 && currentTimeMillis - 2 * 60 * 60 * 1000 < minute * 1000) {
                tempCurrent = times.indexOf(guideItem);
            }
            minute += (30 * 60);
        }

        /** start two hours before the current time */
        guideView.setFirstColumnPosition(tempCurrent);
        // Lands at index 0 only because rows is empty on the first run and cleared before each
        // restart.
        rows.add(times);

        /********* Done filling TIME ROW cells  ***********/

        /********* Start filling CHANNEL cells **********/

        // One channel observer: a restart replaces it, and the new one is handed the current
        // channels, which rebuilds their rows under the new time row.
        viewModel.getChannelsLiveData().removeObservers(this);
        viewModel.getChannelsLiveData().observe(this, this::onChannelResponse);
        // From here on GuideView pulls its sizes, spans and cell contents from the callbacks
        // below.
        guideView.setOnBindView(this);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /**
     * Each channel is added both to channels and as its own row; pos ends as the index of the
     * channel matching channelId, or 0 if none match. Every delivery (Room sends the list again on
     * any channel write, a restart hands it over again) replaces the channel rows instead of
     * appending to them; their EPG is loaded again as their rows are shown.
     */
    private void onChannelResponse(List<ChannelModel> listResource) {
        if (listResource == null)
            return;
        channels.clear();
        waitingChannels.clear();
        // Keeps index 0, the time row, and drops only channel rows.
        rows.subList(1, rows.size()).clear();
        int pos = 0;
        if (listResource.size() > 0) {
            for (ChannelModel model : listResource) {
                // The grid keeps its own ChannelGuide per channel; its EPG starts as null, which
                // is what queues it in BindRowHeaderView.
                channels.add(new ChannelGuide(model.getName(), model.getStreamIcon(), null, null, model.getStreamId(), model.getTvArchive()));
                // pos is the list index of the requested channel; with no match it stays 0, so the
                // grid opens on the first channel.
                if (model.getStreamId() == channelId)
                    pos = listResource.indexOf(model);

                ArrayList<GuideItem> guideItems = new ArrayList<>();
                // A fresh channel row holds only its header entry until its EPG arrives and
                // onChannelInfoSuccess replaces the whole row.
                guideItems.add(new GuideItem(new ChannelGuide(model.getName(), model.getStreamIcon(), null, null, model.getStreamId(), model.getTvArchive())));
                rows.add(guideItems);
            }

        }

        guideView.setFirstRowPosition(pos);
        guideView.bindView();
    }

    public void onChannelInfoResponse(Resource<Epg> listResource) {
        switch (listResource.status) {
            case ERROR:
                // Shows the spinner on error too; hideEpgLoading below hides it 500 ms later, but
                // only when nothing is left in the queue.
                epgLoading.setVisibility(View.VISIBLE);
                MDToast.makeText(this,
                        "Error happened", MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                // The chain goes on past the failed channel: its EPG stays unset, so it is queued
                // again the next time its row is bound.
                if (waitingChannels.size() > 0) {
                    waitingChannels.remove(0);
                    requestNextEpg();
                }
                hideEpgLoading();
                break;
            case LOADING:
                epgLoading.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                if (listResource.data != null) {
                    // Slot matching happens in the background, so the spinner stays up while later
                    // queued channels keep loading.
                    onChannelInfoSuccess(listResource.data);
                    hideEpgLoading();
                }
                break;
        }
    }

    private void onChannelInfoSuccess(Epg data) {
        // The answer is for the head of waitingChannels, whose request is the one in flight. The
        // head and the time row are taken here, on the UI thread, so that a rebuild of the grid
        // meanwhile (a time-zone pick, new channels) cannot mix them.
        if (waitingChannels.size() == 0)
            return;
        ChannelGuide channel = waitingChannels.get(0);
        ArrayList<GuideItem> times = this.times;
        // Parsing and slot matching run off the UI thread; views and the grid's lists are touched
        // only inside runOnUiThread below.
        new Thread() {
            public void run() {
                // A response without listings gives the channel an empty row, so it is not asked
                // for again.
                List<EpgListing> listings = data.getEpgListings() != null ? data.getEpgListings() : new ArrayList<>();
                // Listings that survive the 48-hour window; the Epg object keeps only these after
                // setEpgListings.
                ArrayList<EpgListing> tempEpgListing = new ArrayList<>();
                for (EpgListing epgListing : listings) {
                    // Start and stop timestamps are parsed as epoch seconds, hence the
                    // multiplication by 1000 before comparing with milliseconds.
                    long startTime = Long.parseLong(epgListing.getStartTimestamp());
                    Date date = new Date(startTime * 1000);
                    // Skips a listing that starts more than 48 hours before or more than 48
                    // hours after the current time.
                    if (currentTimeMillis - 1000 * 60 * 60 * 48 > date.getTime() || currentTimeMillis + 1000 * 60 * 60 * 48 < date.getTime())
                        continue;
                    tempEpgListing.add(epgListing);
                }
                data.setEpgListings(tempEpgListing);

                ArrayList<GuideItem> rowGuide = new ArrayList<>();
                rowGuide.add(new GuideItem(channel));
                // Slot i runs from its own start to slot i + 1's start, so the last time entry
                // only closes the slot before it; the channel row ends up one entry shorter than
                // the time row.
                for (int i = 1; i < times.size() - 1; i++) {
                    long start = times.get(i).getTimeObject().getStart();
                    long end = times.get(i + 1).getTimeObject().getStart();
                    GuideItem guideItem = new GuideItem();
                    for (EpgListing epgListing : tempEpgListing) {
                        long startTimeshift = Long.parseLong(epgListing.getStartTimestamp());
                        long endTimeshift = Long.parseLong(epgListing.getStopTimestamp());
                        // A listing fits the slot if it starts inside it, covers it entirely or
                        // ends inside it. For a 10:00–10:30 slot, 09:45–10:15 matches by its end,
                        // 09:00–11:00 by covering and 10:20–11:00 by its start.
                        if ((startTimeshift >= start && startTimeshift < end) || (startTimeshift < start && endTimeshift > end) || (endTimeshift > start && endTimeshift <= end)) {
                            // When several listings fit one slot, the first in list order wins.
                            if (guideItem.getEpgListing() == null)
                                guideItem.setEpgListing(epgListing);
                        }
                    }
                    // An item equal to one already in the row continues that run. Each time the
                    // run grows, its cells are renumbered from run length down to 1: over three
                    // slots the spans end as 3, 2, 1, so the first cell spans all three.
                    if (rowGuide.contains(guideItem)) {
                        // the same listing spans several slots: spread the remaining span over them
                        rowGuide.add(guideItem);
                        int start_position = rowGuide.indexOf(guideItem);
                        int last_position = rowGuide.size() - 1;
                        int lastCount = last_position - start_position + 1;
                        for (int posi = start_position; posi <= last_position; posi++) {
                            rowGuide.get(posi).setColumnCount(lastCount);
                            lastCount--;
                        }
                    } else
                        rowGuide.add(guideItem);

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The grid was rebuilt meanwhile: this row belongs to the old one.
                        if (waitingChannels.size() == 0 || waitingChannels.get(0) != channel)
                            return;
                        channel.setEpg(data);
                        // Plus one because rows[0] is the time row.
                        rows.set(channels.indexOf(channel) + 1, rowGuide);
                        // The head of waitingChannels is the channel whose EPG was just requested.
                        waitingChannels.remove(0);
                        // Chains the next channel's request only once this answer is stored, which
                        // keeps one request in flight.
                        requestNextEpg();
                        // Rebinding redraws the new row and may queue more channels through
                        // BindRowHeaderView.
                        guideView.bindView();
                    }
                });
            }
        }.start();

    }

    /**
     * Requests are chained one at a time: the next waiting channel is fetched only after the
     * previous response has been processed.
     */
    private void requestNextEpg() {
        // Does nothing when the queue is empty, which ends the chain until a bound row header
        // queues another channel.
        if (waitingChannels.size() > 0)
            viewModel.getChannelInfo(String.valueOf(waitingChannels.get(0).getStream_id()));
    }

    private void hideEpgLoading() {
        if (epgLoadingTimer != null)
            epgLoadingTimer.cancel();
        // Every call restarts the 500 ms countdown, so a run of quick answers hides the spinner
        // once, after the last one, and only if the queue is empty by then.
        epgLoadingTimer = new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (waitingChannels.size() == 0)
                    epgLoading.setVisibility(View.GONE);
            }
        }.start();
    }


    @Override
    public void BindCornerView(View cornerView, ViewPosition viewPosition) {
        // Reads the time row entry just after the reported column and shows its date in the chosen
        // zone, so the corner follows the day being scrolled through.
        TimeObject item = rows.get(0).get(viewPosition.getColumn() + 1).getTimeObject();
        if (item != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", new Locale("en"));
            dateFormat.setTimeZone(TimeZone.getTimeZone(helper.getTimeZone()));
            String currentDate = dateFormat.format(item.getStart() * 1000);
            TextView time = cornerView.findViewById(R.id.date_epg);
            time.setText(currentDate);
        }
    }

    @Override
    public void BindRowHeaderView(View rowHeaderView, ViewPosition viewPosition) {
        // Minus one because grid row 0 is the time row.
        ChannelGuide item = channels.get(viewPosition.getRow() - 1);

        // A nonzero archive value marks the channel as having timeshift.
        if (item.getTvArchive() != 0)
            rowHeaderView.findViewById(R.id.timeShift).setVisibility(View.VISIBLE);
        else
            rowHeaderView.findViewById(R.id.timeShift).setVisibility(View.GONE);
        TextView name = rowHeaderView.findViewById(R.id.tv_channel_name_item);

        name.setText(item.getName());
        // Glide fills recycled headers with the placeholder until the icon loads, and caches it on
        // disk.
        RequestOptions requestOptions = new RequestOptions().fitCenter().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(getApplicationContext()).load(item.getImg()).apply(requestOptions).into((ImageView) rowHeaderView.findViewById(R.id.img_channel_image_item));
        // Binding drives EPG loading: the first channel without EPG is requested at once, later
        // ones are appended to the queue once each, and requestNextEpg works through them in bind
        // order.
        if (item.getEpg() == null) {
            if (waitingChannels.size() == 0) {
                waitingChannels.add(item);
                viewModel.getChannelInfo(String.valueOf(item.getStream_id()));
            } else {
                int pos = waitingChannels.indexOf(item);
                if (pos == -1)
                    waitingChannels.add(item);
            }
        }

    }

    @Override
    public void BindColumnHeaderView(View columnHeaderView, ViewPosition viewPosition) {
        // Uses the reported row and column as they stand; for the time row, column c is slot c, as
        // in the channel rows.
        TimeObject item = rows.get(viewPosition.getRow()).get(viewPosition.getColumn()).getTimeObject();
        TextView time = columnHeaderView.findViewById(R.id.time);
        time.setText(item.getTime());
        columnHeaderView.findViewById(R.id.time_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void BindCellView(View cellView, ViewPosition viewPosition, int i) {
        // Cells are reused, so each bind first resets to the empty state and drops old listeners,
        // otherwise a recycled cell could show or play an earlier listing.
        cellView.findViewById(R.id.no_information_tv).setVisibility(View.VISIBLE);
        cellView.findViewById(R.id.timeShift).setVisibility(View.GONE);
        cellView.findViewById(R.id.epgLayout).setVisibility(View.GONE);
        cellView.findViewById(R.id.linear_epg_item).setOnClickListener(null);
        cellView.findViewById(R.id.linear_epg_item).setOnFocusChangeListener(null);
        // Channel rows still waiting for EPG hold only their header, and even filled rows are one
        // entry shorter than the time row, so an out-of-range cell keeps the empty state.
        if (rows.size() <= viewPosition.getRow())
            return;
        if (rows.get(viewPosition.getRow()).size() <= viewPosition.getColumn())
            return;
        EpgListing epg = rows.get(viewPosition.getRow()).get(viewPosition.getColumn()).getEpgListing();
        if (epg != null) {
            cellView.findViewById(R.id.epgLayout).setVisibility(View.VISIBLE);
            cellView.findViewById(R.id.no_information_tv).setVisibility(View.GONE);
            TextView epg_name = cellView.findViewById(R.id.epg_name);
            epg_name.setText(epg.getTitle());
            boolean hasArchive = epg.getHas_archive() == 1;
            if (hasArchive) {
                cellView.findViewById(R.id.timeShift).setVisibility(View.VISIBLE);
            } else
                cellView.findViewById(R.id.timeShift).setVisibility(View.GONE);

            cellView.findViewById(R.id.linear_epg_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cells without archive are shown but do not react to a click.
                    if (hasArchive)
                        playEpgListing(epg, viewPosition);
                }
            });
            // Focus and blur both go through the 200 ms debounce in focusEpgListing; whichever
            // comes last decides whether the listing panel or the channel name shows.
            cellView.findViewById(R.id.linear_epg_item).setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusEpgListing(viewPosition, true);

                } else {
                    focusEpgListing(viewPosition, false);

                }
            });

        }
    }

    private void playEpgListing(EpgListing epg, ViewPosition viewPosition) {
        // Passes the whole row so the playlist can continue into the listings after the chosen
        // one.
        setAndPlay(rows.get(viewPosition.getRow()), epg);
    }

    private void focusEpgListing(ViewPosition viewPosition, Boolean isFocus) {
        if (focusTimer != null)
            focusTimer.cancel();
        focusTimer = new CountDownTimer(200, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isFocus) {
                    // The cell is read again when the timer ends, 200 ms after the focus change,
                    // from whatever rows holds at that moment.
                    EpgListing epgListing = rows.get(viewPosition.getRow()).get(viewPosition.getColumn()).getEpgListing();
                    epg_title.setText(epgListing.getTitle());
                    epg_disc.setText(epgListing.getDescription());
                    // Makes long descriptions scroll inside their fixed-height view.
                    epg_disc.setMovementMethod(new ScrollingMovementMethod());
                    channelName.setVisibility(View.GONE);
                    epgTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    channelName.setVisibility(View.VISIBLE);
                    epgTitleLayout.setVisibility(View.GONE);
                }

            }
        }.start();
    }

    @Override
    public int getRowsSize() {
        return rows.size();
    }

    @Override
    public int getColumnsSize() {
        // Column count comes from the time row; it is 0 before startTvGuide has run or right after
        // rows is cleared.
        if (rows.size() > 0)
            return rows.get(0).size();
        else return 0;
    }

    @Override
    public int getColumnSpan(int row, int column) {
        // A cell outside the data spans one column; inside it, the span set in
        // onChannelInfoSuccess is used.
        int column_span = 1;
        if (rows.size() > row) {
            if (rows.get(row).size() > column)
                return rows.get(row).get(column).getColumnCount();
        }
        return column_span;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the guide has focus, D-pad and Enter keys go to its own navigation and are
        // consumed according to its result.
        if (guideView.hasFocus()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return guideView.onKeyDown(keyCode, event);
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER)
                return guideView.onKeyDown(keyCode, event);
        }
        // In fullscreen any other key brings back the player controls before normal handling.
        if (mExoPlayerFullscreen)
            playerView.showController();
        return super.onKeyDown(keyCode, event);
    }

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.main_media_frame)
    FrameLayout main_media_frame;
    @BindView(R.id.full_screen)
    FrameLayout full_screen;
    @BindView(R.id.player_progress)
    ProgressBar player_progress;

    @Override
    protected void onStart() {
        super.onStart();
        // Creates the player if it was released in onStop; the media source from earlier, if any,
        // is prepared again.
        play();
        _broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context ctx, final Intent intent) {
                final String action = intent.getAction();
                // ACTION_TIME_TICK arrives once a minute, which keeps the header clock current
                // while the activity is visible.
                if (action.compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    current_time.setText(_sdfWatchTime.format(new Date()));
                }
            }
        };
        // Paired with the unregisterReceiver call in onStop.
        registerReceiver(_broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /**
     * Offers the platform's time zone ids in a searchable dialog; a pick is stored and the whole
     * grid is rebuilt in that zone.
     */
    public void timeZoneDialog() {
        String[] ids = TimeZone.getAvailableIDs();
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (String id : ids) {
            if (!stringArrayList.contains(TimeZone.getTimeZone(id).getDisplayName())) {
                stringArrayList.add(id);
            }
        }
        MySpinnerDialog mySpinnerDialog = new MySpinnerDialog(this, stringArrayList, "Select or Search Time Zone", R.style.DialogAnimations_SmileWindow, "Close");// With 	Animation
        mySpinnerDialog.setCancellable(true); // for cancellable
        mySpinnerDialog.setShowKeyboard(true);// for open keyboard by default
        mySpinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                Log.e("onClickItem", item);
                helper.setTimeZone(item);
                // Clearing first lets startTvGuide put the new time row at index 0; its fresh
                // channel observer then rebuilds the channel rows, and their EPG is requested
                // again as they bind.
                rows.clear();
                startTvGuide();
            }
        });
        mySpinnerDialog.showSpinerDialog();
    }


    //GUIDE
    private void setAndPlay(ArrayList<GuideItem> epgListingList, EpgListing epgListing) {
        // Choosing the listing already playing only switches to fullscreen instead of reloading.
        if (epgListing.equals(currentEpg) && player != null) {
            openFullscreenDialog();
            return;
        }
        currentEpg = epgListing;
        playerView.setVisibility(View.VISIBLE);
        // A fresh playlist on each call; play() prepares it in place of the previous one.
        ConcatenatedMediaSource = new ConcatenatingMediaSource();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, helper.getUserAgent()));
        SimpleDateFormat dateFormat = new SimpleDateFormat("y-MM-dd:HH-mm", new Locale("en"));
        String lastUrl = "";
        int itemNum = 0;
        for (GuideItem item : epgListingList) {
            if (item.getEpgListing() != null) {
                EpgListing listing = item.getEpgListing();
                // Only archived listings enter the playlist, one HLS timeshift source each, in row
                // order.
                if (listing.getHas_archive() == 1) {

                    // Each entry starts at its own listing's start time.
                    String startDate = dateFormat.format(new Date(Long.parseLong(listing.getStartTimestamp()) * 1000));
                    // This second value is the one used: the start shifted by the stored time
                    // difference and formatted in the device zone, as the URL requires.
                    startDate = dateFormat.format(new Date((Long.parseLong(listing.getStartTimestamp()) + helper.getTimeDifference()) * 1000));
                    // Duration in minutes minus 120; a one-hour listing gives 3600 / 60 − 120 =
                    // −60.
                    Long minuteDifference = ((Long.parseLong(listing.getStopTimestamp()) - Long.parseLong(listing.getStartTimestamp())) / 60) - 120;

                    // Entry 0 of the row holds the channel, so every playlist entry uses that
                    // channel's stream id.
                    int streamId = epgListingList.get(0).getChannelGuide().getStream_id();
                    // Path built from the stored base URL and login fields, the duration figure,
                    // the formatted start and the stream id.
                    String url = helper.getUrl() + "/timeshift/" + helper.getUserName() + "/" + helper.getPassword() + "/" + (minuteDifference) + "/" + startDate + "/" + streamId + ".m3u8";
                    SimpleDateFormat _sdfWatchTime = new SimpleDateFormat("hh:mm a", new Locale("en"));
                    _sdfWatchTime.setTimeZone(TimeZone.getTimeZone(helper.getTimeZone()));
                    String start = _sdfWatchTime.format(Long.parseLong(listing.getStartTimestamp()) * 1000);
                    String stop = _sdfWatchTime.format(Long.parseLong(listing.getStopTimestamp()) * 1000);

                    // A listing spanning several slots appears in several cells but yields the
                    // same URL, so only a URL differing from the previous entry's is added.
                    if (!url.equals(lastUrl)) {
                        MediaSource mediaSource =
                                new HlsMediaSource.Factory(dataSourceFactory)
                                        .setTag(listing).createMediaSource(Uri.parse(url));
                        ConcatenatedMediaSource.addMediaSource(mediaSource);
                        if (listing.equals(epgListing)) {
                            // startWindow is the chosen listing's place in the playlist, so play()
                            // starts there and can play on into later listings.
                            startWindow = itemNum;
                            TextView exoSubTitle = playerView.findViewById(R.id.title_text);
                            exoSubTitle.setText(listing.getTitle());
                        }
                        itemNum++;
                        lastUrl = url;
                    }
                }
            }
        }
        play();
    }

    /**
     * Playlist window that play() seeks to on every prepare.
     */
    int startWindow = 0;
    private String currentUrl = "";

    /**
     * Plays a single direct link; the same link with a live player only goes fullscreen.
     */
    private void setAndPlay(String playerLink) {
        if (playerLink.equals(currentUrl) && player != null) {
            Log.e("currentUrl", currentUrl);
            openFullscreenDialog();
            return;
        }
        currentUrl = playerLink;
        playerView.setVisibility(View.VISIBLE);
        ConcatenatedMediaSource = new ConcatenatingMediaSource();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, helper.getUserAgent()));
        MediaSource mediaSource =
                new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(playerLink));


        ConcatenatedMediaSource.addMediaSource(mediaSource);

        play();
    }

    SimpleExoPlayer player;

    private void play() {
        // The first call builds and configures the player; later calls only re-prepare the current
        // source and seek.
        if (player == null) {

            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this);
            // Extension renderers, when present, are preferred over the platform decoders.
            defaultRenderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            player = new SimpleExoPlayer.Builder(this, defaultRenderersFactory)
                    .build();
            playerView.setPlayer(player);
            // On the first onStart no listing has been chosen yet, so the player is created with
            // nothing prepared.
            if (ConcatenatedMediaSource != null)
                player.prepare(
                        ConcatenatedMediaSource
                );
            player.seekTo(startWindow, 0L);
            player.setPlayWhenReady(true);
            // Controls stay hidden in the small view; openFullscreenDialog turns them on.
            playerView.setUseController(false);
            player.addListener(this);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            return;
        }
        player.prepare(
                ConcatenatedMediaSource
        );
        player.seekTo(startWindow, 0L);

    }

    /**
     * Playlist built by the setAndPlay overloads and prepared by play().
     */
    private ConcatenatingMediaSource ConcatenatedMediaSource;
    /**
     * Listing last started or reached by playback; setAndPlay compares against it to decide
     * between reloading and going fullscreen.
     */
    EpgListing currentEpg;

    @Override
    public void onPositionDiscontinuity(int reason) {
        int currentWindowIndex = player.getCurrentWindowIndex();
        // Reads back the tag from setAndPlay, so the title and currentEpg follow the playlist as
        // it moves on to the next listing.
        EpgListing epgListing = (EpgListing) player.getCurrentTag();
        if (epgListing != null) {
            TextView exoSubTitle = playerView.findViewById(R.id.title_text);
            exoSubTitle.setText(epgListing.getTitle());
            currentEpg = epgListing;
        }
    }


    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Moves the player view out of the normal frame into the full_screen frame and enables its
     * controls; skipped when already fullscreen or when the player view has no video surface.
     */
    private void openFullscreenDialog() {

        if (mExoPlayerFullscreen)
            return;
        if (playerView.getVideoSurfaceView() == null)
            return;
        // Keeps the guide's focus so it can be brought back after fullscreen closes.
        guideView.saveFocus();
        contentLayout.setVisibility(View.GONE);
        main_media_frame.removeView(playerView);
        full_screen.setVisibility(View.VISIBLE);
        full_screen.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mExoPlayerFullscreen = true;
        playerView.getVideoSurfaceView().requestFocus();
        playerView.setUseController(true);
        playerView.showController();

    }

    /**
     * Switches Back and key handling between the fullscreen player and the guide.
     */
    private boolean mExoPlayerFullscreen = false;


    /**
     * Reverses openFullscreenDialog: the view goes back to main_media_frame and its controls are
     * hidden.
     */
    private void closeFullscreenDialog() {
        contentLayout.setVisibility(View.VISIBLE);
        full_screen.removeView(playerView);
        full_screen.setVisibility(View.GONE);
        main_media_frame.addView(playerView);
        mExoPlayerFullscreen = false;
        playerView.setUseController(false);
    }


    @Override
    public void onBackPressed() {
        // In fullscreen, Back only leaves fullscreen; a second Back closes the activity.
        if (mExoPlayerFullscreen) {
            closeFullscreenDialog();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On SDK 23 or lower the player is released in onPause and so is rebuilt here; on newer
        // SDKs this runs only when no player exists.
        if (Util.SDK_INT <= 23 || player == null) {
            play();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            // On newer SDKs the player is kept through onPause and released only in onStop.
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        if (_broadcastReceiver != null)
            unregisterReceiver(_broadcastReceiver);
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
        }
        // Releases the player at every stop; onStart or onResume builds it again.
        releasePlayer();
        super.onStop();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.i(TAG, "error : " + error);
        MDToast.makeText(this,
                "Something went wrong while loading this channel\n" + "please change the channel or try again later.").show();
        // Hides the buffering spinner, since a failed player will not reach the ready state that
        // hides it.
        player_progress.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the spinner and ready hides it; other states leave it as it is.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                player_progress.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                player_progress.setVisibility(View.GONE);
                break;
        }
    }

}
