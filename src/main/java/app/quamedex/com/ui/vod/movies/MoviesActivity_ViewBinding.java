/*
 * Connects MoviesActivity to its layout: the constructor looks up each view by id under a root
 * view, stores it in the activity's fields, and attaches debounced click listeners that call
 * activity methods. unbind() undoes both steps, clearing the activity's fields and detaching every
 * listener it attached. Construction must come after the activity's content view is set, because
 * every lookup is required and fails if a view is absent. unbind() may run only once per binding,
 * since it uses the cleared target as its marker.
 */
package app.quamedex.com.ui.vod.movies;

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

public class MoviesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses the null value to reject a second call.
   */
  private MoviesActivity target;

  /**
   * Each of the seven View fields keeps a clicked view so unbind() can remove its listener later,
   * including the three views that have no field in the activity.
   */
  private View tvHelpView;

  private View tvLockCategoryView;

  private View tvChangePassView;

  private View imgFilterMoviesView;

  private View tvUpdateView;

  private View tvLogOutView;

  private View tvBuyView;

  public MoviesActivity_ViewBinding(MoviesActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window; this
    // needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MoviesActivity_ViewBinding(final MoviesActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not a ConstraintLayout; the
    // quoted text names the field in that message.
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
    target.customizeSettingsView = Utils.findRequiredViewAsType(source, R.id.customizeSettingsView, "field 'customizeSettingsView'", ConstraintLayout.class);
    target.linearReboot = Utils.findRequiredViewAsType(source, R.id.linearReboot, "field 'linearReboot'", LinearLayout.class);
    target.linearShowEPG = Utils.findRequiredViewAsType(source, R.id.linearShowEPG, "field 'linearShowEPG'", LinearLayout.class);
    target.checkboxEPG = Utils.findRequiredViewAsType(source, R.id.checkboxEPG, "field 'checkboxEPG'", CheckBox.class);
    target.checkboxReboot = Utils.findRequiredViewAsType(source, R.id.checkboxReboot, "field 'checkboxReboot'", CheckBox.class);
    target.linearAspectRatio = Utils.findRequiredViewAsType(source, R.id.linearAspectRatio, "field 'linearAspectRatio'", LinearLayout.class);
    target.linearClearDisk = Utils.findRequiredViewAsType(source, R.id.linearClearDisk, "field 'linearClearDisk'", LinearLayout.class);
    // Click-bound views take three steps: one required lookup, a typed cast into the activity
    // field, and keeping the raw view for unbind(); the description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'showHelp'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    tvHelpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps on help calls
    // showHelp once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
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
    // Plain field bindings resume here; their order only matters for which missing view is
    // reported first.
    target.rv_Movies = Utils.findRequiredViewAsType(source, R.id.rv_Movies, "field 'rv_Movies'", RecyclerView.class);
    target.rv_MoviesCategories = Utils.findRequiredViewAsType(source, R.id.rv_MoviesCategories, "field 'rv_MoviesCategories'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_filter_movies, "field 'img_filter_movies' and method 'openFilterDialog'");
    target.img_filter_movies = Utils.castView(view, R.id.img_filter_movies, "field 'img_filter_movies'", ImageView.class);
    imgFilterMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilterDialog();
      }
    });
    target.ed_search_movies = Utils.findRequiredViewAsType(source, R.id.ed_search_movies, "field 'ed_search_movies'", EditText.class);
    target.rv_search_movies = Utils.findRequiredViewAsType(source, R.id.rv_search_movies, "field 'rv_search_movies'", RecyclerView.class);
    target.linearMoviesSearch = Utils.findRequiredViewAsType(source, R.id.linearMoviesSearch, "field 'linearMoviesSearch'", LinearLayout.class);
    target.imgMovies = Utils.findRequiredViewAsType(source, R.id.imgMovies, "field 'imgMovies'", ImageView.class);
    target.categoryLayoutMenu = Utils.findRequiredViewAsType(source, R.id.categoryLayoutMenu, "field 'categoryLayoutMenu'", LinearLayout.class);
    // The layout id rv_categorySubMenu is bound to the differently named field rv_categoryS.
    target.rv_categoryS = Utils.findRequiredViewAsType(source, R.id.rv_categorySubMenu, "field 'rv_categoryS'", RecyclerView.class);
    // tv_update, tv_logOut and tv_buy are bound for clicks only; the activity gets no field for
    // them, so only this class holds their views.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'updateApp'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logOut, "method 'SignOut'");
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOut();
      }
    });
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
    // Copies the target to a local variable before nulling the field, so the activity's fields can
    // still be cleared below.
    MoviesActivity target = this.target;
    // A second unbind() fails here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object itself is still referenced.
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
    target.rv_Movies = null;
    target.rv_MoviesCategories = null;
    target.img_filter_movies = null;
    target.ed_search_movies = null;
    target.rv_search_movies = null;
    target.linearMoviesSearch = null;
    target.imgMovies = null;
    target.categoryLayoutMenu = null;
    target.rv_categoryS = null;

    // The anonymous listeners hold the activity; removing them drops those references from the
    // views before the view fields are cleared.
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvLockCategoryView.setOnClickListener(null);
    tvLockCategoryView = null;
    tvChangePassView.setOnClickListener(null);
    tvChangePassView = null;
    imgFilterMoviesView.setOnClickListener(null);
    imgFilterMoviesView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
