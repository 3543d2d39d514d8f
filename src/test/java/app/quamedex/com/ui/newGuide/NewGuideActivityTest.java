/*
 * Drives the guide screen end to end under Robolectric, with a MockWebServer standing in for the
 * panel. The server answers each EPG request by its stream_id query parameter. setUp stores a
 * session that points at the server and inserts four channels, three of them in category 10. Each
 * test opens the guide through its own start method and runs the main looper until the grid shows
 * the expected programmes and the loading view is gone. It then checks rows, focus, playback or
 * request counts. The broken and refused sets must be filled before open(), because the dispatcher
 * reads them only when a request arrives.
 */
package app.quamedex.com.ui.newGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.guide.EpgListing;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The guide as the app opens it, for category 10 focused on channel 102, with a stored session
 * whose panel is a local server answering get_simple_data_table with hourly programmes around now.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGuideActivityTest {

    /**
     * Started in setUp and shut down in tearDown; its request count and recorded-request queue are
     * how the tests prove how often, and in which order, channels were fetched.
     */
    private final MockWebServer server = new MockWebServer();
    // Stream ids whose EPG answer is not JSON (a failed request).
    private final Set<String> broken = new HashSet<>();
    // Stream ids whose EPG request the panel refuses (HTTP 500).
    private final Set<String> refused = new HashSet<>();
    // Programmes start on the hour, from three hours before the current one.
    private final long base = System.currentTimeMillis() / 1000 / 3600 * 3600 - 3 * 3600;
    /**
     * Base address of the local panel, known only once the server has a port; it becomes the
     * session URL and the prefix of the expected timeshift addresses.
     */
    private String url;

    /**
     * Runs before every test, so each test gets a fresh server, fresh session values and the same
     * four channels.
     */
    @Before
    public void setUp() throws IOException {
        // The checks run in order: broken before refused before the fixed ids, so an id in both
        // sets is answered as broken. Stream 103, and any request without a stream_id (null
        // matches nothing), gets an object with no listings.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String id = request.getRequestUrl().queryParameter("stream_id");
                if (broken.contains(id))
                    return new MockResponse().setBody("not json");
                if (refused.contains(id))
                    return new MockResponse().setResponseCode(500);
                // Only News is served with archives, so channel 101 is the only row whose past
                // programmes can be played back.
                if ("101".equals(id))
                    return new MockResponse().setBody(programmes("News", true));
                if ("102".equals(id))
                    return new MockResponse().setBody(programmes("Sport", false));
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        url = "http://" + server.getHostName() + ":" + server.getPort();
        PreferencesHelper helper = ZalApp.getPreferencesHelper();
        helper.setUrl(url);
        helper.setUserName("user");
        helper.setPassword("pass");
        helper.setExpirationDate("2099-01-01");
        // Channel 201 is in category 20 and must never appear in the category-10 grid; 101 is the
        // only channel with tvArchive set.
        ZalApp.getDb().getDao().insertChannel(channel(101, "News One", 1, "10"),
                channel(102, "Sport Two", 0, "10"), channel(103, "Empty Three", 0, "10"),
                channel(201, "Other Four", 0, "20"));
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * Number and order both equal the stream id, so the guide's rows come out as 101, 102, 103.
     */
    private static ChannelModel channel(int streamId, String name, int tvArchive, String categoryId) {
        ChannelModel channel = new ChannelModel();
        channel.setStreamId(streamId);
        channel.setNum(String.valueOf(streamId));
        channel.setName(name);
        channel.setTvArchive(tvArchive);
        channel.setCategoryId(categoryId);
        channel.setOrder(streamId);
        return channel;
    }

    /** Six one-hour programmes "<prefix> 0".."<prefix> 5"; past ones have an archive if archived. */
    private String programmes(String prefix, boolean archived) {
        // now is read per response, so has_archive is fixed when the request is answered. base is
        // three hours before the current hour, so programmes 0 to 2 end at or before now, 3 is
        // live, and 4 and 5 are ahead. For example, at 14:20 base is 11:00, News 2 runs
        // 13:00–14:00 and is archived, and News 3 runs 14:00–15:00 and is not.
        long now = System.currentTimeMillis() / 1000;
        StringBuilder json = new StringBuilder("{\"epg_listings\":[");
        for (int i = 0; i < 6; i++) {
            long start = base + i * 3600L;
            json.append(i > 0 ? "," : "").append("{\"title\":\"").append(prefix).append(' ').append(i)
                    .append("\",\"description\":\"About ").append(prefix).append(' ').append(i)
                    .append("\",\"start_timestamp\":\"").append(start)
                    .append("\",\"stop_timestamp\":\"").append(start + 3600)
                    .append("\",\"has_archive\":").append(archived && start + 3600 <= now ? 1 : 0).append('}');
        }
        return json.append("]}").toString();
    }

    /**
     * Going through start puts the category and focused stream into the Intent exactly as the app
     * would; the captured intent then builds the guide through its full lifecycle.
     */
    private NewGuideActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewGuideActivity.start(from, "10", 102);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NewGuideActivity.class, intent).setup().get();
    }

    /** Runs the main looper, its clock moving on, until done holds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each poll advances the paused main looper's clock by 100 ms, so delayed posts can run;
        // without idleFor, nothing posted with a delay would ever execute and the condition would
        // not change.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The texts of the views with this id that the grid shows, in order. */
    private static List<String> shown(NewGuideActivity activity, int id) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first over the whole guide view, so the texts come out in layout
        // order.
        collect(activity.guideView, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // isShown also rejects views under a hidden parent, so hidden or recycled cells are not
        // counted.
        if (view.getId() == id && view.isShown())
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, texts);
    }

    /**
     * Returns the first programme cell, depth-first, whose name is shown and equals the title, or
     * null when none is shown; callers click it directly, so a missing cell fails the test with a
     * NullPointerException.
     */
    private static View cellOf(View view, String title) {
        if (view.getId() == R.id.linear_epg_item && shownIn(view, title))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = cellOf(((ViewGroup) view).getChildAt(i), title);
                if (cell != null)
                    return cell;
            }
        return null;
    }

    private static boolean shownIn(View cell, String title) {
        TextView name = cell.findViewById(R.id.epg_name);
        return name.isShown() && name.getText().toString().equals(title);
    }

    /** Waits for the EPG of the three channels; the programme an hour ago is in view. */
    private void untilLoaded(NewGuideActivity activity) throws InterruptedException {
        // News 2 and Sport 2 belong to the hour before the current one, which the grid scrolls
        // into view. Seeing both, with the spinner gone, means channels 101 and 102 have been
        // answered.
        until(() -> shown(activity, R.id.epg_name).containsAll(List.of("News 2", "Sport 2"))
                && activity.epgLoading.getVisibility() == View.GONE);
    }

    @Test
    public void gridShowsTheCategorysChannelsAndTheirProgrammes() throws Exception {
        // A stored zone keeps the zone picker from opening over the guide, which
        // timeZonePickRebuildsTheGridOnce relies on when it stores none.
        ZalApp.getPreferencesHelper().setTimeZone("Europe/London");
        NewGuideActivity activity = open();
        untilLoaded(activity);

        // Only category 10 is listed, in stream-id order; channel 201 is absent.
        assertEquals(List.of("News One", "Sport Two", "Empty Three"), shown(activity, R.id.tv_channel_name_item));
        // the phone's arrow buttons move the focus from channel 102's row
        activity.findViewById(R.id.go_down).performClick();
        // Moving down lands on channel 103, which has no listings, so the title panel hides;
        // moving back up brings Sport's details back.
        until(() -> activity.epgTitleLayout.getVisibility() == View.GONE);
        activity.findViewById(R.id.go_up).performClick();
        until(() -> activity.epg_title.getText().toString().startsWith("Sport ")
                && activity.epgTitleLayout.getVisibility() == View.VISIBLE);
        // the channel without listings: one empty cell per slot in view, none merged
        assertEquals(Collections.nCopies(4, "No information"), shown(activity, R.id.no_information_tv));
        // one request per channel: the channel without listings is not asked for again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time gives a repeat fetch the chance to happen; the count stays at
        // three. takeRequest returns the earliest request, so 101 was fetched first.
        assertEquals(3, server.getRequestCount());
        assertEquals("101", server.takeRequest().getRequestUrl().queryParameter("stream_id"));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void archivedProgrammePlaysItsTimeshiftThenFullScreen() throws Exception {
        ZalApp.getPreferencesHelper().setTimeZone("Europe/London");
        NewGuideActivity activity = open();
        untilLoaded(activity);
        // The television layout has no on-screen arrow buttons, so focus moves only by key events.
        assertNull(activity.findViewById(R.id.go_up));
        // the focus starts on channel 102's row, its programme's details in the top panel; the
        // remote moves it
        until(() -> activity.epg_title.getText().toString().startsWith("Sport "));
        assertEquals(View.GONE, activity.channelName.getVisibility());
        // onKeyDown is called directly, so no focused view gets to consume the key first.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        until(() -> activity.epg_title.getText().toString().startsWith("News "));

        cellOf(activity.guideView, "News 2").performClick();

        // one source per archived programme of the row, each from its own listing, starting at the clicked one
        ConcatenatingMediaSource playlist = (ConcatenatingMediaSource) activity.player.getMediaSource();
        SimpleDateFormat format = new SimpleDateFormat("y-MM-dd:HH-mm", new Locale("en"));
        // Three sources because only News 0, 1 and 2 are archived; the live and future programmes
        // are left out.
        assertEquals(3, playlist.getSize());
        for (int i = 0; i < 3; i++) {
            MediaSource source = playlist.getMediaSource(i);
            EpgListing listing = (EpgListing) source.getTag();
            assertEquals("News " + i, listing.getTitle());
            // For i = 2, the address is the panel URL, the session's user and password, the
            // literal -60, News 2's start formatted in the JVM's default zone with the pattern
            // above, and stream 101 as .m3u8.
            assertEquals(url + "/timeshift/user/pass/-60/" + format.format(new Date((base + i * 3600L) * 1000))
                    + "/101.m3u8", source.getUri().toString());
        }
        // Window 2 is the clicked News 2, even though the playlist starts from News 0.
        assertEquals(2, activity.player.getCurrentWindowIndex());
        assertEquals("News 2", ((TextView) activity.playerView.findViewById(R.id.title_text)).getText().toString());
        // The first click plays in the embedded frame; clicking the playing cell again moves the
        // same PlayerView into full_screen, and back returns it.
        assertSame(activity.main_media_frame, activity.playerView.getParent());

        cellOf(activity.guideView, "News 2").performClick();
        assertSame(activity.full_screen, activity.playerView.getParent());
        assertEquals(View.GONE, activity.contentLayout.getVisibility());

        activity.onBackPressed();
        assertSame(activity.main_media_frame, activity.playerView.getParent());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
    }

    @Test
    public void timeZonePickRebuildsTheGridOnce() throws Exception {
        // no zone stored: the guide opens with the zone dialog over it
        NewGuideActivity activity = open();
        // With no zone stored, the zone dialog opens over the guide while the grid still loads
        // behind it.
        untilLoaded(activity);
        // the details of the focused programme settle before the pick, as they do before a person picks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.spinnerSearch)).setText("asia/tokyo");
        ListView list = dialog.findViewById(R.id.spinnerList);
        // The search text narrows the list so that its first item is the zone asserted next.
        shadowOf(list).performItemClick(0);

        assertEquals("Asia/Tokyo", ZalApp.getPreferencesHelper().getTimeZone());
        assertFalse(dialog.isShowing());
        // the time row and one row per channel, as before the pick
        assertEquals(193, activity.getColumnsSize());
        // One time row plus one row per category-10 channel, unchanged by the rebuild.
        assertEquals(4, activity.getRowsSize());
        untilLoaded(activity);
        assertEquals(List.of("News One", "Sport Two", "Empty Three"), shown(activity, R.id.tv_channel_name_item));
        // Six requests: the three channels were fetched once before the pick and once after.
        assertEquals(6, server.getRequestCount());
    }

    @Test
    public void failedRequestIsReportedAndTheOtherChannelsStillLoad() throws Exception {
        ZalApp.getPreferencesHelper().setTimeZone("Europe/London");
        // Only channel 102 gets listings: 101 gets an unparsable body and 103 a server error.
        broken.add("101");
        refused.add("103");
        NewGuideActivity activity = open();

        until(() -> shown(activity, R.id.epg_name).contains("Sport 2")
                && activity.epgLoading.getVisibility() == View.GONE);
        // One toast reports the failure; the grid still loads Sport.
        assertEquals("Error happened", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(activity, R.id.epg_name).contains("News 2"));
        // The count is taken here, then both looper time and real time are allowed to pass, so
        // posted and background retries would both show up; an equal count means failed channels
        // are not asked for again.
        int requests = server.getRequestCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.getRequestCount());
    }
}
