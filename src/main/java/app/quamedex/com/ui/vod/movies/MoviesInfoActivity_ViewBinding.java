/*
 * Binds the movie detail screen's views to the activity's fields and clears them again on unbind.
 * Each constructor looks up every view by id under a root view and stores it in the matching
 * activity field. A missing id, or a view of a different type, makes the lookup throw. The first
 * unbind call nulls the fields; any later call throws.
 */
package app.quamedex.com.ui.vod.movies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jgabrielfreitas.core.BlurImageView;

public class MoviesInfoActivity_ViewBinding implements Unbinder {
  private MoviesInfoActivity target;

  /**
   * The window's decor view is used as the root, so this needs the activity's layout already set;
   * before that, the required lookups fail.
   */
  public MoviesInfoActivity_ViewBinding(MoviesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoviesInfoActivity_ViewBinding(MoviesInfoActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view is absent or of the
    // wrong type.
    target.moveBlurImageView = Utils.findRequiredViewAsType(source, R.id.moveBlurImageView, "field 'moveBlurImageView'", BlurImageView.class);
    // The id and the field name differ here (movieImage goes into movieVodImage), so renaming
    // either one means changing this line.
    target.movieVodImage = Utils.findRequiredViewAsType(source, R.id.movieImage, "field 'movieVodImage'", ImageView.class);
    target.movieName = Utils.findRequiredViewAsType(source, R.id.movieName, "field 'movieName'", TextView.class);
    target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextView.class);
    target.releasedate = Utils.findRequiredViewAsType(source, R.id.releasedate, "field 'releasedate'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    // The layout must give play_move and play_trailer as LinearLayouts but downLoad_move as a
    // TextView, or the cast check throws.
    target.play_move = Utils.findRequiredViewAsType(source, R.id.play_move, "field 'play_move'", LinearLayout.class);
    target.downLoad_move = Utils.findRequiredViewAsType(source, R.id.downLoad_move, "field 'downLoad_move'", TextView.class);
    target.play_trailer = Utils.findRequiredViewAsType(source, R.id.play_trailer, "field 'play_trailer'", LinearLayout.class);
    target.plot = Utils.findRequiredViewAsType(source, R.id.plot, "field 'plot'", TextView.class);
    target.cast = Utils.findRequiredViewAsType(source, R.id.cast, "field 'cast'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", TextView.class);
    target.progressInfo = Utils.findRequiredViewAsType(source, R.id.progressInfo, "field 'progressInfo'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MoviesInfoActivity target = this.target;
    // The first unbind call sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds the old view tree, and
    // these fields read null after unbind.
    target.moveBlurImageView = null;
    target.movieVodImage = null;
    target.movieName = null;
    target.genre = null;
    target.releasedate = null;
    target.duration = null;
    target.rating = null;
    target.play_move = null;
    target.downLoad_move = null;
    target.play_trailer = null;
    target.plot = null;
    target.cast = null;
    target.director = null;
    target.progressInfo = null;
  }
}
