/*
 * Shows a KeyboardDF dialog over a bare AppCompatActivity and checks two behaviours. Every key
 * press passes the full text so far, built on the seed given to newInstance, to the callback. A
 * keyboard restored after the activity is recreated is removed rather than kept. The main looper
 * is idled after each step so that fragment transactions and click handlers finish before anything
 * is asserted.
 */
package app.quamedex.com.ui.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.quamedex.com.R;

/**
 * The on-screen keyboard shown over an activity, as the settings dialog shows it on TV: each key
 * hands the whole text so far to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardDFTest {

    @Test
    public void keysBuildTheTextFromTheSeed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        // texts::add records each callback value in order, so the list holds one entry per key
        // press; the seed "12" is never reported on its own.
        KeyboardDF keyboard = KeyboardDF.newInstance("12", texts::add);
        keyboard.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = keyboard.getDialog();

        // Six keys are pressed: A, 0, space and Z, then two deletes. Each delete drops the last
        // character, so "12A0 Z" becomes "12A0 " and then "12A0".
        for (int key : new int[]{R.id.btnA, R.id.btn0, R.id.btnSpace, R.id.btnZ, R.id.btnDelete, R.id.btnDelete}) {
            dialog.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Arrays.asList("12A", "12A0", "12A0 ", "12A0 Z", "12A0 ", "12A0"), texts);
    }

    @Test
    public void aRecreatedKeyboardCloses() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        KeyboardDF.newInstance("", text -> { }).show(host.get().getSupportFragmentManager(), "keyboard");
        shadowOf(Looper.getMainLooper()).idle();

        // its callback is gone with the old activity, so no key can be answered
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The "keyboard" tag lets the test look the fragment up in the new activity's manager;
        // null means it was dismissed during the restore.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("keyboard"));
    }
}
