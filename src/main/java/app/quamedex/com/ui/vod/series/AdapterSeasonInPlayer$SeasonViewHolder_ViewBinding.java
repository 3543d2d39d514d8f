/*
 * Binds the season row's text view into the holder's tv_season field and sends clicks on it,
 * debounced, to the holder's clicked method; unbind clears the field and the listener.
 */
package app.quamedex.com.ui.vod.series;

import android.view.View;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterSeasonInPlayer$SeasonViewHolder_ViewBinding implements Unbinder {
  private AdapterSeasonInPlayer.SeasonViewHolder target;

  /**
   * Kept so unbind can detach the click listener from this view after the holder's field is
   * nulled.
   */
  private View tvSeasonView;

  public AdapterSeasonInPlayer$SeasonViewHolder_ViewBinding(final AdapterSeasonInPlayer.SeasonViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_season, "field 'tv_season' and method 'clicked'");
    target.tv_season = Utils.castView(view, R.id.tv_season, "field 'tv_season'", TextView.class);
    tvSeasonView = view;
    // Of several quick clicks, only the first gets through until the main thread runs the posted
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdapterSeasonInPlayer.SeasonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_season = null;

    // Clearing the listener stops a reused view from calling clicked on a holder that is no longer
    // bound.
    tvSeasonView.setOnClickListener(null);
    tvSeasonView = null;
  }
}
