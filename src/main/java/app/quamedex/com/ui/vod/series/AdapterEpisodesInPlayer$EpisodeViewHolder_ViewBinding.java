/*
 * Binds the episode row's text view into the holder's tv_episode field and routes clicks on that
 * view to the holder's clicked method; unbind undoes both.
 */
package app.quamedex.com.ui.vod.series;

import android.view.View;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterEpisodesInPlayer$EpisodeViewHolder_ViewBinding implements Unbinder {
  private AdapterEpisodesInPlayer.EpisodeViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view after the holder's field is
   * nulled.
   */
  private View tvEpisodeView;

  public AdapterEpisodesInPlayer$EpisodeViewHolder_ViewBinding(final AdapterEpisodesInPlayer.EpisodeViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_episode, "field 'tv_episode' and method 'clicked'");
    target.tv_episode = Utils.castView(view, R.id.tv_episode, "field 'tv_episode'", TextView.class);
    tvEpisodeView = view;
    // The debouncing listener ignores further clicks until a posted reset runs on the main thread,
    // so rapid taps call clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdapterEpisodesInPlayer.EpisodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_episode = null;

    // Removing the listener stops clicks on a reused view from reaching a holder that is no longer
    // bound.
    tvEpisodeView.setOnClickListener(null);
    tvEpisodeView = null;
  }
}
