/*
 * Shows a screen for locking and unlocking the categories of three content types (live, movies,
 * series). Each type tile carries its type string as a tag. When a tile gains focus or is clicked,
 * the view model is asked for that type's categories, and the result refills a list that the
 * recycler adapter shares. When the user toggles a row, the adapter calls back into LockCategory,
 * which hands the change to the view model to write to the database. D-pad up and down keys also
 * adjust whether the three tiles can take focus.
 */
package app.quamedex.com.ui.lockCateogries;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.data.model.LockCategoriesModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;

public class LockCategoriesActivity extends AppCompatActivity implements AdapterLockCategories.ICategoriesCallback {
    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;

    @BindView(R.id.linearLive)
    LinearLayout linearLive;
    @BindView(R.id.liveImage)
    ImageView liveImage;
    @BindView(R.id.liveText)
    TextView liveText;

    @BindView(R.id.linearMovies)
    LinearLayout linearMovies;
    @BindView(R.id.moviesImage)
    ImageView moviesImage;
    @BindView(R.id.moviesText)
    TextView moviesText;

    @BindView(R.id.linearSeries)
    LinearLayout linearSeries;
    @BindView(R.id.seriesImage)
    ImageView seriesImage;
    @BindView(R.id.seriesText)
    TextView seriesText;

    @BindView(R.id.iconsLayout)
    LinearLayout iconsLayout;
    @BindView(R.id.last_update_title)
    TextView last_update_title;
    @BindView(R.id.lock_category_rv)
    RecyclerView lock_category_rv;

    private LockCategoriesViewModel viewModel;
    private ArrayList<LockCategoriesModel> categories = new ArrayList<>();
    private AdapterLockCategories adapterLockCategories;

    PreferencesHelper helper;
    String userName, password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets and TVs get the TV layout and phones the phone layout. Both layouts must contain
        // every view bound below.
        switch (app.quamedex.com.ZalApp.getDeviceType(LockCategoriesActivity.this)) {
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                setContentView(R.layout.activity_lock_categories_tv);
                break;

            case Constants.DEVICE_TYPE_PHONE:
                setContentView(R.layout.activity_lock_categories_phone);
        }
        // Binding must follow setContentView, because the binder looks views up in the window's
        // decor view. Any id missing from the chosen layout would fail here.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(LockCategoriesViewModel.class);

        linearSeries.setFocusable(true);
        linearSeries.setFocusableInTouchMode(true);
        linearLive.setFocusable(true);
        linearLive.setFocusableInTouchMode(true);
        linearMovies.setFocusable(true);
        linearMovies.setFocusableInTouchMode(true);

        helper = app.quamedex.com.ZalApp.getPreferencesHelper();
        userName = helper.getUserName();
        password = helper.getPassword();
        // The spinner is shown up front because the first load is triggered by requestFocus below,
        // and onLockCategoriesResponse hides it again.
        loginLoadingView.setVisibility(View.VISIBLE);

        // The adapter holds the same categories list instance that onLockCategoriesResponse clears
        // and refills, so rows change only through that list plus notifyDataSetChanged.
        adapterLockCategories = new AdapterLockCategories(this, categories,0, this);
        lock_category_rv.setAdapter(adapterLockCategories);

        // The tags must be set before any focus or click can fire, because both listeners call
        // view.getTag().toString() and a null tag would throw.
        linearLive.setTag(viewModel.Live);
        linearMovies.setTag(viewModel.Movies);
        linearSeries.setTag(viewModel.Series);
        // The listeners are attached before linearLive.requestFocus(), so that focus request
        // triggers the first load, which is the live categories.
        setTypeFocus(linearLive, liveImage, liveText);
        setTypeFocus(linearMovies, moviesImage, moviesText);
        setTypeFocus(linearSeries, seriesImage, seriesText);

        linearLive.requestFocus();
        // The title is built as two HTML font spans: "Lock" in white and "Categories" in the
        // primary color, joined by a space and parsed with Html.fromHtml.
        String coloredTitle = getColoredSpanned("Lock", "#FFFFFF");
        String coloredCategories = getColoredSpanned("Categories", String.valueOf(getResources().getColor(R.color.colorPrimary)));
        last_update_title.setText(Html.fromHtml(coloredTitle + " " + coloredCategories));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View currentFocus = getCurrentFocus();
        // For vertical D-pad moves, the three tiles become non-focusable while the focused view
        // has the id linear_series_category_item, and focusable otherwise. Any other key makes all
        // three focusable again. Either way the default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (currentFocus != null) {
                linearSeries.setFocusable(currentFocus.getId() != R.id.linear_series_category_item);
                linearSeries.setFocusableInTouchMode(currentFocus.getId() != R.id.linear_series_category_item);

                linearLive.setFocusable(currentFocus.getId() != R.id.linear_series_category_item);
                linearLive.setFocusableInTouchMode(currentFocus.getId() != R.id.linear_series_category_item);

                linearMovies.setFocusable(currentFocus.getId() != R.id.linear_series_category_item);
                linearMovies.setFocusableInTouchMode(!(currentFocus.getId() == R.id.linear_series_category_item));
            }
        } else {
            linearSeries.setFocusable(true);
            linearSeries.setFocusableInTouchMode(true);
            linearLive.setFocusable(true);
            linearLive.setFocusableInTouchMode(true);
            linearMovies.setFocusable(true);
            linearMovies.setFocusableInTouchMode(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps the text in a font tag, so for ("Lock", "#FFFFFF") it returns <font
     * color=#FFFFFF>Lock</font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }


    /**
     * The shared list is cleared first, so an earlier type's rows never mix with the new ones, and
     * the adapter is told at once, so the list never shows rows the data no longer has. An empty
     * result also shows a toast.
     */
    private void onLockCategoriesResponse(List<LockCategoriesModel> lockCategoriesModels) {
        // The spinner is hidden on every response, including an empty one.
        loginLoadingView.setVisibility(View.GONE);
        categories.clear();
        if (lockCategoriesModels.size() > 0) {
            categories.addAll(lockCategoriesModels);
        } else
            MDToast.makeText(this, "Empty Categories", Toast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
        adapterLockCategories.notifyDataSetChanged();
    }

    private void setTypeFocus(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        // Only focus gain triggers a load. Each load observes a fresh LiveData that already holds
        // its list, so the response arrives as soon as the activity is started.
        linearLayout.setOnFocusChangeListener((view, b) -> {
            if (b) {
                loginLoadingView.setVisibility(View.VISIBLE);
                viewModel.getCategories(view.getTag().toString()).observe(LockCategoriesActivity.this, this::onLockCategoriesResponse);
            }
        });

        // A click reloads the same type even when its tile already has focus, so the list can be
        // refreshed without moving focus.
        linearLayout.setOnClickListener(view -> {
            loginLoadingView.setVisibility(View.VISIBLE);
            viewModel.getCategories(view.getTag().toString()).observe(LockCategoriesActivity.this, this::onLockCategoriesResponse);
        });
    }
    @Override
    public void LockCategory(LockCategoriesModel model, int position, String type) {
        // An isLocked of 1 writes the category as locked. Any other value writes it as unlocked.
        // The write runs in the background and does not refresh the list.
        if(model.getIsLocked()==1)
            viewModel.addCategoryFromLocked(model,type);
        else
            viewModel.removeCategoryFromLocked(model,type);

    }

}
