/*
 * Exercises the settings dialog fragment that the live screen opens, with a Panel rule in place.
 * setUp builds NewLiveActivity and finds the SettingsDialog among its fragments. Every click idles
 * the main looper so the work it posts finishes before the assertions. Popups raised from settings
 * entries are read back as the latest shown dialog. The tests cover the language switch, which
 * re-creates the activity, the lock PIN on phone and TV, PIN change, recordings and sign-out.
 */
package app.quamedex.com.ui.newSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;
import app.quamedex.com.ui.lockCateogries.LockCategoriesActivity;
import app.quamedex.com.ui.login.Login;
import app.quamedex.com.ui.vod.ExoPlayerActivity;

/**
 * The settings dialog as the live screen opens it (phone layout).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    @Rule
    public final Panel panel = new Panel();
    /**
     * The live screen built in setUp; after a language change it is replaced, so recreated() is
     * used instead.
     */
    private NewLiveActivity activity;
    private View settings;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(NewLiveActivity.class).setup().get();
        settings = openSettings(activity);
    }

    /**
     * Clicks the settings button and returns the view of the first SettingsDialog fragment found,
     * throwing AssertionError when none was added, so a failed open is reported here rather than
     * as a later NullPointerException.
     */
    private static View openSettings(NewLiveActivity activity) {
        click(activity.findViewById(R.id.settings_btn));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsDialog) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no settings dialog");
    }


    private static void click(View view) {
        view.performClick();
        // idle runs everything already due on the main looper without moving its clock, so delayed
        // posts are not covered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog shownDialog() {
        // The cast fails if the latest dialog is not an androidx AlertDialog, which every caller
        // expects.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void portugueseRelabelsTheLiveScreenAndTheSettingsAndEnglishBringsThemBack() throws Exception {
        click(settings.findViewById(R.id.tv_language));
        click(shownDialog().findViewById(R.id.tv_arabic));
        // The language choice re-creates the live screen, leaving the old reference stale; the new
        // instance is found among resumed activities.
        NewLiveActivity portuguese = recreated();
        assertEquals("Configurações", settingsLabel(portuguese));
        View settingsInPortuguese = openSettings(portuguese);
        assertEquals("Idioma", ((TextView) settingsInPortuguese.findViewById(R.id.tv_language)).getText().toString());

        click(settingsInPortuguese.findViewById(R.id.tv_language));
        click(shownDialog().findViewById(R.id.tv_english));
        assertEquals("Settings", settingsLabel(recreated()));
    }

    /** The live screen that the language change re-created. */
    private static NewLiveActivity recreated() {
        // Returns the first resumed NewLiveActivity, so only one live screen should be resumed
        // when this is called.
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (resumed instanceof NewLiveActivity)
                return (NewLiveActivity) resumed;
        }
        throw new AssertionError("no live screen");
    }

    private static String settingsLabel(NewLiveActivity activity) {
        // The label is the first child of the settings button group and must be a TextView.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.settings_btn)).getChildAt(0)).getText().toString();
    }

    @Test
    public void theLockPinGuardsTheCategoryLock() {
        click(settings.findViewById(R.id.tv_lock_category));
        AlertDialog pin = shownDialog();
        ((EditText) pin.findViewById(R.id.et_pass)).setText("1234");
        click(pin.findViewById(R.id.tv_ok));
        // With a rejected PIN, a toast appears and no activity starts.
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) pin.findViewById(R.id.et_pass)).setText(ZalApp.getPreferencesHelper().getPassLock());
        click(pin.findViewById(R.id.tv_ok));
        assertEquals(LockCategoriesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "television")
    public void onTvThePinKeyboardGoesOnFromThePinAlreadyTyped() {
        // On TV the focused PIN field opens an on-screen keyboard dialog above the PIN dialog, so
        // the PIN dialog is second to last among shown dialogs.
        click(settings.findViewById(R.id.tv_lock_category));
        // the keyboard the focused field opened is shown over the PIN dialog
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        AlertDialog pin = (AlertDialog) shown.get(shown.size() - 2);
        TextView field = pin.findViewById(R.id.et_passTv);
        // Two digits are typed, focus is lost and regained, which opens a fresh keyboard, and two
        // more are typed. The lock screen opens only if all four digits reached the field, showing
        // that the new keyboard continues from the typed text instead of clearing it.
        pressOnKeyboard(R.id.btn0, R.id.btn0);
        field.clearFocus();
        field.requestFocus();
        pressOnKeyboard(R.id.btn0, R.id.btn0);

        click(pin.findViewById(R.id.tv_ok));
        assertEquals(LockCategoriesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Presses keys on the on-screen keyboard the PIN field opened last. */
    private static void pressOnKeyboard(int... keys) {
        // Idling first lets the keyboard that focus opened be shown before its buttons are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        for (int key : keys) {
            click(ShadowDialog.getLatestDialog().findViewById(key));
        }
    }

    @Test
    public void aNewPinMustBeConfirmedBeforeItIsStored() {
        String old = ZalApp.getPreferencesHelper().getPassLock();
        click(settings.findViewById(R.id.tv_change_pass));
        AlertDialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.et_pass)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_new_pass)).setText("4321");
        ((EditText) dialog.findViewById(R.id.et_confirm_pass)).setText("4322");
        // A confirmation that differs from the new PIN is rejected with a toast and leaves the
        // stored PIN unchanged.
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals(activity.getString(R.string.pass_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals(old, ZalApp.getPreferencesHelper().getPassLock());

        ((EditText) dialog.findViewById(R.id.et_confirm_pass)).setText("4321");
        // Fixing only the confirmation in the same dialog is enough to store the new PIN.
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("4321", ZalApp.getPreferencesHelper().getPassLock());
    }

    @Test
    public void aRecordingOfTheLiveScreenIsListedAndPlays() throws Exception {
        // Without both storage permissions granted, the recording and listing steps could not
        // reach external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Wait.until(() -> ((RecyclerView) activity.findViewById(R.id.liveChannelsRV)).getAdapter().getItemCount() == 2);
        RecyclerView list = activity.findViewById(R.id.liveChannelsRV);
        // A RecyclerView under Robolectric has no view holders until it is measured and laid out,
        // and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(activity.findViewById(R.id.record_rate_root));
        File folder = new File(Environment.getExternalStorageDirectory() + NewLiveActivity.RECORDS_FOLDER);
        // Waits until exactly one file appears in the recordings folder before opening the list.
        Wait.until(() -> folder.listFiles() != null && folder.listFiles().length == 1);

        click(activity.findViewById(R.id.recorded_btn));
        // The records list sits in a dialog, polled until its RecyclerView exists.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_Records) != null);
        RecyclerView records = ShadowDialog.getLatestDialog().findViewById(R.id.rv_Records);
        records.measure(0, 0);
        records.layout(0, 0, 1000, 1000);
        assertEquals(1, records.getAdapter().getItemCount());
        click(records.findViewHolderForAdapterPosition(0).itemView);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheSessionAndOpensLogin() {
        click(settings.findViewById(R.id.tv_logOut));

        // Sign-out clears the stored user name, then starts Login.
        assertNull(ZalApp.getPreferencesHelper().getUserName());
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
