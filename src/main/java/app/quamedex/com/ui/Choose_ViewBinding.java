/*
 * Connects the Choose screen's layout to Choose: each view id is looked up under a root view and
 * stored into a field of Choose, and clickable entries get a listener that calls the matching
 * Choose method. Construction does every lookup in one pass and stops at the first id that is
 * missing from the layout or bound to a view of another class. The click-bound views are also kept
 * here, because unbind() must detach their listeners after it has nulled Choose's fields, and
 * unbind() may run only once.
 */
package app.quamedex.com.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bindings of one Choose instance; after unbind() the Choose fields it filled are null
 * and this object cannot be used again.
 */
public class Choose_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which checks it to tell whether the bindings are
   * still live and then sets it to null.
   */
  private Choose target;

  /**
   * Each of these keeps a view that got a click listener, including the three click-only views
   * that have no field in Choose, so unbind() can remove the listeners without another lookup.
   */
  private View liveView;
  private View moviesView;
  private View seriesView;
  private View lastUpdateView;
  private View infoView;
  private View rebootView;
  private View showEpgView;
  private View aspectRatioView;
  private View clearDiskView;
  private View helpView;
  private View lockCategoryView;
  private View buyView;
  private View updateView;
  private View changePassView;
  private View logOutView;

  /**
   * Uses the activity window's decor view as the search root, so every id below must already be
   * inside the window's content; calling this before the layout is inflated makes the first lookup
   * throw.
   */
  public Choose_ViewBinding(Choose target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws when the id is missing or the view's class differs from the one named,
   * with the quoted description in the message, so a layout change that drops or retypes one of
   * these views fails here. Fields assigned before the failing lookup stay set.
   */
  public Choose_ViewBinding(final Choose target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate calls so the same view can be stored in live and also
    // get the GoLive listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.linearLive, "field 'live' and method 'GoLive'");
    target.live = Utils.castView(view, R.id.linearLive, "field 'live'", ConstraintLayout.class);
    liveView = view;
    // All DebouncingOnClickListener instances share one enabled flag that is turned back on by the
    // next main-thread post. A second tap on this view or any other bound view before then is
    // dropped, so two actions never start from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMovies, "field 'movies' and method 'GoMovies'");
    target.movies = Utils.castView(view, R.id.linearMovies, "field 'movies'", ConstraintLayout.class);
    moviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoMovies();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearSeries, "field 'series' and method 'GoSeries'");
    target.series = Utils.castView(view, R.id.linearSeries, "field 'series'", ConstraintLayout.class);
    seriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoSeries();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLastUpdate, "field 'lastUpdate' and method 'GoLastUpdate'");
    target.lastUpdate = Utils.castView(view, R.id.linearLastUpdate, "field 'lastUpdate'", ConstraintLayout.class);
    lastUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoLastUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearInfo, "field 'info' and method 'showCustomizeSettings'");
    target.info = Utils.castView(view, R.id.linearInfo, "field 'info'", ConstraintLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCustomizeSettings();
      }
    });
    // The views from here through customizeSettingsView are only stored and get no listener, so
    // unbind() just nulls them.
    target.help_View = Utils.findRequiredViewAsType(source, R.id.help_View, "field 'help_View'", ConstraintLayout.class);
    target.first_layout_help = Utils.findRequiredViewAsType(source, R.id.first_layout_help, "field 'first_layout_help'", LinearLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_OS_Version = Utils.findRequiredViewAsType(source, R.id.tv_OS_Version, "field 'tv_OS_Version'", TextView.class);
    target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    target.tv_App_Version = Utils.findRequiredViewAsType(source, R.id.tv_App_Version, "field 'tv_App_Version'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_macAddress = Utils.findRequiredViewAsType(source, R.id.tv_macAddress, "field 'tv_macAddress'", TextView.class);
    target.customizeSettingsView = Utils.findRequiredViewAsType(source, R.id.customizeSettingsView, "field 'customizeSettingsView'", ConstraintLayout.class);
    // From here on the clickable rows are LinearLayout, not ConstraintLayout; castView checks
    // this, so changing the row's class in the layout makes binding fail at this point.
    view = Utils.findRequiredView(source, R.id.linearReboot, "field 'linearReboot' and method 'reboot'");
    target.linearReboot = Utils.castView(view, R.id.linearReboot, "field 'linearReboot'", LinearLayout.class);
    rebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reboot();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearShowEPG, "field 'linearShowEPG' and method 'showEPG'");
    target.linearShowEPG = Utils.castView(view, R.id.linearShowEPG, "field 'linearShowEPG'", LinearLayout.class);
    showEpgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEPG();
      }
    });
    target.checkboxEPG = Utils.findRequiredViewAsType(source, R.id.checkboxEPG, "field 'checkboxEPG'", CheckBox.class);
    target.checkboxReboot = Utils.findRequiredViewAsType(source, R.id.checkboxReboot, "field 'checkboxReboot'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.linearAspectRatio, "field 'linearAspectRatio' and method 'showAspectRatio'");
    target.linearAspectRatio = Utils.castView(view, R.id.linearAspectRatio, "field 'linearAspectRatio'", LinearLayout.class);
    aspectRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAspectRatio();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearClearDisk, "field 'linearClearDisk' and method 'clearDisk'");
    target.linearClearDisk = Utils.castView(view, R.id.linearClearDisk, "field 'linearClearDisk'", LinearLayout.class);
    clearDiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDisk();
      }
    });
    target.chooseFr = Utils.findRequiredViewAsType(source, R.id.chooseFr, "field 'chooseFr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'showHelp'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_category, "field 'tv_lock_category' and method 'categoryLock'");
    target.tv_lock_category = Utils.castView(view, R.id.tv_lock_category, "field 'tv_lock_category'", TextView.class);
    lockCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryLock();
      }
    });
    target.categoryLayoutMenu = Utils.findRequiredViewAsType(source, R.id.categoryLayoutMenu, "field 'categoryLayoutMenu'", ConstraintLayout.class);
    // The field name and the layout id differ: rv_categoryS receives the view whose id is
    // rv_categorySubMenu.
    target.rv_categoryS = Utils.findRequiredViewAsType(source, R.id.rv_categorySubMenu, "field 'rv_categoryS'", RecyclerView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.current_date = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'current_date'", TextView.class);
    target.count_live = Utils.findRequiredViewAsType(source, R.id.count_live, "field 'count_live'", TextView.class);
    target.count_vod = Utils.findRequiredViewAsType(source, R.id.count_vod, "field 'count_vod'", TextView.class);
    target.count_series = Utils.findRequiredViewAsType(source, R.id.count_series, "field 'count_series'", TextView.class);
    target.tv_expireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, "field 'tv_expireDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'buy'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    // tv_update, tv_change_pass and tv_logOut have no field in Choose. Only their listeners are
    // set, and the views are kept in updateView, changePassView and logOutView.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'updateApp'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "method 'ChangePassword'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logOut, "method 'SignOut'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOut();
      }
    });
  }

  /**
   * Fields are nulled so Choose no longer holds the view tree. Listeners are removed so the views
   * no longer hold Choose through the anonymous listener classes, which capture target.
   */
  @Override
  public void unbind() {
    Choose target = this.target;
    // The first call nulls target, so any later call stops here; callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, Choose code that dereferences any of these fields throws
    // NullPointerException, so Choose must not use them after unbind().
    target.live = null;
    target.movies = null;
    target.series = null;
    target.lastUpdate = null;
    target.info = null;
    target.help_View = null;
    target.first_layout_help = null;
    target.tv_device = null;
    target.tv_OS_Version = null;
    target.tv_Date = null;
    target.tv_App_Version = null;
    target.tv_userName = null;
    target.tv_password = null;
    target.tv_macAddress = null;
    target.customizeSettingsView = null;
    target.linearReboot = null;
    target.linearShowEPG = null;
    target.checkboxEPG = null;
    target.checkboxReboot = null;
    target.linearAspectRatio = null;
    target.linearClearDisk = null;
    target.chooseFr = null;
    target.tv_help = null;
    target.tv_lock_category = null;
    target.categoryLayoutMenu = null;
    target.rv_categoryS = null;
    target.current_time = null;
    target.current_date = null;
    target.count_live = null;
    target.count_vod = null;
    target.count_series = null;
    target.tv_expireDate = null;
    target.tv_buy = null;

    // Listeners are cleared through the stored views rather than the target fields, because those
    // fields were nulled above and three of the views never had a field.
    liveView.setOnClickListener(null);
    liveView = null;
    moviesView.setOnClickListener(null);
    moviesView = null;
    seriesView.setOnClickListener(null);
    seriesView = null;
    lastUpdateView.setOnClickListener(null);
    lastUpdateView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    rebootView.setOnClickListener(null);
    rebootView = null;
    showEpgView.setOnClickListener(null);
    showEpgView = null;
    aspectRatioView.setOnClickListener(null);
    aspectRatioView = null;
    clearDiskView.setOnClickListener(null);
    clearDiskView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    lockCategoryView.setOnClickListener(null);
    lockCategoryView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
