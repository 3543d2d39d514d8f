/*
 * Drives LiveZalPlayer, LiveActivity and IntroActivity under Robolectric against the local server
 * that the Panel rule runs. setUp constructs a ChooseViewModel and waits until the ZalDao holds
 * three channels in two categories, and every test depends on that data. open builds the player
 * from an intent and waits for ExoPlayer to hold a media source. playing reads that source's URI,
 * so channel checks compare it with panel.url() plus "/live/user/pass/<id>.m3u8". startedBy takes
 * the next intent an activity launched and checks that it targets LiveZalPlayer, which links the
 * browser and intro tests to open.
 */
package app.quamedex.com.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDao;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.intro.IntroActivity;
import app.quamedex.com.ui.live.activity.LiveActivity;

/**
 * The full-screen live player, the live browser that opens it and the intro that leads to it,
 * after the menu's sync from a local panel: News (101, 102) and Sport (201).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveZalPlayerTest {

    /**
     * The app's shared database, reached through ZalApp; the tests read and poll it directly
     * rather than through the UI.
     */
    private final ZalDao dao = ZalApp.getDb().getDao();
    @Rule
    public final Panel panel = new Panel();
    private LiveZalPlayer activity;

    @Before
    public void setUp() throws Exception {
        // The instance is not kept. Constructing it is what the wait below depends on, and its
        // sync result is seen only through the DAO.
        new ChooseViewModel();
        // Three channels (101, 102, 201) and two categories (News, Sport) must be stored before
        // any test runs. Polling avoids racing the background insert.
        Wait.until(() -> dao.getAllChannelsForChannelNumberSearch().size() == 3 && dao.getCategories().size() == 2);
    }


    /** Starts the player with this intent as the screen before it does, and waits for its channel. */
    private void open(Intent intent) throws Exception {
        // Overwrites the field, so player(), text() and subMenu() always act on the most recently
        // opened player.
        activity = Robolectric.buildActivity(LiveZalPlayer.class, intent).setup().get();
        // A non-null media source means the player has resolved its channel. Assertions on
        // playing() are only meaningful after this point.
        Wait.until(() -> player().getMediaSource() != null);
    }

    private Intent startedBy(Activity screen) {
        // getNextStartedActivity consumes the intent, so each launch can be taken only once; a
        // null here fails on the next line.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveZalPlayer.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private SimpleExoPlayer player() {
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.video_view)).getPlayer();
    }

    private String playing() {
        return player().getMediaSource().getUri().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView subMenu() {
        return activity.findViewById(R.id.rv_channelsSubMenu);
    }

    /** The list laid out, as its next layout pass does, and the view of its row at this position. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out makes the RecyclerView bind its rows. Without this step,
        // findViewHolderForAdapterPosition returns null until a real layout pass. A height of 2000
        // fits every row of these short lists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View row) {
        // Compares the resource id the background was inflated from, which is how the normal row
        // style is told apart from the focused one.
        return shadowOf(row.findViewById(R.id.linear_channel_item).getBackground()).getCreatedFromResId();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click handler posted to the main looper before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int keyCode) {
        // Both the down and the up event are sent, so a handler acting on either phase sees a
        // complete press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void startedByIdItPlaysThatChannelWithItsBanner() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches the player from screen; the test then replays that same intent into a
        // fresh player through open.
        LiveZalPlayer.start(screen, "201");
        open(startedBy(screen));

        assertEquals(panel.url() + "/live/user/pass/201.m3u8", playing());
        assertEquals("Sport Arena", text(R.id.tv_channel_name));
        assertEquals("Sport", text(R.id.tv_group_name));
        // The now-playing text is filled after the channel loads, so it is polled rather than
        // asserted at once.
        Wait.until(() -> text(R.id.now_egp).equals("201 2"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.channel_info).getVisibility());
    }

    @Test
    public void withoutAnIdItPlaysTheChannelAtItsPositionOrElseTheLastOnePlayed() throws Exception {
        // The first player plays 102 and is then finished, so 102 becomes the last channel played.
        open(new Intent().putExtra("id", "102"));
        activity.finish();

        // An intent with neither id nor channelP falls back to that last channel, 102.
        open(new Intent());
        assertEquals(panel.url() + "/live/user/pass/102.m3u8", playing());

        // channelP 2 picks by position from the order 101, 102, 201, counting from zero, which
        // gives 201.
        open(new Intent().putExtra("channelP", 2));
        assertEquals(panel.url() + "/live/user/pass/201.m3u8", playing());
    }

    @Test
    public void aTypedChannelNumberPlaysThatChannel() throws Exception {
        open(new Intent().putExtra("id", "101"));

        // The typed digit shows in the channel-number view at once, but the switch to that channel
        // waits.
        press(KeyEvent.KEYCODE_3);
        assertEquals("3", text(R.id.tv_channel_number));
        // Advancing the main looper by three seconds lets the number entry settle. Number 3 then
        // resolves to 201, the third channel, and the number view is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(panel.url() + "/live/user/pass/201.m3u8", playing());
        assertEquals("Sport", text(R.id.tv_categoryNameSubMenu));
        assertEquals(View.GONE, activity.findViewById(R.id.channelNumView).getVisibility());
    }

    @Test
    public void theCategoryArrowsPageTheSubMenusChannels() throws Exception {
        open(new Intent().putExtra("id", "101"));
        // DPAD_CENTER opens the sub-menu on the playing channel's category, which is News with two
        // channels.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_SubMenu).getVisibility());
        assertEquals("News", text(R.id.tv_categoryNameSubMenu));
        assertEquals(2, subMenu().getAdapter().getItemCount());

        click(activity.findViewById(R.id.img_right));
        assertEquals("Sport", text(R.id.tv_categoryNameSubMenu));
        assertEquals(1, subMenu().getAdapter().getItemCount());

        // Two steps left from Sport pass News and reach Favorites. Favorites is empty because no
        // favourite has been stored yet.
        click(activity.findViewById(R.id.img_left));
        click(activity.findViewById(R.id.img_left));
        assertEquals("Favorites", text(R.id.tv_categoryNameSubMenu));
        assertEquals(0, subMenu().getAdapter().getItemCount());
    }

    @Test
    public void theSmallDialogsFavouriteToggleIsStored() throws Exception {
        open(new Intent().putExtra("id", "101"));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        RecyclerView list = subMenu();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // A long press on the second row, News Two (102), opens the small channel dialog instead
        // of playing the channel.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals("News Two", text(R.id.tv_smallDialog_ChannelName));

        // The same control adds and removes the favourite. After adding, its label reads "Remove
        // from favourites", and a second click empties the list.
        click(activity.findViewById(R.id.linear_smallDialog_Favorite));
        Wait.until(() -> dao.getFavoriteList().size() == 1);
        assertEquals(102, dao.getFavoriteList().get(0).getStreamId());
        assertEquals("Remove from favourites", text(R.id.tv_smallDialog_Channel_AddToFavorites));

        click(activity.findViewById(R.id.linear_smallDialog_Favorite));
        Wait.until(() -> dao.getFavoriteList().isEmpty());
    }

    @Test
    public void aChannelOfTheLiveBrowserOpensThePlayerOnIt() throws Exception {
        LiveActivity browser = Robolectric.buildActivity(LiveActivity.class).setup().get();
        RecyclerView grid = browser.findViewById(R.id.rv_LiveChannels);
        // The browser loads its first category, News, asynchronously; a count of two means it is
        // ready.
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);

        // Clicking row 1 (News Two, 102) should launch the player, and startedBy checks that it
        // did.
        click(grid.findViewHolderForAdapterPosition(1).itemView);

        open(startedBy(browser));
        assertEquals(panel.url() + "/live/user/pass/102.m3u8", playing());
    }

    @Test
    public void theSubMenuMarksOnlyThePlayingChannelsRow() throws Exception {
        open(new Intent().putExtra("id", "101"));
        press(KeyEvent.KEYCODE_DPAD_CENTER);

        // Playing 102 from the sub-menu must move the focused style from row 0 to row 1, leaving
        // exactly one marked row.
        click(row(subMenu(), 1));

        assertEquals(panel.url() + "/live/user/pass/102.m3u8", playing());
        // row() lays the list out again, so these backgrounds reflect the adapter after the click.
        assertEquals(R.drawable.item_channel_style_normal, background(row(subMenu(), 0)));
        assertEquals(R.drawable.item_channel_new_style_focused, background(row(subMenu(), 1)));
    }

    @Test
    public void aChannelOfTheBrowserTouchedBeforeItsNewCategoryIsLaidOutIsLeftAlone() throws Exception {
        LiveActivity browser = Robolectric.buildActivity(LiveActivity.class).setup().get();
        RecyclerView grid = browser.findViewById(R.id.rv_LiveChannels);
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);
        // The row view is captured while it still belongs to News.
        View news = row(grid, 1);

        // Position 2 of the categories list switches the grid to Sport, which has one channel, so
        // the captured view is now stale.
        click(row(browser.findViewById(R.id.rv_LiveCategories), 2));
        Wait.until(() -> grid.getAdapter().getItemCount() == 1);
        // Clicking and long-pressing the stale row must do nothing, which the null started
        // activity below confirms.
        click(news);
        news.performLongClick();

        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void theIntrosEndOpensThePlayerWithItsIndex() throws Exception {
        // An index of 2 must reach the player as channelP once the intro ends.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, new Intent().putExtra("index", 2)).setup().get();

        // The intro ends on its own; isFinishing shows it has moved on to the next screen.
        Wait.until(intro::isFinishing);
        assertEquals(2, startedBy(intro).getIntExtra("channelP", -1));
    }

    @Test
    public void anIntroLeftAndComeBackToStillEndsInThePlayer() throws Exception {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, new Intent().putExtra("index", 2))
                .create().start().resume();
        // Stopping the intro before it ends checks that the pending launch survives a trip to the
        // background.
        intro.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        // After the intro comes back, it must still finish and start the player with the same
        // index.
        intro.restart().resume();
        Wait.until(intro.get()::isFinishing);
        assertEquals(2, startedBy(intro.get()).getIntExtra("channelP", -1));
    }
}
