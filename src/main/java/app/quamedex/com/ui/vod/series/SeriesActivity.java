/*
 * Browses series by category. On creation it picks a phone or TV layout, binds the views, observes
 * the category list from SeriesViewModel and the filter options from LiveViewModel, and connects
 * the category list, series grid and search grid to adapters that call back into this activity.
 * Category callbacks send special ids to favourites, settings or search. Any other id loads that
 * category's series on a worker thread, then swaps the shared series list on the UI thread. The
 * field currentView records which panel is showing, and onKeyDown reads it to decide what Back
 * closes. The settings panel offers help details, a password-gated category lock list, password
 * change, sign-out and store links, and a one-time spotlight hint points at the filter button.
 */
package app.quamedex.com.ui.vod.series;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.WrapContentGridLayoutManager;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.filter.FilterModel;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.SeriesViewModel;
import app.quamedex.com.ui.favorite.FavoriteActivity;
import app.quamedex.com.ui.favorite.favofiteDialog.AddFavoriteDialog;
import app.quamedex.com.ui.login.Login;
import app.quamedex.com.ui.vod.VodZalPlayer;
import app.quamedex.com.ui.vod.series.search.AdapterSeriesSearch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The activity is the listener for the category adapter, the series adapter and the search
 * adapter, so every click, focus and lock event from those lists lands in the callback methods
 * below.
 */
