/*
 * Wires a recorded-channel row's views into its ChannelViewHolder. The constructor looks up five
 * views by ID, stores them in the holder's fields and routes clicks on the row container to
 * play(). unbind() clears those fields and removes the click listener. It may run only once per
 * instance, because the kept target reference is what shows the bindings are still live.
 */
package app.quamedex.com.ui.vod.recorded;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterRecordedChannels$ChannelViewHolder_ViewBinding implements Unbinder {
  private AdapterRecordedChannels.ChannelViewHolder target;

  /**
   * Kept apart from the holder's field so unbind() can still remove the click listener after that
   * field is nulled.
   */
  private View linearChannelItemView;

  @UiThread
  public AdapterRecordedChannels$ChannelViewHolder_ViewBinding(
      final AdapterRecordedChannels.ChannelViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    linearChannelItemView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap calls play() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.tv_channel_num_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
    target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
    target.img_channel_star_item = Utils.findRequiredViewAsType(source, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRecordedChannels.ChannelViewHolder target = this.target;
    // A second unbind() fails loudly here instead of writing to fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.tv_channel_num_item = null;
    target.img_channel_image_item = null;
    target.img_channel_star_item = null;
    target.tv_channel_name_item = null;

    // This reference was set in the constructor, so it is non-null here; the check above has
    // already ruled out a repeated unbind.
    linearChannelItemView.setOnClickListener(null);
    linearChannelItemView = null;
  }
}
