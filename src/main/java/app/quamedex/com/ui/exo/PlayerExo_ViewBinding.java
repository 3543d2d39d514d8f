/*
 * Finds PlayerExo's player view and title by id and puts them into the fields ButterKnife.bind
 * fills, then nulls them on unbind. The one-argument constructor searches the whole window,
 * starting at its decor view. unbind may run only once: a second call throws, since target is
 * already null by then.
 */
package app.quamedex.com.ui.exo;

import android.view.View;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerExo_ViewBinding implements Unbinder {
  private PlayerExo target;

  public PlayerExo_ViewBinding(PlayerExo target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayerExo_ViewBinding(PlayerExo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the hierarchy or the view has another type,
    // naming the field in the message.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerExo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.tv_title = null;
  }
}
