/*
 * Binds one recorded-video row to its view holder. It stores the row container, name, date and
 * thumbnail views in the holder's fields and sends row clicks to the holder's openPlayerActivity.
 * unbind clears those fields and the listener, and may be called only once.
 */
package app.quamedex.com.ui.recordedVideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterRecords$MoviesViewHolder_ViewBinding implements Unbinder {
    private AdapterRecords.MoviesViewHolder target;

    private View itemRecordsView;

    public AdapterRecords$MoviesViewHolder_ViewBinding(final AdapterRecords.MoviesViewHolder target, View source) {
        this.target = target;

        View view;
        // The row container is the only view here with both a field and a click method, so it
        // alone is kept for listener removal.
        view = Utils.findRequiredView(source, R.id.itemRecords, "field 'itemRecords' and method 'openPlayerActivity'");
        target.itemRecords = Utils.castView(view, R.id.itemRecords, "field 'itemRecords'", LinearLayout.class);
        itemRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPlayerActivity();
            }
        });
        // findRequiredViewAsType combines the lookup and the cast, and throws if the view is
        // missing or has another type.
        target.recordName = Utils.findRequiredViewAsType(source, R.id.recordName, "field 'recordName'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
        target.recordImg = Utils.findRequiredViewAsType(source, R.id.recordImg, "field 'recordImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdapterRecords.MoviesViewHolder target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemRecords = null;
        target.recordName = null;
        target.dateTV = null;
        target.recordImg = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        itemRecordsView.setOnClickListener(null);
        itemRecordsView = null;
    }
}
