/*
 * Connects the views of a VodZalPlayer screen to its fields and clears them again. The
 * two-argument constructor looks up each view by resource id under a root view and assigns it to
 * the matching field on the target. The one-argument form uses the window's decor view as that
 * root. unbind may run once, after which every bound field is null.
 */
package app.quamedex.com.ui.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jgabrielfreitas.core.BlurImageView;

public class VodZalPlayer_ViewBinding implements Unbinder {
    private VodZalPlayer target;

    /**
     * The decor view covers the whole window, so the target's content layout must already be set
     * before this runs, or the required lookups below cannot find their ids.
     */
    public VodZalPlayer_ViewBinding(VodZalPlayer target) {
        this(target, target.getWindow().getDecorView());
    }

    public VodZalPlayer_ViewBinding(VodZalPlayer target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing from the layout or its view has another
        // type, Utils throws and names the field, so binding fails at once rather than leaving a
        // null field.
        target.rv_Episodes = Utils.findRequiredViewAsType(source, R.id.rv_Episodes, "field 'rv_Episodes'", RecyclerView.class);
        target.rv_Seasons = Utils.findRequiredViewAsType(source, R.id.rv_Seasons, "field 'rv_Seasons'", RecyclerView.class);
        target.progressInfo = Utils.findRequiredViewAsType(source, R.id.progressInfo, "field 'progressInfo'", ProgressBar.class);
        target.releasedate = Utils.findRequiredViewAsType(source, R.id.releasedate, "field 'releasedate'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
        target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextView.class);
        target.plot = Utils.findRequiredViewAsType(source, R.id.plot, "field 'plot'", TextView.class);
        // The field name differs from the id here: movieVodImage is filled from R.id.movieImage.
        target.movieVodImage = Utils.findRequiredViewAsType(source, R.id.movieImage, "field 'movieVodImage'", ImageView.class);
        target.movieName = Utils.findRequiredViewAsType(source, R.id.movieName, "field 'movieName'", TextView.class);
        target.moveBlurImageView = Utils.findRequiredViewAsType(source, R.id.moveBlurImageView, "field 'moveBlurImageView'", BlurImageView.class);
        target.play_trailer = Utils.findRequiredViewAsType(source, R.id.play_trailer, "field 'play_trailer'", TextView.class);

    }

    @Override
    public void unbind() {
        VodZalPlayer target = this.target;
        // A second unbind fails fast here because the first one cleared target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the references lets the views be released with their layout while the
        // VodZalPlayer object itself lives on.
        target.rv_Episodes = null;
        target.rv_Seasons = null;
        target.progressInfo = null;
        target.releasedate = null;
        target.duration = null;
        target.rating = null;
        target.genre = null;
        target.plot = null;
        target.movieVodImage = null;
        target.movieName = null;
        target.moveBlurImageView = null;
        target.play_trailer = null;

    }
}
