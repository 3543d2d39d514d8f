/*
 * Binds a LiveZalPlayer activity's view fields to views found under a root view, and wires click
 * and long-click listeners that forward to methods on that activity. unbind later reverses both
 * steps. The single-argument constructor passes the activity's window decor view to the
 * two-argument constructor, which does all the work. Every lookup is a required one: a missing id
 * or a view of the wrong class throws at bind time, and the message quotes the field name given in
 * the call. Views that carry listeners are also kept in this class's own fields, because unbind
 * needs them to detach those listeners after the activity's references are cleared.
 */
package app.quamedex.com.ui.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class LiveZalPlayer_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and whose methods the listeners call. unbind sets it to
   * null, and that null is how a second unbind is detected.
   */
  private LiveZalPlayer target;

  /**
   * Raw reference to the view that got a click listener, kept only so unbind can remove that
   * listener. The View fields below it serve the same purpose for their own listeners.
   */
  private View smallDialogInfoView;

  private View smallDialogFavoriteView;

  private View smallDialogViewModeView;

  private View leftView;

  private View rightView;

  private View tvImageView;

  private View searchImageView;

  private View settingImageView;

  private View exitImageView;

  private View rebootView;

  private View showEpgView;

  private View aspectRatioView;

  private View restAppView;

  private View clearDiskView;

  private View helpView;

  /**
   * Unlike the fields above, this one holds the view that got a long-click listener, so unbind
   * clears that listener with setOnLongClickListener.
   */
  private View playerActivityView;

  /**
   * Holds the record root view for listener removal in unbind.
   */
  private View recordRateRootViewClick;

  /**
   * Uses the whole window decor view as the search root, so the activity must already have its
   * content view set. If it has not, the first required lookup throws.
   */
  public LiveZalPlayer_ViewBinding(LiveZalPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is searched under source, and the results are assigned straight onto the
   * activity's fields, replacing whatever they held. The order only matters for which missing view
   * is reported first.
   */
  public LiveZalPlayer_ViewBinding(final LiveZalPlayer target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text is used
    // only in the exception message when the view is missing or is of another class.
    target.zalPlayerLoadingView = Utils.findRequiredViewAsType(source, R.id.zalPlayerLoadingView, "field 'zalPlayerLoadingView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.zalPlayerProgressBar, "field 'progressBar'", ProgressBar.class);
    target.subMenu = Utils.findRequiredViewAsType(source, R.id.frame_SubMenu, "field 'subMenu'", FrameLayout.class);
    target.settingView = Utils.findRequiredViewAsType(source, R.id.settingView, "field 'settingView'", RelativeLayout.class);
    target.tv_CategoryName = Utils.findRequiredViewAsType(source, R.id.tv_categoryNameSubMenu, "field 'tv_CategoryName'", TextView.class);
    target.rv_channels = Utils.findRequiredViewAsType(source, R.id.rv_channelsSubMenu, "field 'rv_channels'", RecyclerView.class);
    target.category_layout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'category_layout'", LinearLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", SimpleExoPlayerView.class);
    target.smallDialog = Utils.findRequiredViewAsType(source, R.id.frame_smallDialog, "field 'smallDialog'", FrameLayout.class);
    target.tv_smallDialog_Channel_Info = Utils.findRequiredViewAsType(source, R.id.tv_smallDialog_Channel_Info, "field 'tv_smallDialog_Channel_Info'", TextView.class);
    target.tv_smallDialog_ChannelName = Utils.findRequiredViewAsType(source, R.id.tv_smallDialog_ChannelName, "field 'tv_smallDialog_ChannelName'", TextView.class);
    target.img_smallDialog_favorite = Utils.findRequiredViewAsType(source, R.id.img_smallDialog_favorite, "field 'img_smallDialog_favorite'", ImageView.class);
    target.tv_smallDialog_Channel_AddToFavorites = Utils.findRequiredViewAsType(source, R.id.tv_smallDialog_Channel_AddToFavorites, "field 'tv_smallDialog_Channel_AddToFavorites'", TextView.class);
    target.img_smallDialog_ViewMode = Utils.findRequiredViewAsType(source, R.id.img_smallDialog_ViewMode, "field 'img_smallDialog_ViewMode'", ImageView.class);
    target.tv_smallDialog_Channel_ViewMode = Utils.findRequiredViewAsType(source, R.id.tv_smallDialog_Channel_ViewMode, "field 'tv_smallDialog_Channel_ViewMode'", TextView.class);
    // For views that have both a field and a handler, the raw view is looked up first with a
    // message naming both. It is then cast for the field, and the uncast view is the one that
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.linear_smallDialog_Info, "field 'linear_smallDialog_Info' and method 'showChannelInfo'");
    target.linear_smallDialog_Info = Utils.castView(view, R.id.linear_smallDialog_Info, "field 'linear_smallDialog_Info'", LinearLayout.class);
    // Stored so that unbind can later detach the listener set on the next line.
    smallDialogInfoView = view;
    // Butter Knife's debouncing listener shares one enable flag across all its instances. After a
    // click on any debounced view, another click arriving before the flag is re-posted on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored; the handler always calls the no-argument activity method.
        target.showChannelInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_smallDialog_Favorite, "field 'linear_smallDialog_Favorite' and method 'updateFavoriteState'");
    target.linear_smallDialog_Favorite = Utils.castView(view, R.id.linear_smallDialog_Favorite, "field 'linear_smallDialog_Favorite'", LinearLayout.class);
    smallDialogFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFavoriteState();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_smallDialog_ViewMode, "field 'linear_smallDialog_ViewMode' and method 'switchViewMode'");
    target.linear_smallDialog_ViewMode = Utils.castView(view, R.id.linear_smallDialog_ViewMode, "field 'linear_smallDialog_ViewMode'", LinearLayout.class);
    smallDialogViewModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchViewMode();
      }
    });
    // The field is named left but the id is img_left, and the message strings use the field name.
    // The right arrow below follows the same pattern with categoriesOnRight.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'left' and method 'categoriesOnLeft'");
    target.left = Utils.castView(view, R.id.img_left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoriesOnLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'right' and method 'categoriesOnRight'");
    target.right = Utils.castView(view, R.id.img_right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoriesOnRight();
      }
    });
    // Views with no handler are bound through the one-step lookup and get no stored reference
    // here, because unbind only needs to null their fields.
    target.channel_info_root = Utils.findRequiredViewAsType(source, R.id.channel_info, "field 'channel_info_root'", CardView.class);
    target.channel_info_logo = Utils.findRequiredViewAsType(source, R.id.channel_info_logo, "field 'channel_info_logo'", ImageView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.tv_channel_num = Utils.findRequiredViewAsType(source, R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_VideoSize = Utils.findRequiredViewAsType(source, R.id.tv_VideoSize, "field 'tv_VideoSize'", TextView.class);
    target.now_egp = Utils.findRequiredViewAsType(source, R.id.now_egp, "field 'now_egp'", TextView.class);
    target.next_egp = Utils.findRequiredViewAsType(source, R.id.next_egp, "field 'next_egp'", TextView.class);
    target.channelNumView = Utils.findRequiredViewAsType(source, R.id.channelNumView, "field 'channelNumView'", FrameLayout.class);
    target.tv_channel_number = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
    // The id and the field name differ here (img_tv_settings and tvImage); the field name is what
    // appears in the error text.
    view = Utils.findRequiredView(source, R.id.img_tv_settings, "field 'tvImage' and method 'showTvGuide'");
    target.tvImage = Utils.castView(view, R.id.img_tv_settings, "field 'tvImage'", ImageView.class);
    tvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTvGuide();
      }
    });
    // The label beside each settings icon is bound without a listener, so only the icon reacts to
    // clicks.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_tv_setting, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_search_settings, "field 'searchImage' and method 'showAppSearch'");
    target.searchImage = Utils.castView(view, R.id.img_search_settings, "field 'searchImage'", ImageView.class);
    searchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAppSearch();
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.tv_search_setting, "field 'searchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_setting_settings, "field 'settingImage' and method 'showAppSetting'");
    target.settingImage = Utils.castView(view, R.id.img_setting_settings, "field 'settingImage'", ImageView.class);
    settingImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAppSetting();
      }
    });
    target.settingText = Utils.findRequiredViewAsType(source, R.id.tv_setting_setting, "field 'settingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_exit_settings, "field 'exitImage' and method 'exitApp'");
    target.exitImage = Utils.castView(view, R.id.img_exit_settings, "field 'exitImage'", ImageView.class);
    exitImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitApp();
      }
    });
    target.exitText = Utils.findRequiredViewAsType(source, R.id.tv_exit_setting, "field 'exitText'", TextView.class);
    target.tv_message_setting = Utils.findRequiredViewAsType(source, R.id.tv_message_setting, "field 'tv_message_setting'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.help_View = Utils.findRequiredViewAsType(source, R.id.help_View, "field 'help_View'", ConstraintLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_OS_Version = Utils.findRequiredViewAsType(source, R.id.tv_OS_Version, "field 'tv_OS_Version'", TextView.class);
    target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    target.tv_App_Version = Utils.findRequiredViewAsType(source, R.id.tv_App_Version, "field 'tv_App_Version'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    // Bound only as a TextView; nothing in this class sets its text.
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.customizeSettingsView = Utils.findRequiredViewAsType(source, R.id.customizeSettingsView, "field 'customizeSettingsView'", ConstraintLayout.class);
    // Click on the reboot row calls reboot. The matching checkbox is bound separately below and
    // has no listener here.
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
    // Both checkboxes are bound as plain fields; no listener is attached in this class.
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
    // The handler name does not match the id: clicking linearRestApp calls SignOut.
    view = Utils.findRequiredView(source, R.id.linearRestApp, "field 'linearRestApp' and method 'SignOut'");
    target.linearRestApp = Utils.castView(view, R.id.linearRestApp, "field 'linearRestApp'", LinearLayout.class);
    restAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOut();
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
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'showHelp'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
    // The player root only gets a long-click listener. It is a plain View.OnLongClickListener, so
    // it is not debounced like the click handlers.
    view = Utils.findRequiredView(source, R.id.playerActivity, "field 'playerActivity' and method 'openTvGuide'");
    target.playerActivity = Utils.castView(view, R.id.playerActivity, "field 'playerActivity'", CoordinatorLayout.class);
    playerActivityView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.openTvGuide();
        // Returning true marks the long press as consumed, so the framework does not go on to
        // treat it as a click.
        return true;
      }
    });
    // The field is recordRateRootView, but the stored raw view goes into recordRateRootViewClick.
    view = Utils.findRequiredView(source, R.id.record_rate_root, "field 'recordRateRootView' and method 'onRecordClicked'");
    target.recordRateRootView = Utils.castView(view, R.id.record_rate_root, "field 'recordRateRootView'", ConstraintLayout.class);
    recordRateRootViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClicked();
      }
    });
    // The remaining record, network and EPG views are plain field bindings with no listeners.
    target.recordStateIcon = Utils.findRequiredViewAsType(source, R.id.record_state_icon, "field 'recordStateIcon'", ImageView.class);
    target.recordStateText = Utils.findRequiredViewAsType(source, R.id.record_state_text, "field 'recordStateText'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.downloadRateRootView = Utils.findRequiredViewAsType(source, R.id.download_rate_root, "field 'downloadRateRootView'", LinearLayout.class);
    target.networkStateIcon = Utils.findRequiredViewAsType(source, R.id.network_state_icon, "field 'networkStateIcon'", ImageView.class);
    target.networkStateText = Utils.findRequiredViewAsType(source, R.id.network_state_text, "field 'networkStateText'", TextView.class);
    target.epgLoading = Utils.findRequiredViewAsType(source, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
    // Last binding; the field is spelled egpLayout while the EPG text fields above use now_egp and
    // next_egp.
    target.egpLayout = Utils.findRequiredViewAsType(source, R.id.egpLayout, "field 'egpLayout'", LinearLayout.class);
  }

  /**
   * Reads target into a local, then throws IllegalStateException if it is already null. A second
   * unbind therefore fails instead of silently running again.
   */
  @Override
  public void unbind() {
    LiveZalPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any work is done on the fields, so the null check above
    // also applies to any later call.
    this.target = null;

    // Nulls every field that the constructor assigned, so the activity no longer holds references
    // to the bound views.
    target.zalPlayerLoadingView = null;
    target.progressBar = null;
    target.subMenu = null;
    target.settingView = null;
    target.tv_CategoryName = null;
    target.rv_channels = null;
    target.category_layout = null;
    target.playerView = null;
    target.smallDialog = null;
    target.tv_smallDialog_Channel_Info = null;
    target.tv_smallDialog_ChannelName = null;
    target.img_smallDialog_favorite = null;
    target.tv_smallDialog_Channel_AddToFavorites = null;
    target.img_smallDialog_ViewMode = null;
    target.tv_smallDialog_Channel_ViewMode = null;
    target.linear_smallDialog_Info = null;
    target.linear_smallDialog_Favorite = null;
    target.linear_smallDialog_ViewMode = null;
    target.left = null;
    target.right = null;
    target.channel_info_root = null;
    target.channel_info_logo = null;
    target.tv_channel_name = null;
    target.tv_channel_num = null;
    target.tv_group_name = null;
    target.tv_VideoSize = null;
    target.now_egp = null;
    target.next_egp = null;
    target.channelNumView = null;
    target.tv_channel_number = null;
    target.tvImage = null;
    target.tvText = null;
    target.searchImage = null;
    target.searchText = null;
    target.settingImage = null;
    target.settingText = null;
    target.exitImage = null;
    target.exitText = null;
    target.tv_message_setting = null;
    target.tv_time = null;
    target.searchView = null;
    target.ed_search = null;
    target.rv_search = null;
    target.help_View = null;
    target.tv_device = null;
    target.tv_OS_Version = null;
    target.tv_Date = null;
    target.tv_App_Version = null;
    target.tv_userName = null;
    target.tv_password = null;
    target.customizeSettingsView = null;
    target.linearReboot = null;
    target.linearShowEPG = null;
    target.checkboxEPG = null;
    target.checkboxReboot = null;
    target.linearAspectRatio = null;
    target.linearRestApp = null;
    target.linearClearDisk = null;
    target.tv_help = null;
    target.playerActivity = null;
    target.recordRateRootView = null;
    target.recordStateIcon = null;
    target.recordStateText = null;
    target.chronometer = null;
    target.downloadRateRootView = null;
    target.networkStateIcon = null;
    target.networkStateText = null;
    target.epgLoading = null;
    target.egpLayout = null;

    // The listener views are still non-null at this point, because the constructor assigned all of
    // them. The anonymous listeners capture target, so removing them drops the references from
    // those views back to the activity.
    smallDialogInfoView.setOnClickListener(null);
    smallDialogInfoView = null;
    smallDialogFavoriteView.setOnClickListener(null);
    smallDialogFavoriteView = null;
    smallDialogViewModeView.setOnClickListener(null);
    smallDialogViewModeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    tvImageView.setOnClickListener(null);
    tvImageView = null;
    searchImageView.setOnClickListener(null);
    searchImageView = null;
    settingImageView.setOnClickListener(null);
    settingImageView = null;
    exitImageView.setOnClickListener(null);
    exitImageView = null;
    rebootView.setOnClickListener(null);
    rebootView = null;
    showEpgView.setOnClickListener(null);
    showEpgView = null;
    aspectRatioView.setOnClickListener(null);
    aspectRatioView = null;
    restAppView.setOnClickListener(null);
    restAppView = null;
    clearDiskView.setOnClickListener(null);
    clearDiskView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    // The player root had a long-click listener, so it is cleared with setOnLongClickListener
    // rather than setOnClickListener.
    playerActivityView.setOnLongClickListener(null);
    playerActivityView = null;
    // The last listener is removed here; after this, the binding holds no views and no target.
    recordRateRootViewClick.setOnClickListener(null);
    recordRateRootViewClick = null;
  }
}
