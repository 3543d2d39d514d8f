/*
 * Binds a CategoryViewHolder's view fields to the children of one row view by resource id, and
 * routes the row container's click to play() and its long click to ReOrderFun(). The constructor
 * must run before the holder's fields are touched. unbind() clears the fields and detaches both
 * listeners, and it may run only once.
 */
package app.quamedex.com.ui.live.subMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterCategories$CategoryViewHolder_ViewBinding implements Unbinder {
  private AdapterCategories.CategoryViewHolder target;

  private View linearChannelItemView;

  public AdapterCategories$CategoryViewHolder_ViewBinding(final AdapterCategories.CategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row layout; the quoted text names the
    // field and the two methods so the error message says what needed it.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item', method 'play', and method 'ReOrderFun'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    // Kept so unbind() can remove both listeners from the same view later.
    linearChannelItemView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double press calls play() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's ReOrderFun() returns true on every path, so the long press is consumed and
        // no click follows it.
        return target.ReOrderFun();
      }
    });
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
    target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.lockImg, "field 'lockImg'", ImageView.class);
    target.reorderImg = Utils.findRequiredViewAsType(source, R.id.reorderImg, "field 'reorderImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterCategories.CategoryViewHolder target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.tv_channel_name_item = null;
    target.img_channel_image_item = null;
    target.lockImg = null;
    target.reorderImg = null;

    // Listeners hold the final target, so they are removed along with the fields.
    linearChannelItemView.setOnClickListener(null);
    linearChannelItemView.setOnLongClickListener(null);
    linearChannelItemView = null;
  }
}