public class SeriesActivity extends AppCompatActivity implements AdapterSeriesCategories.ICategoriesCallback, AdapterSeries.SeriesCallback, AdapterSeriesSearch.SeriesSearchCallback {
    /**
     * These six strings are the only values currentView is given. onKeyDown switches on them to
     * pick the Back action, so a new panel needs its own key here and a matching case there.
     */
    private static final String SERIES = "series";
    private static final String SEARCH = "search";
    private static final String CUSTOMIZE_SETTINGS = "customize_settings";
    private static final String HELP = "help";
    private static final String LOCK_CAT = "LOCK_CAT";
    private static final String CATEGORIES = "categories";
    /**
     * Each timer debounces focus events. A new focus event cancels the pending timer before
     * starting another, so only the last one in a burst fires.
     */
    CountDownTimer SeriesFocusedTimer, CategoryFocusedTimer;
    /**
     * Set only after a regular category's series have loaded on the UI thread. openFilterDialog
     * returns early and CategoryFocused does nothing while it is still null.
     */
    SeriesCategoriesModel currentCategory;
    /**
     * Non-null only while the hint overlay is running. onKeyDown checks it first so that any key
     * dismisses the hint.
     */
    Spotlight spotlight;
    /**
     * Set in onCreate to "mobile" for phones and "tv" for tablets and TVs. The two password
     * dialogs compare against "mobile" to choose their layout and width.
     */
    public String device_type;
    PreferencesHelper helper;
    @BindView(R.id.img_filter_series)
    ImageView img_filter_series;
    @BindView(R.id.rv_SeriesCategories)
    RecyclerView rv_SeriesCategories;
    @BindView(R.id.rv_categorySubMenu)
    RecyclerView rv_categoryS;
    @BindView(R.id.rv_Series)
    RecyclerView rv_Series;
    @BindView(R.id.rv_search_series)
    RecyclerView rv_search_series;
    @BindView(R.id.categoryLayoutMenu)
    LinearLayout categoryLayoutMenu;
    @BindView(R.id.customizeSettingsView)
    ConstraintLayout customizeSettingsView;
    @BindView(R.id.tv_activationCode)
    TextView tv_activationCode;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_macAddress)
    TextView tv_macAddress;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    @BindView(R.id.tv_OS_Version)
    TextView tv_OS_Version;
    @BindView(R.id.tv_App_Version)
    TextView tv_App_Version;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.tv_lock_category)
    TextView tv_lock_category;
    @BindView(R.id.tv_change_pass)
    TextView tv_change_pass;
    @BindView(R.id.help_View)
    ConstraintLayout help_View;
    @BindView(R.id.first_layout_help)
    LinearLayout first_layout_help;

    @BindView(R.id.linearClearDisk)
    LinearLayout linearClearDisk;
    @BindView(R.id.linearReboot)
    LinearLayout linearReboot;
    @BindView(R.id.linearAspectRatio)
    LinearLayout linearAspectRatio;
    @BindView(R.id.linearShowEPG)
    LinearLayout linearShowEPG;
    @BindView(R.id.linearSeriesSearch)
    LinearLayout linearSeriesSearch;
    @BindView(R.id.checkboxReboot)
    CheckBox checkboxReboot;
    @BindView(R.id.checkboxEPG)
    CheckBox checkboxEPG;
    @BindView(R.id.ed_search_series)
    EditText ed_search_series;
    private AdapterSeries adapterSeries;
    private SeriesViewModel viewModel;
    private AdapterSeriesCategories adapterSeriesCategories;
    private AdapterSeriesSearch adapterSeriesSearch;
    /**
     * Shared by reference with the category adapter. After onSeriesCategoriesResponse runs, index
     * 0 always holds the Search entry with id "-4".
     */
    private List<SeriesCategoriesModel> categories = new ArrayList<>();
    /**
     * Filled by showSearch on a worker thread and handed to the search adapter as its source list.
     */
    private List<SeriesModel> allSeries = new ArrayList<>();
    /**
     * Shared by reference with AdapterSeries. It is cleared and refilled only inside runOnUiThread
     * blocks, each followed by notifyDataSetChanged.
     */
    private List<SeriesModel> series = new ArrayList<>();
    RecyclerView.LayoutManager layoutManager, seriesLayoutManager;
    private String currentView;
    String mac, userName, password;
    /**
     * True while the lock list is open. It stops onSeriesCategoriesResponse from auto-selecting a
     * category and redrawing the main list.
     */
    private Boolean isLockMode = false;
    private ZalDB db;
    /**
     * The last series card reported by SeriesFocused. onKeyUp uses it for the key-0 favourite
     * toggle.
     */
    private SeriesModel currentSeriesFocused;
    private LiveViewModel liveViewModel;
    /**
     * Stays null until the filter LiveData delivers data. A null value makes every filter label
     * produce an empty value list.
     */
    private FilterModel filterModel;
    /**
     * Holds the filter dialog currently shown, so getListSeriesByFilterValue can dismiss it once
     * the filtered results are in.
     */
    AlertDialog dialog;
    ConstraintLayout filter_View;
    LinearLayout filterContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//-----Set Content View-------------------------------
        switch (ZalApp.getDeviceType(this)) {
            case Constants.DEVICE_TYPE_PHONE:
                device_type = "mobile";
                setContentView(R.layout.activity_series_phone);
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                device_type = "tv";
                setContentView(R.layout.activity_series_tv);
                break;
        }

        // Binding looks up the annotated ids in the content view just set, so it cannot move above
        // setContentView.
        ButterKnife.bind(this);
        helper = ZalApp.getPreferencesHelper();
        userName = helper.getUserName();
        password = helper.getPassword();
        mac = helper.getMAC();
        db = ZalApp.getDb();

        //-----Set ViewModel-------------------------------
        viewModel = ViewModelProviders.of(this).get(SeriesViewModel.class);
        // The observer fires on every emission of the category LiveData while the activity is
        // started, and each emission rebuilds the category list from scratch.
        viewModel.getSeriesCategoryLiveData().observe(SeriesActivity.this, this::onSeriesCategoriesResponse);
        //-----Initialize Layout Manager-------------------------------
        layoutManager = new LinearLayoutManager(this);
        // The grid uses 3 columns on phones and 4 on TV. Any other device type leaves
        // seriesLayoutManager null.
        switch (ZalApp.getDeviceType(this)) {
            case Constants.DEVICE_TYPE_PHONE:
                seriesLayoutManager = new WrapContentGridLayoutManager(this, 3);
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                seriesLayoutManager = new WrapContentGridLayoutManager(this, 4);
                break;
        }
        rv_SeriesCategories.setLayoutManager(layoutManager);
        rv_SeriesCategories.setHasFixedSize(true);
        // The adapter receives the categories field itself, so the clear and add calls in
        // onSeriesCategoriesResponse show up after notifyDataSetChanged without a new adapter.
        adapterSeriesCategories = new AdapterSeriesCategories(SeriesActivity.this, categories, this);
        rv_SeriesCategories.setAdapter(adapterSeriesCategories);

        //-----Initialize Series RecyclerView-------------------------------
        rv_Series.setHasFixedSize(true);
        rv_Series.setLayoutManager(seriesLayoutManager);
        // As with the categories, the adapter keeps the series field, so clicked and the filter
        // path update the grid by mutating this list in place.
        adapterSeries = new AdapterSeries(series, this, this);
        rv_Series.setAdapter(adapterSeries);
        // Makes the category list, grid and filter button visible and hides the search panel.
        // currentView is reassigned right after to the same CATEGORIES value.
        showSeries();

        //set current view to categories
        currentView = CATEGORIES;

        // Swaps the icon on focus so the D-pad selection is visible on the filter button, using
        // one drawable when focused and the plain one otherwise.
        img_filter_series.setOnFocusChangeListener((view, b) -> {
            if (b) {
                img_filter_series.setImageDrawable(ContextCompat.getDrawable(SeriesActivity.this, R.drawable.ic_action_filter_s));
            } else
                img_filter_series.setImageDrawable(ContextCompat.getDrawable(SeriesActivity.this, R.drawable.ic_action_filter));
        });


        //-----Make Screen Always On-------------------------------
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Together with the translucent navigation flag, this starts the window full screen before
        // the immersive flags from onStart and onWindowFocusChanged take over.
        SeriesActivity.this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The hint is scheduled only until the user dismisses it once. Both dismissal paths, in
        // onKeyDown and on the overlay click, set the filter-opened preference that this check
        // reads.
        if (!helper.isFilterOpened()) {
            // A Handler made with no arguments posts to the current thread's looper, which here is
            // the main thread, so showSpotlight runs on the UI thread 1500 ms after onCreate.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSpotlight();

                }

            }, 1500);
        }
        //-----Set Live ViewModel-------------------------------
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        // onFilterResponse stores each non-null filter payload in filterModel for the filter
        // dialog to read later.
        liveViewModel.getFilterLiveData().observe(SeriesActivity.this, this::onFilterResponse);
        liveViewModel.getFilterLiveData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hide the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Sticky immersive mode hides the status and navigation bars, and a swipe reveals them only
     * briefly. onStart calls this each time the activity becomes visible.
     */
    private void hideSystemUI() {
        // Hides the UI elements
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUI();
    }

    @OnClick(R.id.img_filter_series)
    void openFilterDialog() {
        if (currentCategory == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View view;
        int mob = ZalApp.getDeviceType(this);
        if (mob == Constants.DEVICE_TYPE_PHONE) {
            view = inflater.inflate(R.layout.filter_layout_phone, null);
        } else {
            view = inflater.inflate(R.layout.filter_layout_tv, null);
        }
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        filter_View = view.findViewById(R.id.filter_View);
        filterContent = view.findViewById(R.id.filterContent);
        filter_View.setVisibility(View.VISIBLE);
        // Width and labels are applied in the show listener, once the dialog window exists and is
        // showing. The width is 200 dp on phones and 250 dp on other devices.
        dialog.setOnShowListener(dialogInterface -> {
            // set Width of the dialog
            if (mob == Constants.DEVICE_TYPE_PHONE) {
                dialog.getWindow().setLayout(dpToPx(200), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                dialog.getWindow().setLayout(dpToPx(250), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addFilters();
        });
        // The gravity is written to the window attributes before show, so the dialog first appears
        // anchored top-right.
        dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
        dialog.show();
    }

    /**
     * Builds the three filter-type labels inside filterContent. Clicking a label reads that type's
     * value list from filterModel off the UI thread, then replaces the labels with the values
     * through showFilterValues.
     */
    public void addFilters() {
        int textSize;
        int mob = ZalApp.getDeviceType(this);
        if (mob == Constants.DEVICE_TYPE_PHONE) {
            textSize = 18;
        } else {
            textSize = 24;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView[] textViews = new TextView[3];
        // Clearing first keeps the labels from stacking up when the dialog is reopened or the list
        // is rebuilt.
        filterContent.removeAllViews();
        for (int i = 0; i < 3; i++) {
            textViews[i] = new TextView(this);
            switch (i) {
                case 0:
                    textViews[i].setText("Genre");
                    break;
                case 1:
                    textViews[i].setText("year");
                    break;
                case 2:
                    textViews[i].setText("Country");
                    break;
            }
            textViews[i].setTextSize(textSize);
            textViews[i].setTextColor(getResources().getColor(R.color.colorWhite));
            // On phones the labels are not focusable, so one tap fires the click. On TV they take
            // D-pad focus, and each focused item shows the item_filter_style background.
            if (mob == Constants.DEVICE_TYPE_PHONE) {
                textViews[i].setFocusable(false);
                textViews[i].setFocusableInTouchMode(false);
            } else {
                textViews[i].setFocusable(true);
                textViews[i].setFocusableInTouchMode(true);
            }
            textViews[i].setPadding(dpToPx(5), dpToPx(8), dpToPx(5), dpToPx(8));
            textViews[i].setLayoutParams(params);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setBackground(ContextCompat.getDrawable(this, R.drawable.item_filter_style));
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String filter = ((TextView) view).getText().toString();
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            List<String> filterValues = new ArrayList<>();
                            // The switch keys must match the labels set in addFilters exactly,
                            // including the lower-case "year". Any other label, or no filter data
                            // from onFilterResponse yet, leaves the value list empty.
                            if (filterModel != null) switch (filter) {
                                case "Genre":
                                    filterValues = filterModel.getGenre();
                                    break;
                                case "year":
                                    filterValues = filterModel.getYear();
                                    break;
                                case "Country":
                                    filterValues = filterModel.getCountry();
                                    break;
                            }
                            List<String> finalFilterValues = filterValues;
                            runOnUiThread(() -> {
                                showFilterValues(filter, finalFilterValues);
                            });
                        }
                    };
                    thread.start();
                }
            });
            filterContent.addView(textViews[i]);
            // Runs on every loop pass, but the net effect after the loop is that the first label,
            // "Genre", holds focus.
            textViews[0].requestFocus();
        }
    }

    /**
     * Replaces the filter-type labels with one clickable row per value. Tapping a row wraps its
     * text in percent signs, so "Drama" becomes "%Drama%", and queries the current category with
     * that pattern and the chosen filter name.
     */
    private void showFilterValues(final String filter, List<String> filterValues) {
        int textSize;
        int mob = ZalApp.getDeviceType(this);
        if (mob == Constants.DEVICE_TYPE_PHONE) {
            textSize = 18;
        } else {
            textSize = 24;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dpToPx(5), 0, dpToPx(5));
        // With an empty list the array has length 0 and the loop never runs, so filterContent is
        // left empty and index 0 is never read.
        TextView[] textViews = new TextView[filterValues.size()];
        filterContent.removeAllViews();
        for (int i = 0; i < filterValues.size(); i++) {
            textViews[i] = new TextView(this);
            textViews[i].setText(filterValues.get(i));
            textViews[i].setTextSize(textSize);
            textViews[i].setTextColor(getResources().getColor(R.color.colorWhite));
            if (mob == Constants.DEVICE_TYPE_PHONE) {
                textViews[i].setFocusable(false);
                textViews[i].setFocusableInTouchMode(false);
            } else {
                textViews[i].setFocusable(true);
                textViews[i].setFocusableInTouchMode(true);
            }
            textViews[i].setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
            textViews[i].setLayoutParams(params);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String opt = "%" + ((TextView) view).getText().toString() + "%";
                    getListSeriesByFilterValue(filter, opt);
                }
            });
            textViews[i].setBackground(ContextCompat.getDrawable(this, R.drawable.item_filter_style));
            filterContent.addView(textViews[i]);
            textViews[0].requestFocus();
        }
    }

    /**
     * The query uses currentCategory, which is always non-null here because the filter dialog only
     * opens once a category is loaded. The results replace the grid's contents and then close the
     * dialog.
     */
    private void getListSeriesByFilterValue(final String filter, final String opt) {
        // The list is read on a worker thread, then cleared, refilled and notified on the UI
        // thread, so no layout pass reads it in a changed state.
        Thread c = new Thread() {
            @Override
            public void run() {
                List<SeriesModel> list = viewModel.getListSeriesByFilterValue(currentCategory.getCategoryId(), filter, opt);
                runOnUiThread(() -> {
                    series.clear();
                    series.addAll(list);
                    adapterSeries.notifyDataSetChanged();
                    // Dismissal happens only after the grid holds the filtered series, so the
                    // dialog stays open while the query is running.
                    dialog.dismiss();
                });
            }
        };
        c.start();
    }

    /**
     * Switches to the search panel. It hides the lists and filter button, sets currentView to
     * SEARCH, focuses the box and asks for the soft keyboard, then loads every series on a worker
     * thread and builds the search grid and text listener on the UI thread.
     */
    void showSearch() {
        rv_SeriesCategories.setVisibility(View.GONE);
        rv_Series.setVisibility(View.GONE);
        img_filter_series.setVisibility(View.GONE);
        currentView = SEARCH;

        linearSeriesSearch.setVisibility(View.VISIBLE);
        ed_search_series.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed_search_series, InputMethodManager.SHOW_IMPLICIT);
        Thread thread = new Thread() {
            @Override
            public void run() {
                // allSeries is assigned on the worker thread but read only inside the
                // runOnUiThread block that follows, after the load has finished.
                allSeries = viewModel.getAllSeries();
                runOnUiThread(() -> {
                    rv_search_series.setHasFixedSize(true);
                    // The column counts mirror the main grid: 3 on phones and 4 on tablets and
                    // TVs.
                    switch (ZalApp.getDeviceType(SeriesActivity.this)) {
                        case Constants.DEVICE_TYPE_PHONE: {
                            rv_search_series.setLayoutManager(new WrapContentGridLayoutManager(SeriesActivity.this, 3));
                            break;
                        }
                        case Constants.DEVICE_TYPE_TABLET:
                        case Constants.DEVICE_TYPE_TV: {
                            rv_search_series.setLayoutManager(new WrapContentGridLayoutManager(SeriesActivity.this, 4));
                            break;
                        }
                    }
                    adapterSeriesSearch = new AdapterSeriesSearch(allSeries, SeriesActivity.this, SeriesActivity.this);
                    rv_search_series.setAdapter(adapterSeriesSearch);
                    ed_search_series.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Empty text is skipped, so clearing the box leaves the adapter
                            // showing its last filtered result.
                            if (!TextUtils.isEmpty(editable)) {
                                // The raw text is passed through ZalApp.strReplace before it
                                // reaches the adapter's Filter, which filters asynchronously.
                                String query = ZalApp.strReplace(editable.toString());
                                adapterSeriesSearch.getFilter().filter(query);
                            }
                        }
                    });
                });
            }
        };
        thread.start();
    }

    /**
     * The text is cleared after the panel is hidden. The watcher sees empty text and skips
     * filtering, so the next search starts from a blank box.
     */
    private void hideSearch() {
        linearSeriesSearch.setVisibility(View.GONE);
        showSeries();
        ed_search_series.setText("");
    }

    /**
     * Null emissions are ignored. Otherwise the list is rebuilt with a synthetic Search entry at
     * index 0. In lock mode it returns before notify; outside it, the entry at index 3 is
     * auto-selected. For example, 5 categories from the view model become 6 entries, and index 3
     * is the view model's third category.
     */
    private void onSeriesCategoriesResponse(List<SeriesCategoriesModel> seriesCategoriesModelList) {
        if (seriesCategoriesModelList != null) {
            categories.clear();
            categories.addAll(seriesCategoriesModelList);
            categories.add(0, new SeriesCategoriesModel("-4", "Search", 0));
            if (isLockMode) {
                return;
            }
            // The size check guards get(3). With three or fewer entries nothing is auto-selected,
            // and the list is only redrawn.
            if (categories.size() > 3) {
                clicked(categories.get(3));
                adapterSeriesCategories.setScrollToPosition(3);
            }
            adapterSeriesCategories.notifyDataSetChanged();
        }
    }

    /**
     * Only non-null data replaces filterModel, so an emission without data keeps the previous
     * filter options.
     */
    private void onFilterResponse(Resource<FilterModel> resource) {
        if (resource.data != null) {
            filterModel = resource.data;
        }
    }

    /**
     * Shared by onCreate, hideSearch, hideCustomizeSettings and clicked to return to the main
     * browsing state. It resets currentView to CATEGORIES and shows the filter button again.
     */
    private void showSeries() {
        currentView = CATEGORIES;
        img_filter_series.setVisibility(View.VISIBLE);
        linearSeriesSearch.setVisibility(View.GONE);
        rv_Series.setVisibility(View.VISIBLE);
        rv_SeriesCategories.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (spotlight != null) {
            spotlight.finish();
            spotlight = null;
            helper.setFilterOpened(true);
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                switch (currentView) {
                    case CATEGORIES:
                        return super.onKeyDown(keyCode, event);
                    case SEARCH:
                        hideSearch();
                        showSeries();
                        return true;
                    case SERIES:
                        return super.onKeyDown(keyCode, event);
                    case CUSTOMIZE_SETTINGS:
                        hideCustomizeSettings();
                        return true;
                    case HELP:
                        hideHelpView();
                        return true;
                    case LOCK_CAT:
                        closeLockCategory();
                        return true;
                    // Any unknown currentView value consumes Back and does nothing.
                    default:
                        return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void clicked(SeriesCategoriesModel category) {
        Log.e("MedoC", "clicked");

        switch (category.getCategoryId()) {
            case "-1":
                FavoriteActivity.start(this, "series");
                break;
            case "-3":
                showCustomizeSettings();
                break;
            case "-4":
                showSearch();
                break;
            default:
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        List<SeriesModel> seriesModels = viewModel.getListSeriesByCategoryId(category.getCategoryId());
                        runOnUiThread(() -> {
                            series.clear();
                            series.addAll(seriesModels);
                            adapterSeries.notifyDataSetChanged();
                            seriesLayoutManager.scrollToPosition(0);
                            // currentCategory is set after the list swap, so the filter dialog
                            // always queries the category whose series are on screen.
                            currentCategory = category;
                            showSeries();
                        });
                    }
                };
                thread.start();
                break;
        }
    }

    @Override
    public void CategoryFocused(int position) {
        currentView = CATEGORIES;
        if (CategoryFocusedTimer != null)
            CategoryFocusedTimer.cancel();
        CategoryFocusedTimer = new CountDownTimer(1000, 100) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                if (position > 1) {
                    // Comparing ids skips a reload when focus returns to the category already
                    // shown.
                    if (currentCategory != null && !currentCategory.getCategoryId().equals(categories.get(position).getCategoryId()))
                        clicked(categories.get(position));
                }

            }
        }.start();
    }

    @Override
    public void SeriesFocused(SeriesModel model, Boolean hasFocus, int position) {
        currentSeriesFocused = model;
        Log.e("Tesst", currentView);
        if (!currentView.equals(SERIES)) {
            currentView = SERIES;
            adapterSeriesCategories.setFocus(false);
            adapterSeriesCategories.notifyDataSetChanged();
        } else if (!hasFocus) {
            if (SeriesFocusedTimer != null)
                SeriesFocusedTimer.cancel();

            SeriesFocusedTimer = new CountDownTimer(200, 100) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {

                    View currentFocus = SeriesActivity.this.getCurrentFocus();
                    // With no focused view the id stays 0, which never equals the filter button's
                    // id, so the category highlight is restored.
                    int currentFocusAsInt = 0;

                    if (currentFocus != null) {
                        currentFocusAsInt = currentFocus.getId();
                    }
                    Log.e("medoFocus", String.valueOf(currentFocusAsInt));
                    // When focus moved from the grid to the filter button, the category list stays
                    // unhighlighted. Any other destination turns the highlight back on.
                    if (currentFocusAsInt != R.id.img_filter_series) {
                        adapterSeriesCategories.setFocus(true);
                        adapterSeriesCategories.notifyDataSetChanged();
                    }

                }
            }.start();
        } else if (SeriesFocusedTimer != null)
            SeriesFocusedTimer.cancel();
    }

    @Override
    public void SeriesCliced(SeriesModel series) {
        Intent intent = new Intent(this, VodZalPlayer.class);
        intent.putExtra("type", "series");
        intent.putExtra("seriesId", series.getSeriesId());
        intent.putExtra("categoryId", series.getCategoryId());
        intent.putExtra("seriesImg", series.getCover());
        intent.putExtra("seriesName", series.getName());
        intent.putExtra("seriesFavorite", series.getFavorite());
        startActivity(intent);
    }

    @Override
    public void SeriesLongCliced(SeriesModel model, int position) {
        if (model.getFavorite() == 1) {
            viewModel.RemoveSeriesFromFavorites(model);
        } else {
            AddFavoriteDialog.newInstance("series", catId -> {
                MDToast.makeText(this, "series added to favorite", Toast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                model.setFav_cat_id(catId);
                viewModel.AddSeriesToFavorites(model);
                adapterSeries.notifyItemChanged(position);
            }).show(getSupportFragmentManager(), null);
        }
        // This redraw runs immediately, before any dialog result. It covers the removal branch,
        // and the dialog callback redraws again after adding.
        adapterSeries.notifyItemChanged(position);
    }

    @Override
    public void SearchSeriesCliced(SeriesModel series) {
        Intent intent = new Intent(this, VodZalPlayer.class);
        intent.putExtra("type", "series");
        intent.putExtra("seriesId", series.getSeriesId());
        intent.putExtra("categoryId", series.getCategoryId());
        intent.putExtra("seriesImg", series.getCover());
        intent.putExtra("seriesName", series.getName());
        intent.putExtra("seriesFavorite", series.getFavorite());
        startActivity(intent);
    }

    @Override
    public void SearchSeriesLongCliced(SeriesModel model, int position) {
        if (model.getFavorite() == 1) {
            viewModel.RemoveSeriesFromFavorites(model);

        } else {
            AddFavoriteDialog.newInstance("series", catId -> {
                MDToast.makeText(this, "series added to favorite", Toast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                model.setFav_cat_id(catId);
                viewModel.AddSeriesToFavorites(model);
                adapterSeriesSearch.notifyItemChanged(position);
            }).show(getSupportFragmentManager(), null);

        }
        adapterSeriesSearch.notifyItemChanged(position);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Thread task = new Thread() {
            @Override
            public void run() {
                super.run();
            }
        };
        task.start();
    }

    /**
     * Hides every list and shows the settings panel with focus on Help. The reboot checkbox
     * mirrors the stored preference, checked only when it equals 1.
     */
    void showCustomizeSettings() {
        hideSeries();
        customizeSettingsView.setVisibility(View.VISIBLE);
        img_filter_series.setVisibility(View.GONE);
        tv_help.requestFocus();
        if (helper.getReboot() == 1) {
            checkboxReboot.setChecked(true);
        } else
            checkboxReboot.setChecked(false);
        currentView = CUSTOMIZE_SETTINGS;
    }

    private void hideSeries() {
        rv_SeriesCategories.setVisibility(View.GONE);
        linearSeriesSearch.setVisibility(View.GONE);
        rv_Series.setVisibility(View.GONE);
    }

    /**
     * Although the filter button is set GONE here, showSeries makes it visible again straight
     * after and restores the browsing view.
     */
    private void hideCustomizeSettings() {
        currentView = CATEGORIES;
        customizeSettingsView.setVisibility(View.GONE);
        img_filter_series.setVisibility(View.GONE);
        showSeries();
    }

    @OnClick(R.id.tv_update)
    void updateApp() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    @OnClick(R.id.tv_sign_out)
    void SignOut() {
        helper.clear();
        viewModel.clearDatabase();
        Intent intent = new Intent(SeriesActivity.this, Login.class);
        intent.putExtra("fromActivity", true);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_help)
    void showHelp() {
        showHelpView();
    }

    /**
     * Fills the help panel from preferences and Build. The expiration date is stored as a string
     * of seconds. When it is null, the date field keeps its layout text.
     */
    private void showHelpView() {
        help_View.setVisibility(View.VISIBLE);
        currentView = HELP;
        tv_activationCode.setText(helper.getActivationCode());
        tv_App_Version.setText("1.2.6");
        tv_userName.setText(userName);
        tv_password.setText(password);
        tv_macAddress.setText(mac);
        String exp = helper.getExpirationDate();
        if (exp != null) {
            long time = Long.parseLong(exp);
            tv_Date.setText(getDateCurrentTimeZone(time));
        }
        String os = Build.MODEL + " - " + Build.VERSION.RELEASE;
        tv_OS_Version.setText(os);
        String dev = Build.MANUFACTURER;
        tv_device.setText(dev);
    }

    /**
     * Returns to the settings panel and puts focus back on the Help entry that opened the help
     * view.
     */
    private void hideHelpView() {
        help_View.setVisibility(View.GONE);
        currentView = CUSTOMIZE_SETTINGS;
        customizeSettingsView.requestFocus();
        tv_help.requestFocus();
    }

    /**
     * The timestamp is in seconds and is scaled to milliseconds; 1,000 s becomes 1,000,000 ms. The
     * default zone's offset at that instant is then added before the result is formatted as
     * yyyy-MM-dd with an English locale.
     */
    private String getDateCurrentTimeZone(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeInMillis(timestamp * 1000);
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        Date currenTimeZone = calendar.getTime();
        return sdf.format(currenTimeZone);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e("medo", "keyUp");
        // On a remote, key 0 acts like a long press on the focused series and toggles its
        // favourite state.
        if (keyCode == KeyEvent.KEYCODE_0) {

            if (currentView.equals(SERIES) && currentSeriesFocused != null)
                SeriesLongCliced(currentSeriesFocused, series.indexOf(currentSeriesFocused));
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 5 dp gives 7.5 + 0.5 = 8.0 and returns 8. At
     * density 2.0, 200 dp gives 400.5 and truncates to 400.
     */
    private int dpToPx(int dp) {
        float scalFactor = getResources().getDisplayMetrics().density;
        return (int) (dp * scalFactor + 0.5f);
    }

    /**
     * Builds a single spotlight target on the filter button with an inflated overlay and a 1 s
     * decelerating animation. Tapping the overlay ends it and records the filter-opened
     * preference, so onCreate stops scheduling the hint.
     */
    private void showSpotlight() {
        ArrayList<Target> targets = new ArrayList<>();
        // hint overlay anchored to the filter button
        FrameLayout root = new FrameLayout(SeriesActivity.this);
        // With a non-null root, inflate attaches the layout to the FrameLayout and returns that
        // root, so the click listener below covers the whole overlay.
        View parent = getLayoutInflater().inflate(R.layout.layout_target_cagegories, root);
        Target target = new Target.Builder()
                .setAnchor(img_filter_series)
                .setOverlay(parent)
                .build();
        targets.add(target);

        spotlight = new Spotlight.Builder(SeriesActivity.this)
                .setTargets(target)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.spotlightBackground))
                .setDuration(1000L)
                .setAnimation(new DecelerateInterpolator(2f))
                .setOnSpotlightListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onEnded() {

                    }
                })
                .build();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spotlight.finish();
                spotlight = null;
                helper.setFilterOpened(true);
            }
        });
        spotlight.start();
    }

    private void OpenLockCategory() {
        // Loads the category list off the UI thread and builds the lock adapter there. The UI
        // thread then hides settings, enters LOCK_CAT and shows the separate lock list with lock
        // mode on.
        Thread t = new Thread() {
            @Override
            public void run() {
                List<SeriesCategoriesModel> seriesCategoriesModels = viewModel.getCategory();
                // The first entry returned by the view model is dropped before the lock list is
                // shown. The activity's adapter field points at this lock adapter until
                // closeLockCategory gives it back the main list's adapter.
                seriesCategoriesModels.remove(0);
                adapterSeriesCategories = new AdapterSeriesCategories(SeriesActivity.this, seriesCategoriesModels, SeriesActivity.this);
                runOnUiThread(() -> {
                    customizeSettingsView.setVisibility(View.GONE);
                    currentView = LOCK_CAT;
                    rv_categoryS.setLayoutManager(new LinearLayoutManager(SeriesActivity.this));
                    rv_categoryS.setHasFixedSize(true);
                    rv_categoryS.setAdapter(adapterSeriesCategories);
                    // Lock mode is set before notify, so the adapter draws the lock variant from
                    // the first pass. The flag also blocks auto-selection in
                    // onSeriesCategoriesResponse.
                    isLockMode = true;
                    adapterSeriesCategories.setLockMode(isLockMode);
                    adapterSeriesCategories.notifyDataSetChanged();
                    categoryLayoutMenu.setVisibility(View.VISIBLE);
                    rv_categoryS.requestFocus();
                    img_filter_series.setVisibility(View.GONE);
                });
            }
        };
        t.start();
    }

    /**
     * Reverses OpenLockCategory by restoring the main adapter from the category recycler and
     * clearing lock mode. It then reopens settings with focus on the lock entry.
     */
    private void closeLockCategory() {
        categoryLayoutMenu.setVisibility(View.GONE);
        isLockMode = false;
        adapterSeriesCategories = (AdapterSeriesCategories) rv_SeriesCategories.getAdapter();
        showCustomizeSettings();
        tv_lock_category.requestFocus();
    }

    @Override
    public void LockCategory(SeriesCategoriesModel category, int position) {
        if (category.getIsLocked() == 1) {
            viewModel.RemoveCategoryFromLocked(category);
            adapterSeriesCategories.setScrollToPosition(position);
            adapterSeriesCategories.notifyDataSetChanged();
        } else {
            viewModel.AddCategoryFromLocked(category);
            adapterSeriesCategories.setScrollToPosition(position);
            adapterSeriesCategories.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_lock_category)
    void categoryLock() {
        openPasswordDialog();
    }

    @OnClick(R.id.tv_change_pass)
    void ChangePassword() {
        openChangePasswordDialog();
    }

    /**
     * Password gate for the lock list. Empty input, input shorter than 3 characters and input that
     * differs from the stored lock password are rejected in that order; "ab" fails on length,
     * while "abc" is compared. Only a match opens the lock list and dismisses the dialog.
     */
    private void openPasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view;
        if (device_type.equals("mobile")) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        // The inner views are looked up in the show listener. On non-phone devices the width is
        // set to 450 dp there.
        dialog.setOnShowListener(dialogInterface -> {
            EditText editText = view.findViewById(R.id.et_pass);
            TextView tv_close = view.findViewById(R.id.tv_close);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            editText.requestFocus();
            if (!device_type.equals("mobile"))
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_ok.setOnClickListener(view1 -> {
                Boolean done = true;
                if (editText.getText().toString().length() == 0) {
                    done = false;
                    editText.setError("please write password");

                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                } else if (editText.getText().toString().length() < 3) {
                    done = false;
                    editText.setError("please write password");

                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                } else if (!helper.getPassLock().equals(editText.getText().toString())) {
                    done = false;
                    editText.setError("wrong password");
                    Toast.makeText(this, "wrong password", Toast.LENGTH_SHORT).show();
                }
                if (done) {
                    OpenLockCategory();
                    dialog.dismiss();
                }
            });
            tv_close.setOnClickListener(view1 -> dialogInterface.cancel()
            );

        });
        dialog.show();
    }

    /**
     * Reuses the password dialog layout, renames the header and reveals the new and confirm
     * fields. Checks run in order, and the first failure shows its own error.
     */
    private void openChangePasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view;
        if (device_type.equals("mobile")) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        dialog.setOnShowListener(dialogInterface -> {
            TextView header = view.findViewById(R.id.text_header);
            EditText et_pass = view.findViewById(R.id.et_pass);
            EditText et_new_pass = view.findViewById(R.id.et_new_pass);
            EditText et_confirm_pass = view.findViewById(R.id.et_confirm_pass);
            TextView tv_close = view.findViewById(R.id.tv_close);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            header.setText("Change password");
            et_pass.setHint("Old Password");
            et_new_pass.setVisibility(View.VISIBLE);
            et_confirm_pass.setVisibility(View.VISIBLE);
            et_pass.requestFocus();
            if (!device_type.equals("mobile"))
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_ok.setOnClickListener(view1 -> {
                Boolean done = true;
                if (et_pass.getText().toString().length() == 0) {
                    done = false;
                    et_pass.setError("please write password");
                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                } else if (et_pass.getText().toString().length() < 3) {
                    done = false;
                    et_pass.setError("please write password");
                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                } else if (!helper.getPassLock().equals(et_pass.getText().toString())) {
                    done = false;
                    et_pass.setError("wrong password");
                    Toast.makeText(this, "wrong password", Toast.LENGTH_SHORT).show();
                } else if (et_new_pass.getText().length() < 3) {
                    done = false;
                    et_new_pass.setError("The new password must be at least four letters");
                    Toast.makeText(this, "The new password must be at least four letters", Toast.LENGTH_LONG).show();
                } else if (!et_new_pass.getText().toString().equals(et_confirm_pass.getText().toString())) {
                    done = false;
                    et_confirm_pass.setError("The password is not match");
                    Toast.makeText(this, "The password is not match", Toast.LENGTH_LONG).show();
                }
                if (done) {
                    // The lock password is overwritten only after every check has passed.
                    helper.setPassLock(et_new_pass.getText().toString());
                    Toast.makeText(this, "Password successfully changed", Toast.LENGTH_LONG).show();
                    dialog.dismiss();

                }


            });
            tv_close.setOnClickListener(view1 -> dialogInterface.cancel()
            );

        });
        dialog.show();
    }

    @OnClick(R.id.tv_buy)
    void buy() {
        String url = "http://store.example/paydone.php?activecode=" + helper.getActivationCode();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
