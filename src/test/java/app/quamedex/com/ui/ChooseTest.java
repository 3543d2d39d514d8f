/*
 * Builds the Choose home with television resources under the Panel rule, clicks its tiles and
 * reads which activity each click started. The sign-out test goes through the settings panel
 * first.
 */
package app.quamedex.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.ui.lastUpdate.LastUpdateActivity;
import app.quamedex.com.ui.live.activity.LiveActivity;
import app.quamedex.com.ui.login.Login;
import app.quamedex.com.ui.vod.movies.MoviesActivity;
import app.quamedex.com.ui.vod.series.SeriesActivity;

/**
 * The home's tiles and its settings panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class ChooseTest {

    @Rule
    public final Panel panel = new Panel();
    private Choose choose;

    @Before
    public void setUp() throws Exception {
        // setup runs the full create, start and resume lifecycle, so the tiles can be clicked.
        choose = Robolectric.buildActivity(Choose.class).setup().get();
    }


    /**
     * Each call consumes the next started intent, so the tiles must be checked in the order they
     * are clicked.
     */
    private String opened(int tile) {
        choose.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(choose).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsScreen() {
        assertEquals(LiveActivity.class.getName(), opened(R.id.linearLive));
        assertEquals(MoviesActivity.class.getName(), opened(R.id.linearMovies));
        assertEquals(SeriesActivity.class.getName(), opened(R.id.linearSeries));
        assertEquals(LastUpdateActivity.class.getName(), opened(R.id.linearLastUpdate));
    }

    @Test
    public void signOutFromTheSettingsPanelClearsTheSession() {
        // The info tile is clicked and idled first, so the settings panel is shown before log-out
        // is clicked.
        choose.findViewById(R.id.linearInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Login.class.getName(), opened(R.id.tv_logOut));
        // Signing out clears the stored user name as well as returning to Login.
        assertNull(ZalApp.getPreferencesHelper().getUserName());
    }
}
