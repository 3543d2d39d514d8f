/*
 * Connects Login's annotated fields and click methods to views found under a root view, and clears
 * them again on unbind. ButterKnife.bind in Login.onCreate creates it with the window's decor
 * view. Each lookup throws, naming the field or method, if the id is missing or has the wrong
 * type. unbind nulls the fields, detaches the listeners, and may be called only once.
 */
package app.quamedex.com.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class Login_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind detects this and throws.
   */
  private Login target;

  /**
   * The clickable views are kept so unbind can detach their listeners. tv_buy has no field in
   * Login, so it is held only here.
   */
  private View tvLoginCodeView;

  private View tvReTrayView;

  private View tvBuyView;

  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    target.loginCodeLayout = Utils.findRequiredViewAsType(source, R.id.loginCodeLayout, "field 'loginCodeLayout'", LinearLayout.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    // One lookup serves both the field and the click binding, then castView checks the type.
    View view = Utils.findRequiredView(source, R.id.tv_Login_code, "field 'tv_Login_code' and method 'loginClickedMac'");
    target.tv_Login_code = Utils.castView(view, R.id.tv_Login_code, "field 'tv_Login_code'", TextView.class);
    tvLoginCodeView = view;
    // Debounced listeners keep rapid repeated clicks from calling the login method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClickedMac();
      }
    });
    target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reTray, "field 'tv_reTray' and method 'startApp'");
    target.tv_reTray = Utils.castView(view, R.id.tv_reTray, "field 'tv_reTray'", TextView.class);
    tvReTrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startApp();
      }
    });
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", SimpleExoPlayerView.class);
    // Bound only for its click method; Login keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buy'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  public void unbind() {
    Login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginCodeLayout = null;
    target.ed_code = null;
    target.tv_Login_code = null;
    target.loginLoadingView = null;
    target.progressText = null;
    target.tv_reTray = null;
    target.playerView = null;

    // Removing the listeners drops the views' references to this Login through the anonymous
    // listeners.
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    tvReTrayView.setOnClickListener(null);
    tvReTrayView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
