/*
 * Shows VOD movie categories beside a grid of the chosen category's movies, and hosts the search
 * panel, a filter dialog, a settings and help panel, and a category-lock list, all in one
 * activity. MoviesViewModel LiveData fills the shared category list, which auto-selects one entry;
 * clicked then loads that category's movies on a worker thread and swaps them into the list shared
 * with the grid adapter on the UI thread. Filter values arrive separately through LiveViewModel
 * LiveData. The string field currentView records which panel is active, and onKeyDown and onKeyUp
 * branch on it. The panel-opening methods set it, and the adapters' focus callbacks update it.
 */
package app.quamedex.com.ui.vod.movies;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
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
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.filter.FilterModel;
import app.quamedex.com.data.model.movies.MoviesModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.MoviesViewModel;
import app.quamedex.com.ui.favorite.FavoriteActivity;
import app.quamedex.com.ui.favorite.favofiteDialog.AddFavoriteDialog;
import app.quamedex.com.ui.login.Login;
import app.quamedex.com.ui.vod.movies.search.AdapterMoviesSearch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the callback target for the category, movie and search adapters, which call back into
 * clicked, CategoryFocused, MoviesFocused, the click and long-click methods, and LockCategory.
 */
public class MoviesActivity extends AppCompatActivity implements AdapterMoviesCategories.ICategoriesCallback,
        AdapterMovies.MoviesCallback, AdapterMoviesSearch.MoviesSearchCallback {
    /**
     * userName, password and mac are read from preferences once in onCreate and are only displayed
     * again by showHelpView.
     */
    String userName;
    String password;
    String mac;
    /**
     * Filter dialog built by openFilterDialog; getListMoviesByFilterValue dismisses it through
     * this field. The password dialogs use their own local variable of the same name.
     */
    AlertDialog dialog;
    /**
     * Grid layout manager for rv_Movies, with 3 columns on phones and 4 on tablets and TVs;
     * clicked scrolls it back to the top after each category load.
     */
    WrapContentGridLayoutManager moviesLayoutManager;
    RecyclerView.LayoutManager layoutManager;
    LinearLayout filterContent;
    /**
     * These three labels are both the text shown on the filter rows and the filter key passed to
     * the view model: the row click handler reads the row text back and switches on these
     * constants, so the shown text must stay identical to them.
     */
    public static final String F_YEAR = "year";
    public static final String F_GENRE = "Genre";
    public static final String F_COUNTRY = "Country";
    /**
     * Non-null only while the first-run spotlight overlay is up; onKeyDown uses this to let the
     * next key press close it.
     */
    Spotlight spotlight;
    PreferencesHelper helper ;
    /**
     * Set by onFilterResponse when the filter LiveData carries data; stays null before that.
     */
    private FilterModel filterModel;
    @BindView(R.id.rv_MoviesCategories)
    RecyclerView rv_MoviesCategories;
    @BindView(R.id.rv_Movies)
    RecyclerView rv_Movies;
    @BindView(R.id.img_filter_movies)
    ImageView img_filter_movies;
    @BindView(R.id.imgMovies)
    ImageView imgMovies;
    @BindView(R.id.rv_search_movies)
    RecyclerView rv_search_movies;
    @BindView(R.id.ed_search_movies)
    EditText ed_search_movies;
    @BindView(R.id.help_View)
    ConstraintLayout help_View;
    @BindView(R.id.customizeSettingsView)
    ConstraintLayout customizeSettingsView;
    @BindView(R.id.linearMoviesSearch)
    LinearLayout linearMoviesSearch;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.tv_change_pass)
    TextView tv_change_pass;
    @BindView(R.id.first_layout_help)
    LinearLayout first_layout_help;
    @BindView(R.id.linearReboot)
    LinearLayout linearReboot;
    @BindView(R.id.tv_activationCode)
    TextView tv_activationCode;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_macAddress)
    TextView tv_macAddress;
    @BindView(R.id.tv_App_Version)
    TextView tv_App_Version;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_OS_Version)
    TextView tv_OS_Version;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    @BindView(R.id.linearClearDisk)
    LinearLayout linearClearDisk;
    @BindView(R.id.linearShowEPG)
    LinearLayout linearShowEPG;
    @BindView(R.id.checkboxReboot)
    CheckBox checkboxReboot;
    @BindView(R.id.linearAspectRatio)
    LinearLayout linearAspectRatio;
    @BindView(R.id.checkboxEPG)
    CheckBox checkboxEPG;
    @BindView(R.id.tv_lock_category)
    TextView tv_lock_category;
    @BindView(R.id.rv_categorySubMenu)
    RecyclerView rv_categoryS;
    @BindView(R.id.categoryLayoutMenu)
    LinearLayout categoryLayoutMenu;
    /**
     * Set in onCreate to "mobile" for phones or "tv" for tablets and TVs; the password dialogs
     * pick their layout and width from it.
     */
    public String device_type;
    /**
     * Values for currentView; onKeyDown maps each one to a different Back-key action.
     */
    private static final String FILTER = "filter";
    private static final String SEARCH = "search";
    private static final String CATEGORIES = "categories";
    private static final String CUSTOMIZE_SETTINGS = "customize_settings";
    private static final String HELP = "help";
    private static final String MOVIES = "movies";
    private static final String LOCK_CAT = "LOCK_CAT";
    private AdapterMoviesSearch adapterMoviesSearch;
    private AdapterMoviesCategories  adapterMoviesCategories;
    private AdapterMovies adapterMovies;

    ConstraintLayout filter_View;
    private MoviesViewModel viewModel;
    /**
     * The same list instance is handed to adapterMoviesCategories, so it is cleared and refilled
     * in place rather than reassigned.
     */
    private List<MoviesCategoriesModel> categories = new ArrayList<>();
    /**
     * Replaced wholesale by showSearch with the full movie list, which then backs the search
     * adapter.
     */
    private List<MoviesModel> allMovies = new ArrayList<>();
    /**
     * Shared by reference with adapterMovies; every reload clears and refills it on the UI thread
     * and then notifies the adapter.
     */
    private List<MoviesModel> movies = new ArrayList<>();
    /**
     * Debounce timers: each new focus event cancels the pending one before starting a new one.
     */
    CountDownTimer CategoryFocusedTimer;
    CountDownTimer MoviesFocusedTimer;
    private String currentView;
    private LiveViewModel liveViewModel;
    /**
     * While true, category LiveData updates refill the list but skip the auto-selection and
     * adapter refresh.
     */
    private Boolean isLockMode = false;
    /**
     * Set only once a category's movies have finished loading in clicked; the filter dialog and
     * filtered queries depend on it being non-null.
     */
    MoviesCategoriesModel currentCategory;
    /**
     * Last movie reported by MoviesFocused; the 0 key in onKeyUp toggles its favorite state.
     */
    private MoviesModel currentMovieFocused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the device_type string both follow the device class; tablets share the TV
        // layout.
        switch (ZalApp.getDeviceType(MoviesActivity.this)) {
            case Constants.DEVICE_TYPE_PHONE:
                setContentView(R.layout.activity_movies_phone);
                device_type = "mobile";
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                setContentView(R.layout.activity_movies_tv);
                device_type = "tv";

                break;

        }
        // Binding must happen after setContentView so the annotated views resolve against the
        // chosen layout.
        ButterKnife.bind(this);
         helper = ZalApp.getPreferencesHelper();
        userName = helper.getUserName();
        password = helper.getPassword();
        mac = helper.getMAC();
        viewModel = ViewModelProviders.of(this).get(MoviesViewModel.class);
        // Observing starts the category flow: each delivery runs onMoviesCategoriesResponse, which
        // may auto-select a category and trigger a movie load.
        viewModel.getMoviesCategoryLiveData().observe(this, this::onMoviesCategoriesResponse);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        liveViewModel.getFilterLiveData().observe(this, this::onFilterResponse);
        liveViewModel.getFilterLiveData();
        layoutManager = new LinearLayoutManager(MoviesActivity.this);
        switch (ZalApp.getDeviceType(MoviesActivity.this)) {
            case Constants.DEVICE_TYPE_PHONE:
                // Column count: 3 on phones, 4 on tablets and TVs; showSearch uses the same counts
                // for the search grid.
                moviesLayoutManager = new WrapContentGridLayoutManager(MoviesActivity.this, 3);
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                moviesLayoutManager = new WrapContentGridLayoutManager(MoviesActivity.this,  4);

                break;

        }
        rv_MoviesCategories.setLayoutManager(layoutManager);
        rv_MoviesCategories.setHasFixedSize(true);
        // The category adapter receives the categories list itself and this activity as its
        // callback.
        adapterMoviesCategories = new AdapterMoviesCategories(this, categories   , this);
        rv_MoviesCategories.setAdapter(adapterMoviesCategories);
        rv_Movies.setHasFixedSize(true);
        rv_Movies.setLayoutManager(moviesLayoutManager);
        adapterMovies = new AdapterMovies( movies, this, this);
        rv_Movies.setAdapter(adapterMovies);
        // Sets the starting visibility: categories, filter icon and grid shown, search panel
        // hidden.
        showMovies();
        img_filter_movies.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                img_filter_movies.setImageDrawable(ContextCompat.getDrawable(MoviesActivity.this, R.drawable.ic_action_filter_s));
            else
                img_filter_movies.setImageDrawable(ContextCompat.getDrawable(MoviesActivity.this, R.drawable.ic_action_filter));
        });
        // currentView starts at CATEGORIES, so Back on the initial screen falls through to the
        // default activity behaviour.
        currentView = CATEGORIES;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The filter spotlight is shown once per install state: only while the preference flag is
        // unset, and 1500 ms after creation so the filter icon is laid out to serve as its anchor.
        if (!helper.isFilterOpened()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSpotlight();
                }
            }, 1500);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are re-applied each time the window regains focus, so the navigation bar
        // hides again after dialogs or the keyboard take focus.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Combines low-profile, fullscreen and hidden navigation with sticky immersive mode;
     * LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the content laid out as if the bars were
     * absent.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

    }

    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUI();
    }

    /**
     * Does nothing until a category has loaded, because the filtered query needs currentCategory's
     * id.
     */
    @OnClick(R.id.img_filter_movies)
    void openFilterDialog( ) {
        if (currentCategory == null)
            return;
        LayoutInflater inflater = LayoutInflater.from(MoviesActivity.this);
        View view;

        // The filter layout is chosen by device type; any non-phone device gets the TV layout.
        switch (ZalApp.getDeviceType(MoviesActivity.this)) {
            case Constants.DEVICE_TYPE_PHONE:
                view = inflater.inflate(R.layout.filter_layout_phone, null);
                break;
            default:
                view = inflater.inflate(R.layout.filter_layout_tv, null);

                break;

        }

        // The dialog is kept in the field so the filtered-load callback can dismiss it after
        // replacing the grid contents.
        dialog = new AlertDialog.Builder(MoviesActivity.this)
                .setView(view).create();
        filter_View = view.findViewById(R.id.filter_View);
        filterContent = view.findViewById(R.id.filterContent);
        filter_View.setVisibility(View.VISIBLE);
        // The window width (200 dp on phones, 250 dp otherwise) can only be set once the dialog is
        // showing; the filter rows are built at the same point, into filterContent from the
        // inflated view.
        dialog.setOnShowListener(dialogInterface -> {
            switch (ZalApp.getDeviceType(MoviesActivity.this)) {
                case Constants.DEVICE_TYPE_PHONE:
                    dialog.getWindow().setLayout(dpToPx(200), ViewGroup.LayoutParams.WRAP_CONTENT);
                    break;
                default:

                    dialog.getWindow().setLayout(dpToPx(250), ViewGroup.LayoutParams.WRAP_CONTENT);

                    break;

            }
            addFilters();
        });
        // Gravity is set before show, so the dialog opens anchored at the top-right, near the
        // filter icon.
        dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
        dialog.show();


    }

    /**
     * Fills the dialog with three filter rows (genre, year, country). Clicking a row looks up its
     * values off the UI thread and then replaces the rows with those values through
     * showFilterValues.
     */
    public void addFilters() {


        TextView[] textViews;
        int textSize;
        switch (ZalApp.getDeviceType(MoviesActivity.this)) {
            case Constants.DEVICE_TYPE_PHONE:
                textSize = 18;
                break;
            default:
                textSize = 24;

                break;

        }


        // One LayoutParams instance is shared by all three rows: full width, wrap-content height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViews = new TextView[3];
        // Clearing first keeps repeated calls from stacking duplicate rows.
        filterContent.removeAllViews();
        for (int i = 0; i < 3; i++) {
            textViews[i] = new TextView(MoviesActivity.this);
            switch (i) {
                case 0:
                    textViews[i].setText(F_GENRE);
                    break;
                case 1:
                    textViews[i].setText(F_YEAR);
                    break;
                case 2:
                    textViews[i].setText(F_COUNTRY);
                    break;
            }
            textViews[i].setTextSize(textSize);
            textViews[i].setTextColor(getResources().getColor(R.color.colorWhite));
            // Rows can take focus only on non-phone devices, so a D-pad can move between them;
            // phones rely on touch.
            switch (ZalApp.getDeviceType(MoviesActivity.this)) {
                case Constants.DEVICE_TYPE_PHONE:
                    textViews[i].setFocusable(false);
                    textViews[i].setFocusableInTouchMode(false);
                    break;
                default:
                    textViews[i].setFocusable(true);
                    textViews[i].setFocusableInTouchMode(true);
                    break;

            }
            textViews[i].setPadding(dpToPx(5), dpToPx(8), dpToPx(5), dpToPx(8));
            textViews[i].setLayoutParams(params);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setBackground(ContextCompat.getDrawable(MoviesActivity.this, R.drawable.item_filter_style));

            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The row's own text is the filter key, compared against F_GENRE, F_YEAR and
                    // F_COUNTRY below.
                    final String filter = ((TextView) v).getText().toString();
                    new Thread() {
                        @Override
                        public void run() {
                            List<String> filterValues = new ArrayList<>();
                            // filterModel is only set once the filter LiveData delivers data.
                            // Until then the value list stays empty.
                            if (filterModel != null) switch (filter) {
                                case F_GENRE:
                                    filterValues = filterModel.getGenre();
                                    break;
                                case F_YEAR:
                                    filterValues = filterModel.getYear();
                                    break;
                                case F_COUNTRY:
                                    filterValues = filterModel.getCountry();
                                    break;
                            }
                            // A final copy is needed because the lambda cannot capture the
                            // reassigned local.
                            final List<String> finalFilterValues = filterValues;
                            runOnUiThread(() -> {
                                showFilterValues(filter, finalFilterValues);
                            });
                        }
                    }.start();
                }
            });
            filterContent.addView(textViews[i]);
            // Runs on every pass but always targets row 0, so focus ends on the first row.
            textViews[0].requestFocus();
        }

    }


    /**
     * Replaces the filter rows with one row per value. Clicking a value runs the filtered movie
     * query for the filter chosen earlier.
     */
    private void showFilterValues(final String filter, final List<String> filterValues) {

        TextView[] textViews;
        int textSize;
        switch (ZalApp.getDeviceType(MoviesActivity.this)) {
            case Constants.DEVICE_TYPE_PHONE:
                textSize = 18;
                break;
            default:
                textSize = 24;

                break;

        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dpToPx(5), 0, dpToPx(5));
        // An empty value list yields zero rows and an empty dialog. The focus call below sits
        // inside the loop, so it is never reached in that case.
        textViews = new TextView[filterValues.size()];

        filterContent.removeAllViews();
        for (int i = 0; i < filterValues.size(); i++) {
            textViews[i] = new TextView(MoviesActivity.this);
            textViews[i].setText(filterValues.get(i));
            textViews[i].setTextSize(textSize);
            textViews[i].setTextColor(getResources().getColor(R.color.colorWhite));
            switch (ZalApp.getDeviceType(MoviesActivity.this)) {
                case Constants.DEVICE_TYPE_PHONE:
                    textViews[i].setFocusable(false);
                    textViews[i].setFocusableInTouchMode(false);
                    break;
                default:
                    textViews[i].setFocusable(true);
                    textViews[i].setFocusableInTouchMode(true);
                    break;

            }
            textViews[i].setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
            textViews[i].setLayoutParams(params);
            textViews[i].setGravity(Gravity.CENTER);


            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The value is wrapped in percent signs in SQL LIKE wildcard form; for example
                    // "Drama" is passed as "%Drama%".
                    final String s = "%" + ((TextView) v).getText().toString() + "%";
                    getListMoviesByFilterValue(filter, s);
                }
            });

            textViews[i].setBackground(ContextCompat.getDrawable(MoviesActivity.this, R.drawable.item_filter_style));
            filterContent.addView(textViews[i]);
            textViews[0].requestFocus();
        }

    }

    /**
     * Runs the filtered query for the current category on a worker thread. The result replaces the
     * grid's contents and the filter dialog closes.
     */
    private void getListMoviesByFilterValue(final String filter, final String value) {
        new Thread() {
            @Override
            public void run() {
                // currentCategory is read on the worker thread; openFilterDialog has already
                // checked that it is non-null.
                List<MoviesModel> listMoviesByFilterValue = viewModel.getListMoviesByFilterValue(currentCategory.getCategoryId(), filter, value);
                runOnUiThread(() -> {
                    // The list shared with adapterMovies is refilled on the UI thread, then notified.
                    movies.clear();
                    movies.addAll(listMoviesByFilterValue);
                    adapterMovies.notifyDataSetChanged();
                    // Dismisses the field dialog, which is the filter dialog that led here.
                    dialog.dismiss();
                });
            }
        }.start();
    }


    /**
     * Switches to the search panel: it hides the categories, filter icon and grid, focuses the
     * search field and requests the soft keyboard. It then loads every movie on a worker thread
     * and builds the search grid and text watcher on the UI thread.
     */
    void showSearch() {
        rv_MoviesCategories.setVisibility(View.GONE);
        img_filter_movies.setVisibility(View.GONE);
        rv_Movies.setVisibility(View.GONE);
        currentView = SEARCH;

        linearMoviesSearch.setVisibility(View.VISIBLE);
        ed_search_movies.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        im.showSoftInput(ed_search_movies, InputMethodManager.SHOW_IMPLICIT);

        new Thread() {
            @Override
            public void run() {
                // The field is reassigned with the fetched list; the search adapter below is built
                // from this new list.
                allMovies = viewModel.getAllMovies();
                Log.i("ZalApp", "All Movies count " + allMovies.size());
                runOnUiThread(() -> {
                    rv_search_movies.setHasFixedSize(true);

                    // The search grid uses the same column counts as the main grid: 3 on phones, 4
                    // on tablets and TVs.
                    switch (ZalApp.getDeviceType(MoviesActivity.this)) {
                        case Constants.DEVICE_TYPE_PHONE:

                            rv_search_movies.setLayoutManager(new WrapContentGridLayoutManager(MoviesActivity.this, 3));
                            break;
                        case Constants.DEVICE_TYPE_TABLET:
                        case Constants.DEVICE_TYPE_TV:

                            rv_search_movies.setLayoutManager(new WrapContentGridLayoutManager(MoviesActivity.this , 4));
                            break;

                    }
                    adapterMoviesSearch = new AdapterMoviesSearch(allMovies, MoviesActivity.this, MoviesActivity.this);
                    rv_search_movies.setAdapter(adapterMoviesSearch);
                    ed_search_movies.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text skips filtering, so clearing the field leaves the
                            // previous filtered results in the adapter.
                            if (!TextUtils.isEmpty(s)) {
                                // The typed text is passed through ZalApp.strReplace before it
                                // reaches the adapter's filter.
                                String newText = ZalApp.strReplace(s.toString());
                                adapterMoviesSearch.getFilter().filter(newText);

                            }
                        }
                    });


                });

            }
        }.start();

    }

    /**
     * Only hides the panel and empties the field; showMovies has to be called to bring the main
     * views back, as onKeyDown does.
     */
    private void hideSearch() {
        linearMoviesSearch.setVisibility(View.GONE);
        ed_search_movies.setText("");
    }

    /**
     * A null delivery is ignored. Otherwise the list is refilled and an entry with id "-4" and
     * label "Search" is put at index 0; clicked routes that id to showSearch. Outside lock mode, a
     * list longer than three auto-selects index 3. For example, 5 delivered categories become 6
     * entries, and index 3 is the third delivered one.
     */
    private void onMoviesCategoriesResponse(List<MoviesCategoriesModel> categories) {
        if (categories != null) {
            this.categories.clear();
            this.categories.addAll(categories);
            this.categories.add(0, new MoviesCategoriesModel("-4", "Search", 0));
            if (isLockMode) return;
            if (this.categories.size() > 3) {
                clicked(this.categories.get(3));
                // The adapter is told to scroll to the same index that was auto-selected, so the
                // visible selection matches the loaded movies.
                adapterMoviesCategories.setScrollToPosition(3);
            }
            adapterMoviesCategories.notifyDataSetChanged();
        }
    }

    /**
     * Only non-null data replaces filterModel, so a delivery without data keeps the last known
     * filter values.
     */
    private void onFilterResponse(Resource<FilterModel> filterModelResource) {
        if (filterModelResource.data != null) {
            this.filterModel = filterModelResource.data;
        }
    }


    /**
     * Routes by category id: "-3" opens settings, "-1" opens FavoriteActivity with the MOVIES tag,
     * "-4" opens search, and any other id loads that category's movies.
     */
    @Override
    public void clicked(MoviesCategoriesModel category) {
        switch (category.getCategoryId()) {
            case "-3":
                showCustomizeSettings();
                break;
            case "-1":
                FavoriteActivity.start(this, MOVIES);
                break;
            case "-4":
                showSearch();
                break;
            default:
                new Thread() {
                    @Override
                    public void run() {
                        // The movies are read on a worker thread; the shared movie list is swapped
                        // and the adapter refreshed on the UI thread.
                        List<MoviesModel> listMoviesByCategoryId = viewModel.getListMoviesByCategoryId(category.getCategoryId());
                        runOnUiThread(() -> {
                            movies.clear();
                            movies.addAll(listMoviesByCategoryId);
                            adapterMovies.notifyDataSetChanged();
                            // Each new category starts at the top of the grid rather than at the
                            // previous scroll offset.
                            moviesLayoutManager.scrollToPosition(0);
                            // Assigned only after the load has completed on the UI thread, so the
                            // filter dialog never runs against a category whose movies are not yet
                            // shown.
                            currentCategory = category;
                            showMovies();

                        });
                    }
                }.start();
                break;
        }
    }

    /**
     * Focus-to-load debounce: each focus change cancels the pending timer, so only a category that
     * keeps focus for 1000 ms is loaded. Moving 2 to 3 to 4 within a second loads only 4.
     * Positions 0 and 1 never auto-load. Loading is also skipped before any category has loaded
     * and when the focused id matches the current one.
     */
    @Override
    public void CategoryFocused(final int position) {
        currentView = CATEGORIES;
        if (CategoryFocusedTimer != null) {
            CategoryFocusedTimer.cancel();
        }
        CategoryFocusedTimer = new CountDownTimer(1000, 100) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (position > 1) {
                    // Comparing ids avoids reloading the category already shown when focus returns
                    // to it.
                    if (currentCategory != null && !currentCategory.getCategoryId().equals(categories.get(position).getCategoryId())) {
                        clicked(categories.get(position));
                    }
                }
            }
        }.start();

    }

    /**
     * The first focus inside the grid switches currentView to MOVIES and clears the category
     * adapter's focus state. Later, when a movie loses focus, a 200 ms timer checks where focus
     * went and restores the category focus state unless focus landed on the filter icon. A movie
     * regaining focus inside those 200 ms cancels the timer.
     */
    @Override
    public void MoviesFocused(MoviesModel movie, Boolean IsFocused, int position) {
        currentMovieFocused = movie;
        Log.e("Tesst", currentView);
        if (!currentView.equals(MOVIES)) {
            currentView = MOVIES;
            adapterMoviesCategories.setFocus(false);
            adapterMoviesCategories.notifyDataSetChanged();
        } else {
            if (!IsFocused) {
                if (MoviesFocusedTimer != null) {
                    MoviesFocusedTimer.cancel();
                }
                MoviesFocusedTimer = new CountDownTimer(200, 100) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        // getCurrentFocus can be null, in which case id stays 0, which counts as
                        // "not the filter icon".
                        View currentFocus = getCurrentFocus();
                        int id = 0;
                        if (currentFocus != null)
                            id = currentFocus.getId();
                        Log.e("medoFocus", String.valueOf(id));
                        if (id != R.id.img_filter_movies) {
                            adapterMoviesCategories.setFocus(true);
                            adapterMoviesCategories.notifyDataSetChanged();
                        }

                    }
                }.start();
            } else {
                if (MoviesFocusedTimer != null) {
                    MoviesFocusedTimer.cancel();
                }
            }
        }
    }

    @Override
    public void MoviesClicked(MoviesModel movie) {
        ShowMoveInfo(movie);
    }

    /**
     * Passes the movie to MoviesInfoActivity as string extras; num and id are converted with
     * String.valueOf, so the receiver reads them as strings.
     */
    private void ShowMoveInfo(MoviesModel movie) {
        Intent intent = new Intent(this, MoviesInfoActivity.class);
        intent.putExtra("name", movie.getName());
        intent.putExtra("icon", movie.getStreamIcon());
        intent.putExtra("url", movie.getVodUrl());
        intent.putExtra("num", String.valueOf(movie.getNum()));
        intent.putExtra("id", String.valueOf(movie.getStreamId()));
        startActivity(intent);
    }

    /**
     * A favorite flag of 1 means the movie is removed from favorites at once. Otherwise
     * AddFavoriteDialog asks for a favorite category, and only its callback stores the category id
     * and adds the movie. The row is notified right away, which covers removal; the add path
     * notifies again once the callback has run.
     */
    @Override
    public void MoviesLongCliced(MoviesModel movie, int position) {
        if (movie.getFavorite() == 1) {
            viewModel.RemoveMovieFromFavorites(movie);
        } else {
            AddFavoriteDialog.newInstance("movies", fav_cat_id -> {
                MDToast.makeText(this, "Movie added to favorite", Toast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                movie.setFav_cat_id(fav_cat_id);
                viewModel.AddMovieToFavorites(movie);
                adapterMovies.notifyItemChanged(position);
            }).show(getSupportFragmentManager(), null);
        }
        adapterMovies.notifyItemChanged(position);

    }

    /**
     * Resets currentView to CATEGORIES along with the visibilities, so the next Back press from
     * here uses the default activity behaviour.
     */
    private void showMovies() {
        currentView = CATEGORIES;
        rv_MoviesCategories.setVisibility(View.VISIBLE);
        img_filter_movies.setVisibility(View.VISIBLE);
        linearMoviesSearch.setVisibility(View.GONE);
        rv_Movies.setVisibility(View.VISIBLE);
    }


    /**
     * While the spotlight is up, any key closes it, records the flag so it is not shown again, and
     * is consumed. Back then depends on currentView: panels close themselves and the key is
     * consumed, while MOVIES and CATEGORIES fall through to the default handling. Other keys go
     * straight to the superclass.
     */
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
                    case CUSTOMIZE_SETTINGS:
                        hideCustomizeSettings();
                        break;
                    case SEARCH:
                        hideSearch();
                        showMovies();
                        break;
                    case HELP:
                        hideHelpView();
                        break;
                    case MOVIES:
                    case CATEGORIES:
                        return super.onKeyDown(keyCode, event);
                    case LOCK_CAT:
                        // Falls out of the inner switch to the shared return true; a currentView
                        // value with no case here also consumes Back.
                        closeLockCategory();

                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void SearchMoviesCliced(MoviesModel movie) {
        ShowMoveInfo(movie);
    }

    /**
     * Same favorite toggle as MoviesLongCliced, but it refreshes the row in the search adapter
     * instead of the main grid.
     */
    @Override
    public void SearchMoviesLongCliced(MoviesModel movie, int position) {
        if (movie.getFavorite() == 1) {
            viewModel.RemoveMovieFromFavorites(movie);
        } else {
            AddFavoriteDialog.newInstance("movies", fav_cat_id -> {
                MDToast.makeText(this, "move added to favorite", Toast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                movie.setFav_cat_id(fav_cat_id);
                viewModel.AddMovieToFavorites(movie);
                adapterMoviesSearch.notifyItemChanged(position);
            }).show(getSupportFragmentManager(), null);
        }
        adapterMoviesSearch.notifyItemChanged(position);
    }

    /**
     * Hides the movie views and shows the settings panel with focus on the help entry. The reboot
     * checkbox is ticked only when the stored reboot preference equals 1.
     */
    void showCustomizeSettings() {
        hideMovies();
        customizeSettingsView.setVisibility(View.VISIBLE);
        img_filter_movies.setVisibility(View.GONE);
        tv_help.requestFocus();
        if (helper.getReboot() == 1) {
            checkboxReboot.setChecked(true);
        } else {
            checkboxReboot.setChecked(false);
        }
        currentView = CUSTOMIZE_SETTINGS;
    }

    /**
     * Leaves the filter icon alone; each caller decides its visibility.
     */
    private void hideMovies() {
        rv_MoviesCategories.setVisibility(View.GONE);
        linearMoviesSearch.setVisibility(View.GONE);
        rv_Movies.setVisibility(View.GONE);
    }

    /**
     * The filter icon is set to GONE, but showMovies makes it visible again, so after this call it
     * is visible.
     */
    private void hideCustomizeSettings() {
        currentView = CATEGORIES;
        customizeSettingsView.setVisibility(View.GONE);
        img_filter_movies.setVisibility(View.GONE);
        showMovies();
    }

    /**
     * Opens the app's store listing through the store-app URI; if no activity can handle that, the
     * ActivityNotFoundException falls back to the web address of the same listing.
     */
    @OnClick(R.id.tv_update_app)
    void updateApp() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Clears stored preferences and the local database before opening Login with the fromActivity
     * extra; finish removes this screen from the back stack.
     */
    @OnClick(R.id.tv_signOut)
    void SignOut() {
        helper.clear();
        viewModel.clearDatabase();
        Intent i = new Intent(MoviesActivity.this, Login.class);
        i.putExtra("fromActivity", true);
        startActivity(i);
        finish();
    }


    /**
     * Creates the folder under the public Downloads directory if it is missing and only continues
     * if it exists or was created. It then offers a chooser for a GET_CONTENT intent with the
     * folder's file URI and a CSV type.
     */
    void openRecordFile() {
        File videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Orbit Media");

        if (videoDir.exists() || videoDir.mkdirs()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            Uri uri = Uri.fromFile(videoDir);
            intent.setDataAndType(uri, "text/csv");
            startActivity(Intent.createChooser(intent, "Open folder"));
        }

    }

    @OnClick(R.id.tv_help)
    void showHelp() {
        showHelpView();
    }

    /**
     * Fills the help panel from preferences, the stored credentials and Build values, and sets
     * currentView so Back returns to settings.
     */
    private void showHelpView() {
        help_View.setVisibility(View.VISIBLE);
        currentView = HELP;
        tv_activationCode.setText(helper.getActivationCode());
        tv_App_Version.setText("1.2.6");
        tv_userName.setText(userName);
        tv_password.setText(password);
        tv_macAddress.setText(mac);
        String exp_date = helper.getExpirationDate();
        // The expiration value is stored as a string of seconds; a missing value leaves the date
        // field unchanged, and a non-numeric one makes Long.parseLong throw NumberFormatException.
        if (exp_date != null) {
            long aLong = Long.parseLong(exp_date);
            tv_Date.setText(getDateCurrentTimeZone(aLong));
        }


        String os_Version = Build.MODEL + " - " + Build.VERSION.RELEASE;
        tv_OS_Version.setText(os_Version);

        String device = Build.MANUFACTURER;
        tv_device.setText(device);


    }

    /**
     * Returns to the settings panel; focus is requested on the panel and then moved to the help
     * entry that opened it.
     */
    private void hideHelpView() {
        help_View.setVisibility(View.GONE);
        currentView = CUSTOMIZE_SETTINGS;
        customizeSettingsView.requestFocus() ;
        tv_help.requestFocus();
    }

    /**
     * Converts a seconds timestamp to milliseconds (1,000 s becomes 1,000,000 ms), adds the
     * default time zone's offset at that instant, then formats the result as year-month-day with
     * an English locale, so the digits are ASCII.
     */
    private String getDateCurrentTimeZone(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeInMillis(timestamp * 1000);
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        return sdf.format(calendar.getTime());
    }

    /**
     * Key 0 while in the grid toggles the favorite state of the focused movie, passing its index
     * in the shared list as the row to refresh.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e("medo", "keyUp");
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                if (currentView.equals(MOVIES)) {
                    if (currentMovieFocused != null)
                        MoviesLongCliced(currentMovieFocused, movies.indexOf(currentMovieFocused));
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 200 dp gives 400.5 and becomes 400; at density
     * 1.5, 5 dp gives 7.5 plus 0.5, which becomes 8.
     */
    private int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a one-target spotlight anchored on the filter icon, with an inflated overlay. Tapping
     * the overlay, or pressing any key in onKeyDown, finishes it and records the preference so
     * onCreate does not show it again.
     */
    private void showSpotlight() {

        List<Target> targets = new ArrayList<>();

        FrameLayout frameLayout = new FrameLayout(this);
        View itemView = getLayoutInflater().inflate(R.layout.layout_target_cagegories, frameLayout);

        Target target = new Target.Builder()
                .setAnchor(img_filter_movies)
                .setOverlay(itemView)
                .build();
        targets.add(target);

        spotlight = new Spotlight.Builder(this)
                .setTargets(targets)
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
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (spotlight != null) {
                    spotlight.finish();
                    spotlight = null;
                }
                helper.setFilterOpened(true);

            }
        });
        spotlight.start();
    }

    /**
     * Loads the stored categories on a worker thread, wraps them in a new lock-mode adapter and
     * shows the lock list panel in place of settings. isLockMode keeps category LiveData updates
     * from auto-selecting while the panel is open.
     */
    private void OpenLockCategory() {
        new Thread() {
            @Override
            public void run() {
                List<MoviesCategoriesModel> lockCategories = viewModel.getCategory();
                // This drops the first stored category before building the lock list. It needs the
                // list to be non-empty.
                lockCategories.remove(0);
                // This replaces the main category adapter field while the lock list is open;
                // closeLockCategory gives it back the adapter rv_MoviesCategories shows.
                adapterMoviesCategories = new AdapterMoviesCategories(MoviesActivity.this, lockCategories, MoviesActivity.this);
                runOnUiThread(() -> {
                    customizeSettingsView.setVisibility(View.GONE);
                    currentView = LOCK_CAT;
                    rv_categoryS.setLayoutManager(new LinearLayoutManager(MoviesActivity.this));
                    rv_categoryS.setHasFixedSize(true);
                    rv_categoryS.setAdapter(adapterMoviesCategories);
                    isLockMode = true;
                    adapterMoviesCategories.setLockMode(true);
                    adapterMoviesCategories.notifyDataSetChanged();
                    categoryLayoutMenu.setVisibility(View.VISIBLE);
                    rv_categoryS.requestFocus();
                    img_filter_movies.setVisibility(View.GONE);
                });
            }
        }.start();


    }

    /**
     * Restores the field to the adapter attached to rv_MoviesCategories before returning to
     * settings, so later adapter calls reach the main list again; focus goes back to the lock
     * entry.
     */
    private void closeLockCategory() {
        categoryLayoutMenu.setVisibility(View.GONE);
        isLockMode = false;
        adapterMoviesCategories = (AdapterMoviesCategories) rv_MoviesCategories.getAdapter();
        showCustomizeSettings();
        tv_lock_category.requestFocus();
    }

    /**
     * A lock flag of 1 means the category is unlocked, otherwise it is locked. Both branches keep
     * the list at the same position and refresh it.
     */
    @Override
    public void LockCategory(MoviesCategoriesModel category, int position) {
        if (category.getIsLocked() == 1) {
            viewModel.RemoveCategoryFromLocked(category);
            adapterMoviesCategories.setScrollToPosition(position);
            adapterMoviesCategories.notifyDataSetChanged();
        } else {
            viewModel.AddCategoryFromLocked(category);
            adapterMoviesCategories.setScrollToPosition(position);
            adapterMoviesCategories.notifyDataSetChanged();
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
     * The dialog accepts the entered text only if it is non-empty, at least 3 characters and equal
     * to the stored lock password; for example "ab" is rejected on length. Success opens the lock
     * list and closes the dialog. Close cancels without changes.
     */
    private void openPasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(MoviesActivity.this);
        View view;
        if (device_type.equals("mobile")) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);

        }
        AlertDialog dialog = new AlertDialog.Builder(MoviesActivity.this)
                .setView(view).create();
        dialog.setOnShowListener(dialogInterface -> {
            EditText et_pass = view.findViewById(R.id.et_pass);
            TextView tv_close = view.findViewById(R.id.tv_close);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            et_pass.requestFocus();
            if (!device_type.equals("mobile")) {
                // On non-mobile devices the window is widened to 450 dp; this only works once the
                // dialog is showing.
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            tv_ok.setOnClickListener(v -> {
                boolean flag = true;
                if (et_pass.getText().toString().length() == 0) {
                    et_pass.setError("please write password");
                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (et_pass.getText().toString().length() < 3) {
                    et_pass.setError("please write password");
                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (!helper.getPassLock().equals(et_pass.getText().toString())) {
                    et_pass.setError("wrong password");
                    Toast.makeText(this, "wrong password", Toast.LENGTH_SHORT).show();
                    flag = false;
                }

                if (flag) {
                    OpenLockCategory();
                    dialog.dismiss();
                }
            });
            tv_close.setOnClickListener(v -> {
                dialogInterface.cancel();
            });
        });
        dialog.show();
    }

    /**
     * Reuses the password dialog layout, relabels it and reveals the new and confirm fields. The
     * checks run in order, and the first failure stops with its message: the old password must be
     * non-empty, at least 3 characters and match the stored one, the new one must be at least 3
     * characters, and the confirmation must equal it. Only then is the new lock password saved.
     */
    private void openChangePasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(MoviesActivity.this);
        View view;
        if (device_type.equals("mobile")) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);

        }
        AlertDialog dialog = new AlertDialog.Builder(MoviesActivity.this)
                .setView(view).create();
        dialog.setOnShowListener(dialogInterface -> {
            TextView text_header = view.findViewById(R.id.text_header);
            EditText et_pass = view.findViewById(R.id.et_pass);
            EditText et_new_pass = view.findViewById(R.id.et_new_pass);
            EditText et_confirm_pass = view.findViewById(R.id.et_confirm_pass);
            TextView tv_close = view.findViewById(R.id.tv_close);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            text_header.setText("Change password");
            et_pass.setHint("Old Password");
            et_new_pass.setVisibility(View.VISIBLE);
            et_confirm_pass.setVisibility(View.VISIBLE);
            et_pass.requestFocus();
            if (!device_type.equals("mobile")) {
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            tv_ok.setOnClickListener(v -> {
                boolean flag = true;
                if (et_pass.getText().toString().length() == 0) {
                    et_pass.setError("please write password");
                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (et_pass.getText().toString().length() < 3) {
                    et_pass.setError("please write password");
                    Toast.makeText(this, "please write password", Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (!helper.getPassLock().equals(et_pass.getText().toString())) {
                    et_pass.setError("wrong password");
                    Toast.makeText(this, "wrong password", Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (et_new_pass.getText().length() < 3) {
                    et_new_pass.setError("The new password must be at least four letters");
                    Toast.makeText(this, "The new password must be at least four letters", Toast.LENGTH_LONG).show();
                    flag = false;
                } else if (!et_new_pass.getText().toString().equals(et_confirm_pass.getText().toString())) {
                    et_confirm_pass.setError("The password is not match");
                    Toast.makeText(this, "The password is not match", Toast.LENGTH_LONG).show();
                    flag = false;
                }

                if (flag) {
                    helper.setPassLock(et_new_pass.getText().toString());
                    Toast.makeText(this, "Password successfully changed", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            });
            tv_close.setOnClickListener(v -> {
                dialogInterface.cancel();
            });
        });
        dialog.show();
    }

    /**
     * Opens the payment page in a browser, with the stored activation code appended as the
     * activecode query parameter.
     */
    @OnClick(R.id.tv_buy)
    void buy() {
        String url = "http://orbitmedia.example/paydone.php?activecode="+helper.getActivationCode();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
