/*
 * Binds the activity's RecyclerView field by id and clears it on unbind, which may be called only
 * once.
 */
package app.quamedex.com.ui.recordedVideos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordedVideosActivity_ViewBinding implements Unbinder {
    private RecordedVideosActivity target;

    public RecordedVideosActivity_ViewBinding(RecordedVideosActivity target) {
        // With no source given, the window's decor view is searched, which covers the whole
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public RecordedVideosActivity_ViewBinding(RecordedVideosActivity target, View source) {
        this.target = target;

        // Throws if rv_Records is missing from the layout or is not a RecyclerView.
        target.rv_Records = Utils.findRequiredViewAsType(source, R.id.rv_Records, "field 'rv_Records'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecordedVideosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_Records = null;
    }
}
