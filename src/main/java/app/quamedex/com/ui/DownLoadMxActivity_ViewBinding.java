/*
 * Binds DownLoadMxActivity's spinner, progress text and retry control from a root view, and sends
 * debounced taps on the retry control to downloadApk. unbind() clears the fields and the listener,
 * and it throws if called a second time.
 */
package app.quamedex.com.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownLoadMxActivity_ViewBinding implements Unbinder {
  private DownLoadMxActivity target;

  /**
   * Kept so unbind() can remove the listener after target.tv_reTray has been nulled.
   */
  private View reTrayView;

  /**
   * Searches the window's decor view, so the activity's layout must be set before this runs.
   */
  public DownLoadMxActivity_ViewBinding(DownLoadMxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadMxActivity_ViewBinding(final DownLoadMxActivity target, View source) {
    this.target = target;

    View view;
    target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reTray, "field 'tv_reTray' and method 'downloadApk'");
    target.tv_reTray = Utils.castView(view, R.id.tv_reTray, "field 'tv_reTray'", TextView.class);
    reTrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.downloadApk();
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadMxActivity target = this.target;
    // The first call nulls target, so every later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLoadingView = null;
    target.progressText = null;
    target.tv_reTray = null;

    reTrayView.setOnClickListener(null);
    reTrayView = null;
  }
}
