/*
 * Home screen with four tabs and a settings icon whose highlight follows a five-page ViewPager.
 * Focus on a tab, or a click on it, moves the pager, and every page change re-tints the tabs
 * through homeBtnFocus. Pages 0 to 4 are movies, series, live, last updates and settings, and a
 * second click on a tab whose page is already showing opens that section's activity. onCreate
 * picks a phone or TV layout, binds views, reads account values from the shared PreferencesHelper
 * and fills the clock and expiry labels. A receiver registered in onStart and removed in onStop
 * refreshes the clock, and onCreate ends by launching the live screen and finishing itself.
 */
package app.quamedex.com.ui.choose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.lastUpdate.LastUpdateActivity;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;
import app.quamedex.com.ui.login.Login;
import app.quamedex.com.ui.vod.movies.MoviesActivity;
import app.quamedex.com.ui.vod.series.SeriesActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NewChoose extends AppCompatActivity implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Values written to DeviceType by onCreate to record which layout was inflated.
     */
    public static final String MOBILE = "mobile", TV = "tv";
    private static final String CHOOSE = "choose", CUSTOMIZE_SETTINGS = "customize_settings", HELP = "help";
    public String DeviceType;
    VpAdapter adapter;
    @BindView(R.id.liveLayout)
    ConstraintLayout liveLayout;
    @BindView(R.id.liveImg)
    ImageView liveImg;
    @BindView(R.id.liveText)
    TextView liveText;
    @BindView(R.id.vodLayout)
    ConstraintLayout vodLayout;
    @BindView(R.id.vodImg)
    ImageView vodImg;
    @BindView(R.id.vodText)
    TextView vodText;
    @BindView(R.id.seriesLayout)
    ConstraintLayout seriesLayout;
    @BindView(R.id.seriesImg)
    ImageView seriesImg;
    @BindView(R.id.seriesText)
    TextView seriesText;
    @BindView(R.id.lastUpdateLayout)
    ConstraintLayout lastUpdateLayout;
    @BindView(R.id.lastUpdateImg)
    ImageView lastUpdateImg;
    @BindView(R.id.lastUpdateText)
    TextView lastUpdateText;
    @BindView(R.id.liveLine)
    ImageView liveLine;
    @BindView(R.id.vodLine)
    ImageView vodLine;
    @BindView(R.id.seriesLine)
    ImageView seriesLine;
    @BindView(R.id.lastUpdateLine)
    ImageView lastUpdateLine;
    @BindView(R.id.img_setting)
    ImageView imgSettings;
    @BindView(R.id.expireDateTv)
    TextView expireDateTv;
    @BindView(R.id.chooseVp)
    ViewPager chooseVp;
    @BindView(R.id.chooseHeader)
    ConstraintLayout chooseHeader;
    @BindView(R.id.chooseBody)
    ConstraintLayout chooseBody;
    @BindView(R.id.chooseFooter)
    ConstraintLayout chooseFooter;
    @BindView(R.id.currentDateTv)
    TextView currentDateTv;
    @BindView(R.id.currentTimeTv)
    TextView currentTimeTv;
    BroadcastReceiver _broadcastReceiver;
    private String userName, password, mac;
    private PreferencesHelper helper;
    /**
     * A 12-hour clock with no AM/PM marker, so 14:05 shows as 02:05; the English locale keeps
     * digits and month names in English whatever the device language.
     */
    private final SimpleDateFormat _sdfWatchTime = new SimpleDateFormat("hh:mm", new Locale("en"));
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("en"));
    private String currentView = CHOOSE;
    private ArrayList<LiveCategoryModel> categories = new ArrayList<>();
    ChooseViewModel viewModel;

    @Override
    protected void onStart() {
        super.onStart();

        hideSystemUI();

        // A new receiver is built on each start; the system sends ACTION_TIME_TICK once a minute,
        // so the time and date labels refresh at each minute boundary.
        _broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context ctx, Intent intent) {
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    currentTimeTv.setText(_sdfWatchTime.format(new Date()));
                    currentDateTv.setText(dateFormat.format(new Date()));
                }
            }
        };

        registerReceiver(_broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart so the receiver is not left registered while the
        // activity is stopped.
        if (_broadcastReceiver != null)
            unregisterReceiver(_broadcastReceiver);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The phone type selects the phone layout; the phone branch also highlights tab 0 right
        // away, while the TV branch relies on the focus request in setFocus.
        if (ZalApp.getDeviceType(this) == Constants.DEVICE_TYPE_PHONE) {
            setContentView(R.layout.activity_new_choose_phone);
            ButterKnife.bind(this);
            homeBtnFocus(0);
            DeviceType = MOBILE;
        } else {
            setContentView(R.layout.activity_new_choose);
            ButterKnife.bind(this);
            DeviceType = TV;
        }

        // The order matters: helper must be set before setDefaultPassword and setExpireDate read
        // it, and ButterKnife must have bound the views before any of these setup calls touch
        // them.
        helper = ZalApp.getPreferencesHelper();
        viewModel = ViewModelProviders.of(this).get(ChooseViewModel.class);
        setFocus();
        setOnClick();
        setUpVp();
        setDefaultPassword();
        setExpireDate();
        setCurrentDate();

        // The live screen is started, and then this activity finishes, right after setup, so this
        // screen closes as soon as onCreate completes.
        startApp();
    }

    private void startApp() {
        startActivity(new Intent(this, NewLiveActivity.class));
        finish();
    }

    private void setCurrentDate() {
        currentTimeTv.setText(_sdfWatchTime.format(new Date()));
        currentDateTv.setText(dateFormat.format(new Date()));
    }

    /**
     * The stored value is parsed as epoch seconds; a null leaves the label as laid out, while a
     * non-numeric string makes parseLong throw NumberFormatException.
     */
    private void setExpireDate() {
        String exp_date = helper.getExpirationDate();
        if (exp_date != null) {
            long exp = Long.parseLong(exp_date);
            expireDateTv.setText(getDateCurrentTimeZone(exp));
        }
    }

    private void setDefaultPassword() {
        userName = helper.getUserName();
        password = helper.getPassword();
        mac = helper.getMAC();
        // Seeds the lock code only when none is stored, so a code saved earlier survives later
        // launches.
        if (helper.getPassLock() == null) helper.setPassLock("0000");
    }


    private void setUpVp() {
        adapter = new VpAdapter(getSupportFragmentManager(), VpAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        chooseVp.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every page attached, so moving between tabs does not
        // recreate a fragment; the adapter's behaviour flag still resumes only the page on screen.
        chooseVp.setOffscreenPageLimit(4);
        chooseVp.setPageTransformer(true, new ZoomOutPageTransformer());

        // Swap the pager's internal scroller to control the page change speed
        try {
            // ViewPager keeps its scroller in a private field named mScroller; if the lookup or
            // assignment fails, the exception is swallowed and the default scroller stays, which
            // only changes the animation speed.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(chooseVp, new FixedSpeedScroller(this));
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }


        chooseVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int currentItem) {

                // Each selection, whether it comes from a swipe, a focus change or a click,
                // re-tints the whole tab row to match the page.
                homeBtnFocus(currentItem);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Greys every tab and the settings icon first, then accents only the one for currentItem, so
     * one at most is highlighted; for a tab, the highlight also calls setCurrentItem(currentItem).
     * For example, currentItem 1 greys all four tabs and accents series. Values outside 0 to 4
     * leave everything grey.
     */
    void homeBtnFocus(int currentItem) {
        focusView(liveImg, liveText, liveLine, false, currentItem);
        focusView(vodImg, vodText, vodLine, false, currentItem);
        focusView(seriesImg, seriesText, seriesLine, false, currentItem);
        focusView(lastUpdateImg, lastUpdateText, lastUpdateLine, false, currentItem);
        imageFocus(imgSettings, false);
        switch (currentItem) {
            case 0:
                focusView(vodImg, vodText, vodLine, true, currentItem);
                break;
            case 1:
                focusView(seriesImg, seriesText, seriesLine, true, currentItem);
                break;
            case 2:
                focusView(liveImg, liveText, liveLine, true, currentItem);
                break;
            case 3:
                focusView(lastUpdateImg, lastUpdateText, lastUpdateLine, true, currentItem);
                break;
            case 4:
                imageFocus(imgSettings, true);
                setCurrentViewPagerItem(4);
                break;
        }
    }

    private void setFocus() {
        liveLayout.setOnFocusChangeListener(this);
        vodLayout.setOnFocusChangeListener(this);
        seriesLayout.setOnFocusChangeListener(this);
        lastUpdateLayout.setOnFocusChangeListener(this);
        imgSettings.setOnFocusChangeListener(this);
        vodLayout.requestFocus();
    }

    private void setOnClick() {
        liveLayout.setOnClickListener(this);
        vodLayout.setOnClickListener(this);
        seriesLayout.setOnClickListener(this);
        lastUpdateLayout.setOnClickListener(this);
        imgSettings.setOnClickListener(this);
    }

    /**
     * Accents or greys one tab's icon and label and shows or hides its underline; only the focused
     * branch moves the pager to position, logging any exception instead of throwing it. The
     * unfocused branch ignores position.
     */
    private void focusView(ImageView imageView, TextView textView, ImageView lineView, Boolean isFocused, int position) {
        if (isFocused) {
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
            textView.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
            lineView.setVisibility(View.VISIBLE);
            try {
                chooseVp.setCurrentItem(position, true);
            } catch (Exception e) {
                Log.e("Exception", String.valueOf(e.getMessage()));
            }
        } else {
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorGrayLight)));
            textView.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorGrayLight)));
            lineView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The settings icon's counterpart of focusView: it has only a tint, no label or underline, and
     * does not move the pager itself.
     */
    private void imageFocus(ImageView imageView, Boolean isFocused) {
        if (isFocused) {
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
        } else {
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorGrayLight)));
        }
    }

    @Override
    public void onFocusChange(View view, boolean isFoucsed) {
        // Only gaining focus is handled; the tab that lost focus is greyed by homeBtnFocus once
        // the resulting page change fires onPageSelected.
        if (isFoucsed)
            switch (view.getId()) {
                case R.id.img_setting:
                    imageFocus(imgSettings, isFoucsed);
                    setCurrentViewPagerItem(4);
                    break;
                case R.id.lastUpdateLayout:
                    focusView(lastUpdateImg, lastUpdateText, lastUpdateLine, isFoucsed, 3);
                    break;
                case R.id.liveLayout:
                    focusView(liveImg, liveText, liveLine, isFoucsed, 2);
                    break;
                case R.id.seriesLayout:
                    focusView(seriesImg, seriesText, seriesLine, isFoucsed, 1);
                    break;
                case R.id.vodLayout:
                    focusView(vodImg, vodText, vodLine, isFoucsed, 0);
                    break;
            }
    }

    @Override
    public void onClick(View view) {
        // Clicking a tab whose page is not showing just selects that page; clicking it again while
        // its page is current opens its activity. For example, on page 0 a click on series moves
        // to page 1, and a second click starts SeriesActivity. Settings only selects page 4.
        switch (view.getId()) {
            case R.id.img_setting:
                setCurrentViewPagerItem(4);
                break;
            case R.id.lastUpdateLayout:
                if (getCurrentViewPagerItem() == 3)
                    goToLastUpdates();
                else
                    setCurrentViewPagerItem(3);
                break;
            case R.id.liveLayout:
                if (getCurrentViewPagerItem() == 2)
                    goToLive();
                else
                    setCurrentViewPagerItem(2);
                break;
            case R.id.seriesLayout:
                if (getCurrentViewPagerItem() == 1)
                    goToSeries();
                else
                    setCurrentViewPagerItem(1);
                break;
            case R.id.vodLayout:
                if (getCurrentViewPagerItem() == 0)
                    goToMovies();
                else
                    setCurrentViewPagerItem(0);
                break;

        }
    }

    private int getCurrentViewPagerItem() {
        return chooseVp.getCurrentItem();
    }

    private void setCurrentViewPagerItem(int item) {
        chooseVp.setCurrentItem(item, true);
    }

    private void goToLive() {
        startActivity(new Intent(NewChoose.this, NewLiveActivity.class));
    }


    private void goToMovies() {
        startActivity(new Intent(NewChoose.this, MoviesActivity.class));

    }

    private void goToSeries() {
        startActivity(new Intent(NewChoose.this, SeriesActivity.class));
    }

    private void goToLastUpdates() {
        startActivity(new Intent(NewChoose.this, LastUpdateActivity.class));
    }

    /**
     * Multiplies the seconds by 1000, so 86400 becomes 86400000 ms, then adds the default zone's
     * offset at that instant before formatting with the "dd MMMM yyyy" pattern.
     */
    private String getDateCurrentTimeZone(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        TimeZone tz = TimeZone.getDefault();
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
        return dateFormat.format(calendar.getTime());
    }

    private void hideSystemUI() {


        // Set the sticky immersive flag.
        // Keep the layout stable and let it extend under the navigation bar
        // so that the content doesn't resize when the system bars hide and show.
        // Hide the nav bar and status bar
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_LOW_PROFILE

                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                        | View.SYSTEM_UI_FLAG_FULLSCREEN

                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    /**
     * Clears the stored preferences and, through the view model, the database, then opens Login
     * with the fromActivity extra set and finishes, so Back does not return to this screen.
     */
    public void SignOut() {
        helper.clear();
        viewModel.clearDatabase();
        Intent intent = new Intent(this, Login.class);
        intent.putExtra("fromActivity", true);
        startActivity(intent);
        finish();
    }
}
