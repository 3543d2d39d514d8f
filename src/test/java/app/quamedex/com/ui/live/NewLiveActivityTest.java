/*
 * Opens NewLiveActivity directly under Robolectric, with the Panel rule serving categories,
 * channels, guide data and streams. setUp waits until the channel list shows the two channels of
 * News. Tests act through row, which lays a RecyclerView out so its holders exist, and click,
 * which runs the main looper after each click. Assertions read views by id or poll the ZalDao
 * through ZalApp. The tests cover playback and the banner, favourites toggled by long press,
 * search on phone and TV, recording to a file, and touches on rows whose list has changed before
 * re-layout.
 */
package app.quamedex.com.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.annotation.Config;

import java.io.File;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.ui.keyboard.KeyboardDF;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;

/**
 * The main live screen as the app opens it after login, against a local panel.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLiveActivityTest {

    @Rule
    public final Panel panel = new Panel();
    private NewLiveActivity activity;

    @Before
    public void setUp() throws Exception {
        ActivityController<NewLiveActivity> controller = Robolectric.buildActivity(NewLiveActivity.class).setup();
        activity = controller.get();
        // The channel list fills asynchronously after setup; two rows means the first category,
        // News, has loaded.
        Wait.until(() -> list().getAdapter().getItemCount() == 2);
    }


    private RecyclerView list() {
        return activity.findViewById(R.id.liveChannelsRV);
    }

    private View row(int position) {
        return row(list(), position);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // Forces binding so holders exist for the requested positions; a height of 2000 fits every
        // row of these short lists.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A click as a person makes it: ButterKnife takes one click per main-loop turn. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesAndTheFirstCategorysChannelsShow() {
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.categoriesRV)).getAdapter().getItemCount());
        assertEquals("News", text(R.id.categoryName));
        assertEquals("2", text(R.id.item_count));
    }

    @Test
    public void aChannelClickPlaysItsLiveAddressAndFillsTheBanner() throws Exception {
        click(row(0));

        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.exoplayer)).getPlayer();
        // The stream address is the panel URL, then the path live/user/pass/, then the stream id
        // with .m3u8.
        assertEquals(panel.url() + "/live/user/pass/101.m3u8", player.getMediaSource().getUri().toString());
        assertEquals("News One", text(R.id.tv_channel_name));
        assertEquals("News", text(R.id.tv_group_name));
        // Guide titles arrive after the channel name, so the now title is polled; the next title
        // is asserted only once the now title is present.
        Wait.until(() -> text(R.id.info_now_title).equals("101 2"));
        assertEquals("101 3", text(R.id.info_next_title));
    }

    @Test
    public void longPressTogglesTheFavouriteThatTheFavouritesListShows() throws Exception {
        // A long press on row 1 (News Two, 102) stores it as a favourite. The write happens in the
        // background, so the count is polled.
        row(1).performLongClick();
        Wait.until(() -> ZalApp.getDb().getDao().getFavoriteList().size() == 1);

        // The favourites button switches the list to Favorites, which must then hold exactly the
        // one stored channel.
        click(activity.findViewById(R.id.favorite_btn));

        Wait.until(() -> text(R.id.categoryName).equals("Favorites") && list().getAdapter().getItemCount() == 1);
        assertEquals(102, ZalApp.getDb().getDao().getFavoriteList().get(0).getStreamId());
    }

    @Test
    public void aRowTouchedAgainBeforeTheChangedListIsLaidOutIsLeftAlone() throws Exception {
        // a long press stores a favourite and changes the list and the grid; the row is touched
        // again at once, before their next layout
        View listRow = row(1);
        // Long press, click and long press come in quick succession without idling. The click must
        // not start playback, and the second long press must not undo the stored favourite.
        listRow.performLongClick();
        listRow.performClick();
        listRow.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to the grid gives a second list, whose row 0 (101) is touched the same way.
        click(activity.findViewById(R.id.switchView_btn));
        View gridRow = row(activity.findViewById(R.id.channelNewViewRV), 0).findViewById(R.id.linear_channel_item);
        gridRow.performLongClick();
        gridRow.performClick();
        gridRow.performLongClick();

        // No player exists, so none of the stale clicks in either list started playback.
        assertNull(((PlayerView) activity.findViewById(R.id.exoplayer)).getPlayer());
        // There are two favourites, one from the first long press in each list; the repeated
        // presses added or removed nothing.
        Wait.until(() -> ZalApp.getDb().getDao().getFavoriteList().size() == 2);
    }

    @Test
    public void searchFiltersTheChannels() throws Exception {
        click(activity.findViewById(R.id.search_btn));
        ((EditText) activity.findViewById(R.id.ed_search)).setText("two");

        // Filtering follows the text change, so the count is polled. "two" matches only News Two,
        // whatever the letter case.
        Wait.until(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("News Two", ((TextView) row(0).findViewById(R.id.tv_channel_name_item)).getText().toString());
    }

    @Test
    public void recordingWritesTheStreamIntoTheRecordingsFolder() throws Exception {
        click(row(0));
        // Recording needs a playing channel, so row 0 is clicked first.
        click(activity.findViewById(R.id.record_rate_root));

        File folder = new File(Environment.getExternalStorageDirectory() + NewLiveActivity.RECORDS_FOLDER);
        // A single file of non-zero length shows that stream data was written, not just that the
        // file was created.
        Wait.until(() -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0);
        assertTrue(folder.listFiles()[0].getName().endsWith(".mp4"));
        assertEquals("Recording", text(R.id.record_state_text));
    }

    @Test
    @Config(qualifiers = "television")
    public void onTvTheKeyboardSearchFiltersTheGridAndAnEmptiedOneShowsItAll() {
        click(activity.findViewById(R.id.switchView_btn));
        click(activity.findViewById(R.id.search_btn2));
        KeyboardDF keyboard = null;
        // The keyboard is found by its type among the activity's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KeyboardDF) {
                keyboard = (KeyboardDF) fragment;
            }
        }
        // Typing T, W and O gives "TWO", which leaves only News Two in the grid.
        for (int key : new int[]{R.id.btnT, R.id.btnW, R.id.btnO}) {
            click(keyboard.getDialog().findViewById(key));
        }

        RecyclerView grid = activity.findViewById(R.id.channelNewViewRV);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view2).getVisibility());

        // an emptied search shows the category's channels again
        for (int i = 0; i < 3; i++) {
            // One delete for each typed letter; the grid is checked only after the last one, when
            // the text is empty.
            click(keyboard.getDialog().findViewById(R.id.btnDelete));
        }
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
