/*
 * Wires one row of the new channel layout to its AdapterChannelsNewView holder: finds the
 * container, logo, star and name views by id in source and stores them on the holder, and sends
 * the container's click to play and its long click to LongClick. unbind nulls those fields and
 * detaches both listeners, and throws if called a second time because target is already null.
 */
package app.quamedex.com.ui.live.newLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterChannelsNewView$ChannelViewHolder_ViewBinding implements Unbinder {
  private AdapterChannelsNewView.ChannelViewHolder target;

  private View linearChannelItemView;

  public AdapterChannelsNewView$ChannelViewHolder_ViewBinding(
      final AdapterChannelsNewView.ChannelViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item', method 'play', and method 'LongClick'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    // Kept so unbind can reach the container after the holder's field is cleared.
    linearChannelItemView = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.LongClick();
        // Returning true consumes the long press, so no click follows it.
        return true;
      }
    });
    target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
    target.img_channel_star_item = Utils.findRequiredViewAsType(source, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterChannelsNewView.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.img_channel_image_item = null;
    target.img_channel_star_item = null;
    target.tv_channel_name_item = null;

    linearChannelItemView.setOnClickListener(null);
    linearChannelItemView.setOnLongClickListener(null);
    linearChannelItemView = null;
  }
}
