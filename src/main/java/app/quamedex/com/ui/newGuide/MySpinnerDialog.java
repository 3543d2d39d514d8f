/*
 * Builds and shows a searchable list dialog each time showSpinerDialog runs, from a layout that
 * holds a title, a search box, a list and a close view. The list's adapter reads shownItems
 * directly. filter refills that list and the parallel shownIndexes from items, then notifies the
 * adapter; it runs once with an empty query before the dialog shows and again after every edit of
 * the search box. The listener, cancellable and keyboard settings must be set before
 * showSpinerDialog, because it reads them while building the dialog.
 */
package app.quamedex.com.ui.newGuide;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Locale;

import app.quamedex.com.R;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;

/**
 * A searchable list dialog, as the SpinnerDialog library's: a title, a search box that keeps the
 * items containing its text (case ignored), the list, and a close button. Picking an item tells the
 * listener the item and its index in the list given to the constructor, then closes the dialog.
 */
public class MySpinnerDialog {

    private final Activity activity;
    private final ArrayList<String> items;
    private final String dialogTitle;
    private final int style;
    private final String closeTitle;
    // The items the search keeps, and their indexes in items.
    private final ArrayList<String> shownItems = new ArrayList<>();
    /**
     * Always the same length as shownItems, so the position of a clicked row maps back to its
     * index in items.
     */
    private final ArrayList<Integer> shownIndexes = new ArrayList<>();
    private OnSpinerItemClick onSpinerItemClick;
    private boolean cancellable;
    private boolean showKeyboard;
    /**
     * Replaced on each showSpinerDialog call. closeSpinerDialog dismisses only the latest dialog
     * and does nothing before the first show.
     */
    private AlertDialog alertDialog;

    /**
     * style: a style whose window animations the dialog uses; closeTitle: the close button's text.
     */
    public MySpinnerDialog(Activity activity, ArrayList<String> items, String dialogTitle, int style, String closeTitle) {
        this.activity = activity;
        this.items = items;
        this.dialogTitle = dialogTitle;
        this.style = style;
        this.closeTitle = closeTitle;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    /** Whether Back and a touch outside close the dialog. */
    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    /** Whether the keyboard opens with the dialog, for the search box. */
    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void showSpinerDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_spinner, null);
        ((TextView) view.findViewById(R.id.spinnerTitle)).setText(dialogTitle);
        TextView close = view.findViewById(R.id.spinnerClose);
        close.setText(closeTitle);
        ListView list = view.findViewById(R.id.spinnerList);
        // The adapter wraps shownItems itself, so filter changes what the list shows by editing
        // that list in place and then notifying.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shownItems);
        list.setAdapter(adapter);
        // An empty query is contained in every string, so this shows all items before the dialog
        // appears; e.g. items ["BBC", "CNN"] give shownIndexes [0, 1].
        filter("", adapter);

        alertDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(cancellable).create();
        if (alertDialog.getWindow() != null) {
            // Set after create, when the window exists; the style's animations apply to this
            // dialog's window only.
            alertDialog.getWindow().getAttributes().windowAnimations = style;
            if (showKeyboard)
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        EditText search = view.findViewById(R.id.spinnerSearch);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit; typing "cn" over ["BBC", "CNN"] leaves shownItems ["CNN"]
                // and shownIndexes [1].
                filter(s.toString(), adapter);
            }
        });
        list.setOnItemClickListener((parent, itemView, position, id) -> {
            // The row position indexes the filtered lists, so the listener gets the item's index
            // in the constructor's list, not the row number; the dialog closes even when no
            // listener is bound.
            if (onSpinerItemClick != null)
                onSpinerItemClick.onClick(shownItems.get(position), shownIndexes.get(position));
            closeSpinerDialog();
        });
        close.setOnClickListener(v -> closeSpinerDialog());
        alertDialog.show();
    }

    public void closeSpinerDialog() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    private void filter(String text, ArrayAdapter<String> adapter) {
        // Spaces around the query are ignored, and both sides are lowercased in the root locale,
        // so matching doesn't depend on the device language.
        String query = text.trim().toLowerCase(Locale.ROOT);
        shownItems.clear();
        shownIndexes.clear();
        // Walks items in order, so the shown order follows the original order and each index is
        // added at most once.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase(Locale.ROOT).contains(query)) {
                shownItems.add(items.get(i));
                shownIndexes.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
