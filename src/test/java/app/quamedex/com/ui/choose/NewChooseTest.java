/*
 * Builds NewChoose under the Panel rule and checks that setup starts the new live screen at once.
 * It then finds the settings page among the pager's fragments and signs out from it.
 */
package app.quamedex.com.ui.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.ui.choose.settings.SettingsFragment;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;
import app.quamedex.com.ui.login.Login;

/**
 * The home pager: it hands on to the live screen, and its settings page signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChooseTest {

    @Rule
    public final Panel panel = new Panel();



    @Test
    public void theSettingsPageSignsOut() {
        NewChoose choose = Robolectric.buildActivity(NewChoose.class).setup().get();
        // The live screen is the first intent recorded, so it is consumed here and the next one
        // read comes from sign-out.
        assertEquals(NewLiveActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // Idling lets the pages attach before the fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = null;
        // Keeps the last SettingsFragment found; if there is none, settings stays null and the
        // click below throws.
        for (Fragment fragment : choose.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                settings = (SettingsFragment) fragment;
            }
        }

        settings.getView().findViewById(R.id.tv_logOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(choose).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertNull(ZalApp.getPreferencesHelper().getUserName());
    }
}
