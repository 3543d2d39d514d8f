/*
 * Static helpers the screen tests use to read a RecyclerView's rows by adapter position, click
 * views the way a user would under Robolectric, and step through a browser's lock-list flow. Every
 * click first idles the main looper, so posted work, including debounced click resets, has already
 * run.
 */
package app.quamedex.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What a list shows and the clicks on it, as the screens' tests read and make them.
 */
public final class Rows {

    private Rows() {
    }

    /** The text of the view with this id in each row, null for a row not laid out. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows that are scrolled away or not yet laid out have no holder, so the list stays as
            // long as the adapter and holds null for those rows.
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    public static View row(RecyclerView list, int position) {
        // Throws a NullPointerException when that position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks once the previous click has gone through the main looper, as clicks are taken. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** From a browser's Settings row: opens its lock list with the PIN, then Back to the settings and Back out of them. */
    public static void openAndCloseTheLockList(Activity activity, RecyclerView categories, String pin) throws InterruptedException {
        // Position 2 of the categories list must be the Settings row.
        click(row(categories, 2));
        click(activity.findViewById(R.id.tv_lock_category));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the dialog finish showing before its PIN field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.et_pass)).setText(pin);
        click(dialog.findViewById(R.id.tv_ok));
        // The category menu becomes visible once the PIN is accepted, so this waits for that.
        Wait.until(() -> activity.findViewById(R.id.categoryLayoutMenu).getVisibility() == View.VISIBLE);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same down event is sent straight to the activity's onKeyDown twice, without going
        // through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    }
}
