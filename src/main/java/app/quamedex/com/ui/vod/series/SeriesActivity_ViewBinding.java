/*
 * Connects SeriesActivity's layout views to its fields and wires seven tappable views to activity
 * methods: help, lock category, change password, filter, update, log out and buy. Help, lock
 * category, change password and filter are stored in activity fields and also kept here. Update,
 * log out and buy are kept only here, for their listeners. The unbind method clears every activity
 * field it set, then detaches each click listener and drops the kept views. A second call to
 * unbind throws.
 */
package app.quamedex.com.ui.vod.series;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeriesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private SeriesActivity target;

  /**
   * This and the six views below are kept only so that unbind can remove the click listener each
   * one carries.
   */
  private View tvHelpView;

  private View tvLockCategoryView;

  private View tvChangePassView;

  private View imgFilterSeriesView;

  private View tvUpdateView;

  private View tvLogOutView;

  private View tvBuyView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   * The content view must already be set, or the first required lookup throws.
   */
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.help_View = Utils.findRequiredViewAsType(source, R.id.help_View, "field 'help_View'", ConstraintLayout.class);
    target.first_layout_help = Utils.findRequiredViewAsType(source, R.id.first_layout_help, "field 'first_layout_help'", LinearLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_activationCode = Utils.findRequiredViewAsType(source, R.id.tv_activationCode, "field 'tv_activationCode'", TextView.class);
    target.tv_OS_Version = Utils.findRequiredViewAsType(source, R.id.tv_OS_Version, "field 'tv_OS_Version'", TextView.class);
    target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    target.tv_App_Version = Utils.findRequiredViewAsType(source, R.id.tv_App_Version, "field 'tv_App_Version'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_macAddress = Utils.findRequiredViewAsType(source, R.id.tv_macAddress, "field 'tv_macAddress'", TextView.class);
    // The settings panel and its options (reboot, EPG, aspect ratio and clear disk) are bound only
    // as fields, with no handlers here.
    target.customizeSettingsView = Utils.findRequiredViewAsType(source, R.id.customizeSettingsView, "field 'customizeSettingsView'", ConstraintLayout.class);
    target.linearReboot = Utils.findRequiredViewAsType(source, R.id.linearReboot, "field 'linearReboot'", LinearLayout.class);
    target.linearShowEPG = Utils.findRequiredViewAsType(source, R.id.linearShowEPG, "field 'linearShowEPG'", LinearLayout.class);
    target.checkboxEPG = Utils.findRequiredViewAsType(source, R.id.checkboxEPG, "field 'checkboxEPG'", CheckBox.class);
    target.checkboxReboot = Utils.findRequiredViewAsType(source, R.id.checkboxReboot, "field 'checkboxReboot'", CheckBox.class);
    target.linearAspectRatio = Utils.findRequiredViewAsType(source, R.id.linearAspectRatio, "field 'linearAspectRatio'", LinearLayout.class);
    target.linearClearDisk = Utils.findRequiredViewAsType(source, R.id.linearClearDisk, "field 'linearClearDisk'", LinearLayout.class);
    // Tappable views follow one pattern: find the view, cast it into the field, keep it here, then
    // attach a debouncing listener that calls the activity method.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'showHelp'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
    // Each tap on this view calls categoryLock on the activity.
    view = Utils.findRequiredView(source, R.id.tv_lock_category, "field 'tv_lock_category' and method 'categoryLock'");
    target.tv_lock_category = Utils.castView(view, R.id.tv_lock_category, "field 'tv_lock_category'", TextView.class);
    tvLockCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "field 'tv_change_pass' and method 'ChangePassword'");
    target.tv_change_pass = Utils.castView(view, R.id.tv_change_pass, "field 'tv_change_pass'", TextView.class);
    tvChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangePassword();
      }
    });
    // These are the two lists, series and series categories, that the activity fills.
    target.rv_Series = Utils.findRequiredViewAsType(source, R.id.rv_Series, "field 'rv_Series'", RecyclerView.class);
    target.rv_SeriesCategories = Utils.findRequiredViewAsType(source, R.id.rv_SeriesCategories, "field 'rv_SeriesCategories'", RecyclerView.class);
    // The filter icon is an ImageView, unlike the text-based tappable views around it.
    view = Utils.findRequiredView(source, R.id.img_filter_series, "field 'img_filter_series' and method 'openFilterDialog'");
    target.img_filter_series = Utils.castView(view, R.id.img_filter_series, "field 'img_filter_series'", ImageView.class);
    imgFilterSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilterDialog();
      }
    });
    // The search input, its result list and its container are bound only as fields.
    target.ed_search_series = Utils.findRequiredViewAsType(source, R.id.ed_search_series, "field 'ed_search_series'", EditText.class);
    target.rv_search_series = Utils.findRequiredViewAsType(source, R.id.rv_search_series, "field 'rv_search_series'", RecyclerView.class);
    target.linearSeriesSearch = Utils.findRequiredViewAsType(source, R.id.linearSeriesSearch, "field 'linearSeriesSearch'", LinearLayout.class);
    target.categoryLayoutMenu = Utils.findRequiredViewAsType(source, R.id.categoryLayoutMenu, "field 'categoryLayoutMenu'", LinearLayout.class);
    // The field name and the view id differ here, so a search for either name alone will not find
    // the other.
    target.rv_categoryS = Utils.findRequiredViewAsType(source, R.id.rv_categorySubMenu, "field 'rv_categoryS'", RecyclerView.class);
    // Update has no field in the activity. Only its click handler is wired, so the activity cannot
    // reach this view through a binding field.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'updateApp'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
    // Log out is wired the same way as update: listener only, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_logOut, "method 'SignOut'");
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOut();
      }
    });
    // Buy is the last handler set, and all seven listeners are in place once the constructor
    // returns.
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
    SeriesActivity target = this.target;
    // The target is nulled before anything else, so a repeated unbind throws instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields sees null and must not run after
    // unbind.
    target.help_View = null;
    target.first_layout_help = null;
    target.tv_device = null;
    target.tv_activationCode = null;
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
    target.tv_help = null;
    target.tv_lock_category = null;
    target.tv_change_pass = null;
    target.rv_Series = null;
    target.rv_SeriesCategories = null;
    target.img_filter_series = null;
    target.ed_search_series = null;
    target.rv_search_series = null;
    target.linearSeriesSearch = null;
    target.categoryLayoutMenu = null;
    target.rv_categoryS = null;

    // Each listener is removed before its reference is dropped, so no view keeps holding an
    // anonymous listener that points at the activity.
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvLockCategoryView.setOnClickListener(null);
    tvLockCategoryView = null;
    tvChangePassView.setOnClickListener(null);
    tvChangePassView = null;
    imgFilterSeriesView.setOnClickListener(null);
    imgFilterSeriesView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    // Buy is cleared last, matching the order in which the constructor wired the handlers.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
