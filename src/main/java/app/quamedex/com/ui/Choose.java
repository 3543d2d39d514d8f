/*
 * Runs the home screen, where tiles open the live, movie, series and last-update screens, and
 * where a settings panel, a help panel and a locked-category list are all shown inside this one
 * activity. The string field currentView records which panel is showing: click handlers set it,
 * and onKeyDown reads it so that Back steps from the category list to settings, from help to
 * settings, and from settings to the tiles. ChooseViewModel supplies the category list and three
 * content counts through LiveData observed in onCreate. A preferences helper holds the user
 * details, scale mode, reboot flag and the category lock password that the dialogs check and
 * change. A time-tick receiver registered in onStart and removed in onStop keeps the clock text
 * current.
 */
package app.quamedex.com.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.RecordedVideos;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.lastUpdate.LastUpdateActivity;
import app.quamedex.com.ui.live.activity.LiveActivity;
import app.quamedex.com.ui.live.subMenu.AdapterCategories;
import app.quamedex.com.ui.login.Login;
import app.quamedex.com.ui.recordedVideos.AdapterRecords;
import app.quamedex.com.ui.vod.ExoPlayerActivity;
import app.quamedex.com.ui.vod.movies.MoviesActivity;
import app.quamedex.com.ui.vod.series.SeriesActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as its own callback for the category adapter and the recordings adapter, so list events
 * come back into this activity; several of those callbacks have empty bodies here.
 */
public class Choose extends AppCompatActivity implements AdapterCategories.ICategoriesCallback  ,AdapterRecords.RecordsCallback{

    @BindView(R.id.count_live)
    TextView count_live;
    @BindView(R.id.count_series)
    TextView count_series;
    @BindView(R.id.count_vod)
    TextView count_vod;
    @BindView(R.id.chooseFr)
    FrameLayout chooseFr;
    @BindView(R.id.linearSeries)
    ConstraintLayout series;
    @BindView(R.id.linearReboot)
    LinearLayout linearReboot;
    @BindView(R.id.linearClearDisk)
    LinearLayout linearClearDisk;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_OS_Version)
    TextView tv_OS_Version;
    @BindView(R.id.linearShowEPG)
    LinearLayout linearShowEPG;
    @BindView(R.id.tv_App_Version)
    TextView tv_App_Version;
    @BindView(R.id.linearAspectRatio)
    LinearLayout linearAspectRatio;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_macAddress)
    TextView tv_macAddress;
    @BindView(R.id.help_View)
    ConstraintLayout help_View;
    @BindView(R.id.linearLive)
    ConstraintLayout live;
    @BindView(R.id.linearMovies)
    ConstraintLayout movies;

    @BindView(R.id.categoryLayoutMenu)
    ConstraintLayout categoryLayoutMenu;
    @BindView(R.id.customizeSettingsView)
    ConstraintLayout customizeSettingsView;
    @BindView(R.id.checkboxReboot)
    CheckBox checkboxReboot;
    @BindView(R.id.checkboxEPG)
    CheckBox checkboxEPG;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.tv_expireDate)
    TextView tv_expireDate;
    @BindView(R.id.tv_lock_category)
    TextView tv_lock_category;
    @BindView(R.id.linearLastUpdate)
    ConstraintLayout lastUpdate;
    @BindView(R.id.linearInfo)
    ConstraintLayout info;
    @BindView(R.id.first_layout_help)
    LinearLayout first_layout_help;
    @BindView(R.id.rv_categorySubMenu)
    RecyclerView rv_categoryS;
    @BindView(R.id.tv_buy)
    TextView tv_buy;

    private AdapterCategories adapterCat;
    private RecyclerView.LayoutManager layoutManagerCat;
    private AdapterRecords adapterRecords;

    /**
     * The adapter is built around this same list object in onCreate, so new data must be written
     * into it with clear and addAll rather than by assigning a new list, or the adapter would keep
     * showing the old one.
     */
    private ArrayList<LiveCategoryModel> categories = new ArrayList<>();

    private LiveCategoryModel oOldCategory, oNewCategory;
    private int oOldCategoryP, oNewCategoryP;
    /**
     * Holds one of the four panel constants below; onKeyDown switches on it, so every method that
     * shows or hides a panel also updates it.
     */
    private String currentView = CHOOSE;


    ChooseViewModel viewModel;

    /**
     * Uses a 12-hour pattern with no AM/PM marker, so 14:05 is shown as "02:05".
     */
    private final SimpleDateFormat _sdfWatchTime = new SimpleDateFormat("hh:mm",  new Locale("en"));
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("en"));

    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.current_date)
    TextView current_date;

    private PreferencesHelper helper;
    private String userName, password, mac;

    /**
     * These values are compared with switch on strings in onKeyDown, and they are the only values
     * currentView is given in this class.
     */
    private static final String CHOOSE = "choose";
    private static final String CUSTOMIZE_SETTINGS = "customize_settings";
    private static final String SUB_MENU_CAT = "sub_menu_cat";
    private static final String HELP = "help";

    public static final String MOBILE = "mobile";
    public static final String TABLET = "tablet";
    public static final String TV = "tv";

    /**
     * Set only in onCreate; the dialog methods compare it with MOBILE to choose the phone or TV
     * layout and to decide whether to force a 450dp width.
     */
    public String device_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each device class picks its own layout. Any other device type leaves no content
        // view and no device_type, so the view binding and the later device_type.equals calls
        // would fail.
        switch (ZalApp.getDeviceType(this)){
            case Constants.DEVICE_TYPE_PHONE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                device_type = MOBILE;
                setContentView(R.layout.activity_choose_phone);
                break;
            case Constants.DEVICE_TYPE_TABLET:
                device_type = TV;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_choose_tv);
                break;
            case Constants.DEVICE_TYPE_TV:
                device_type = TV;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_choose_tv);
                break;
        }

        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that was just chosen.
        ButterKnife.bind(this);

        // Fills the clock right away, because the time-tick receiver only updates it once the next
        // minute starts.
        current_time.setText(_sdfWatchTime.format(new Date()));
        current_date.setText(dateFormat.format(new Date()));

        viewModel = ViewModelProviders.of(this).get(ChooseViewModel.class);

        // Each observer is tied to this activity's lifecycle, so the callbacks below run only
        // while the activity is started and stop on destroy.
        viewModel.getCategoryLiveData().observe(this, this::onCategoryResponse);
        viewModel.getLiveDataCountLive().observe(this, this::onLiveCount);
        viewModel.getLiveDataCountSeries().observe(this, this::onSeriesCount);
        viewModel.getLiveDataCountVOD().observe(this, this::onVODCount);


        // Vertical
        adapterCat = new AdapterCategories(this, categories, 0, this);
        // The category list is vertical and fixed in size; it stays hidden until showCategories
        // makes its panel visible.
        layoutManagerCat = new LinearLayoutManager(this);
        rv_categoryS.setLayoutManager(layoutManagerCat);
        rv_categoryS.setHasFixedSize(true);
        rv_categoryS.setAdapter(adapterCat);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Full Screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN

        );

        helper = ZalApp.getPreferencesHelper();

        // Gives the category lock a default password on first run, so the password dialogs always
        // have a stored value to compare with.
        if(helper.getPassLock() == null)
            helper.setPassLock("0000");

        userName = helper.getUserName();
        password = helper.getPassword();
        mac = helper.getMAC();


        // Each tile gets its own pair of focus animations, which makes the focused tile stand out
        // on remote-driven screens.
        setAnimation(live);
        setAnimation(movies);
        setAnimation(series);
        setAnimation(lastUpdate);
        setAnimation(info);

        setAnimation(tv_buy);

        // Starts focus on the live tile, so its grow animation runs at once and D-pad navigation
        // has a starting point.
        live.requestFocus();

        String mDate = helper.getExpirationDate();
        if (mDate != null) {
            // The stored expiry is a decimal string of seconds since the epoch; Long.parseLong
            // throws if it holds anything else.
            long unix = Long.parseLong(mDate);
            tv_expireDate.setText(getDateCurrentTimeZone(unix));
        }

        // Counts the series label up from 0 to 1000 over one second; once the series count
        // LiveData emits, setCounter replaces this text with "Done".
        animateCounter(count_series, 1000);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Dialogs and other windows can bring the system bars back, so the fullscreen and
        // hidden-navigation flags are set again whenever the window regains focus.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );

        }


    }


    @OnClick(R.id.linearLive)
    void GoLive() {
        Intent i = new Intent(this, LiveActivity.class);
        startActivity(i);

    }

    @OnClick(R.id.linearMovies)
    void GoMovies() {

        Intent i = new Intent(this, MoviesActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.linearSeries)
    void GoSeries() {
        Intent i = new Intent(this, SeriesActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.linearInfo)
    void showCustomizeSettings() {

        live.setVisibility(View.GONE);
        movies.setVisibility(View.GONE);
        series.setVisibility(View.GONE);

        // Moving to the settings state means a later Back press calls hideCustomizeSettings, which
        // restores the three tiles.
        currentView = CUSTOMIZE_SETTINGS;
        customizeSettingsView.setVisibility(View.VISIBLE);
        tv_help.requestFocus();


        // The stored reboot flag is 1 for on and anything else for off; the checkbox is set to
        // match each time the panel opens.
        int isReboot = helper.getReboot();
        if(isReboot == 1)
            checkboxReboot.setChecked(true);
        else
            checkboxReboot.setChecked(false);
    }

    @OnClick(R.id.linearLastUpdate)
    void GoLastUpdate() {
        Intent i = new Intent(this, LastUpdateActivity.class);
        startActivity(i);
    }

    /**
     * Reverses showCustomizeSettings and returns the Back key handling to the CHOOSE state, where
     * Back leaves the activity.
     */
    private void hideCustomizeSettings() {

        live.setVisibility(View.VISIBLE);
        movies.setVisibility(View.VISIBLE);
        series.setVisibility(View.VISIBLE);

        currentView = CHOOSE;
        customizeSettingsView.setVisibility(View.GONE);
    }

    @OnClick(R.id.linearReboot)
    void reboot() {

        // Flips the stored flag and the checkbox together, so the saved 0/1 value and what the
        // user sees stay in step.
        if(checkboxReboot.isChecked()) {
            helper.setReboot(0);
            checkboxReboot.setChecked(false);

        }else{
            helper.setReboot(1);
            checkboxReboot.setChecked(true);
        }


    }

    @OnClick(R.id.linearShowEPG)
    void showEPG() {

        // Only the checkbox state is flipped here; no preference is written.
        if(checkboxEPG.isChecked()) {
            checkboxEPG.setChecked(false);

        }else{
            checkboxEPG.setChecked(true);

        }


    }

    @OnClick(R.id.linearClearDisk)
    void clearDisk() {

        // Deletes the app cache folder recursively; the Toast appears whatever deleteDir returns,
        // and is skipped only if an exception is thrown, since that is silently swallowed.
        try {
            deleteDir(getCacheDir());
            Toast.makeText(this, "Disk Cleared", Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    // Raises and enlarges the view while it has focus
    private void setAnimation(View v){
        // Builds both animator sets once per view: focus gain scales to 1.2 and lifts by 20 on the
        // Z axis over 200ms, and focus loss returns to scale 1 and Z 0 over the same time.
        ObjectAnimator translationZ = ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, 20f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1.2f);
        translationZ.setDuration(200);
        scaleX.setDuration(200);
        scaleY.setDuration(200);
        ObjectAnimator translationZBack = ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, 0f);
        ObjectAnimator scaleXBack = ObjectAnimator.ofFloat(v, View.SCALE_X, 1f);
        ObjectAnimator scaleYBack = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f);
        translationZBack.setDuration(200);
        scaleXBack.setDuration(200);
        scaleYBack.setDuration(200);
        final AnimatorSet showSet = new AnimatorSet();
        showSet.play(scaleX).with(scaleY).with(translationZ);
        final AnimatorSet hideSet = new AnimatorSet();
        hideSet.play(scaleXBack).with(scaleYBack).with(translationZBack);

        // This replaces any focus listener the view already had, so each view should be passed to
        // setAnimation only once.
        v.setOnFocusChangeListener((v1, hasFocus) -> {
            if (hasFocus){
                showSet.start();
            }else{
                hideSet.start();
            }
        });
    }

    @OnClick(R.id.linearAspectRatio)
    void showAspectRatio() {
        CreateAlertDialogWithRadioButtonGroup();
    }

    AlertDialog aspectRatioDialog;

    public void CreateAlertDialogWithRadioButtonGroup() {

        CharSequence[] values = {" Original - Keep original aspect ratio "
                , " Stretch - stretch video to fit display"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Change Aspect Ratio.");

        String scaleMode = helper.getScaleMode();

        // Any stored mode other than "original" preselects the second option, "stretch";
        // getScaleMode must not return null here, or equals throws.
        int checkedItem = !scaleMode.equals("original") ? 1 : 0;

        builder.setSingleChoiceItems(values, checkedItem, (dialog, item) -> {
            // Item 0 stores "original" and item 1 stores "stretch", which are the same strings the
            // preselection check above reads.
            switch (item) {
                case 0:
                    helper.setScaleMode("original");
                    break;

                case 1:
                    helper.setScaleMode("stretch");
                    break;
            }

            // aspectRatioDialog is assigned before show(), so it is set by the time an item can be
            // clicked.
            aspectRatioDialog.dismiss();
        });


        aspectRatioDialog = builder.create();

        aspectRatioDialog.show();

    }

    @OnClick(R.id.tv_help)
    void showHelp() {
        showHelpView();
    }
    @OnClick(R.id.tv_buy)
    void buy() {


        String apiUrl = "https://payments.example/paydone.php";
        // Adds the stored activation code as a query parameter and hands the address to any app
        // that can view it, usually a browser.
        apiUrl += "?"+"activecode=" + helper.getActivationCode();

        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(apiUrl));
        startActivity(intent);


    }

    private void showHelpView() {

        // Switching to the HELP state makes Back call hideHelpView, which returns to the settings
        // panel.
        help_View.setVisibility(View.VISIBLE);

        currentView = HELP;


        tv_App_Version.setText("1.2.6");

        // Shows the user name, password and MAC that were read from preferences in onCreate, so
        // values changed since then are not reflected here.
        tv_userName.setText(userName);
        tv_password.setText(password);
        tv_macAddress.setText(mac);


        String mDate = helper.getExpirationDate();

        // Same conversion as in onCreate: the stored seconds value is parsed and shown as a
        // yyyy-MM-dd date.
        if(mDate != null){
            long unix = Long.parseLong(mDate);
            tv_Date.setText(getDateCurrentTimeZone(unix));
        }

        tv_OS_Version.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        tv_device.setText(Build.MANUFACTURER);

    }

    private String getDateCurrentTimeZone(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        // Converts seconds to milliseconds and then adds the default zone's offset; with a zero
        // offset, 86400 becomes 1970-01-02 00:00 and formats as "1970-01-02".
        calendar.setTimeInMillis(timestamp * 1000);
        // shift by the local zone offset
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
    }

    /**
     * Returns to the settings state; focus is requested first on the settings container and then
     * on the help entry, so the D-pad resumes where the user left.
     */
    private void hideHelpView() {

        help_View.setVisibility(View.GONE);
        currentView = CUSTOMIZE_SETTINGS;

        customizeSettingsView.requestFocus();
        tv_help.requestFocus();

        hideSystemUI();
    }

    /**
     * Recursively deletes the children of a folder first, because a folder can only be deleted
     * once it is empty; it returns false on the first child that fails, and also for null or for a
     * path that is neither file nor folder.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Reached only after every child was deleted, so the result depends on removing the
            // now-empty folder itself.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @OnClick(R.id.tv_logOut)
    void SignOut() {
        // Clears both the preferences and the local database before returning to login, so the
        // next account starts from empty storage.
        helper.clear();
        viewModel.clearDatabase();

        Intent i = new Intent(this, Login.class);
        startActivity(i);
        // Finishing removes this screen from the back stack, so Back on the login screen does not
        // return here.
        finish();
    }

    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    BroadcastReceiver _broadcastReceiver;

    @Override
    protected void onStart() {
        super.onStart();

        // Hides the system bars each time the activity becomes visible again, because leaving the
        // activity can bring them back.
        hideSystemUI();

        // A new receiver is created on each start; ACTION_TIME_TICK is sent once per minute only
        // to receivers registered at runtime, which is why it is registered here and not in the
        // manifest.
        _broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent it) {
                if (it.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    current_time.setText(_sdfWatchTime.format(new Date()));
                    current_date.setText(dateFormat.format(new Date()));
                }
            }
        };
        // Must be paired with the unregisterReceiver in onStop, since onStart runs again after
        // every stop.
        registerReceiver(_broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        super.onStop();

        // The null check covers a stop that comes before any start has registered a receiver.
        if (_broadcastReceiver != null)
            this.unregisterReceiver(_broadcastReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        keyHandling:
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Back is always consumed here; each panel state steps one level back instead of
                // leaving the activity, and only the CHOOSE state calls onBackPressed.
                switch (currentView) {
                    case CHOOSE:
                        onBackPressed();
                        break;

                    // Going back from the locked-category list shows settings again and puts focus
                    // on the lock-category entry that opened it.
                    case SUB_MENU_CAT:

                        categoryLayoutMenu.setVisibility(View.GONE);
                        customizeSettingsView.setVisibility(View.VISIBLE);
                        currentView = CUSTOMIZE_SETTINGS;

                        customizeSettingsView.requestFocus();
                        tv_lock_category.requestFocus();

                        break;


                    case HELP:
                        hideHelpView();
                        break;

                    case CUSTOMIZE_SETTINGS:
                        hideCustomizeSettings();
                        break;
                    default:
                        onBackPressed();
                }

                return true;


            // Up and down fall through to the default key handling in all four known states; any
            // other value of currentView swallows them.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:

                switch (currentView) {
                    case SUB_MENU_CAT:
                    case HELP:
                    case CUSTOMIZE_SETTINGS:
                    case CHOOSE:
                        // The labeled break exits the outer switch to reach super.onKeyDown; a
                        // plain break would only leave the inner switch and then fall into the
                        // default case.
                        break keyHandling;
                    default:
                        return true;
                }

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showPasswordLockDialog(){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Password Lock");

        final EditText editPass = new EditText(this);

        // The length filter caps input at 4 characters, while the validation below accepts 3 or
        // more, so valid entries are 3 or 4 characters long.
        editPass.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        editPass.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(4)
        });
        editPass.setTextColor(ContextCompat.getColor(this, R.color.lb_tv_white));
        editPass.setLines(1);
        editPass.setSingleLine(true);
        editPass.setPadding(dpToPx(10), dpToPx(20), dpToPx(10), dpToPx(20));

        alert.setView(editPass);


        // The built-in positive button of an AlertDialog dismisses the dialog after this listener
        // runs, so an error set on the field is not seen once it closes.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String srt = editPass.getText().toString();
                Boolean valid = true;

                // Checks run in order: empty, shorter than 3 characters, then not equal to the
                // stored lock password; only the first failing check shows its message.
                if (srt.length()==0) {
                    editPass.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if(srt.length()<3) {
                    editPass.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }else if(!editPass.getText().toString().equals(helper.getPassLock())) {
                    editPass.setError("wrong password");
                    Toast.makeText(Choose.this, "wrong password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        });

        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.cancel();

                    }
                });

        final AlertDialog dialog = alert.create();
        // Not cancelable, so Back or a tap outside does not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        editPass.requestFocus();
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    public void ReOrderFun(LiveCategoryModel category, int p) {

    }

    @Override
    public void startReOrderFun(LiveCategoryModel category, int p) {

    }

    @Override
    public void RecordClicked(RecordedVideos model) {

        // Plays the clicked recording in the player screen with start position 0, using the URI
        // stored in the model.
        ExoPlayerActivity.start(this, "Recorder", 0, model.getUri());

    }

    @Override
    public void RecordFocused(RecordedVideos model, Boolean b, int i) {

    }
    private void openRecordedDialog() {

        // An empty list, or a missing folder, shows a Toast instead of an empty dialog.
        if (getRecordedFiles().size() > 0) {

            View view;

            LayoutInflater inflater = LayoutInflater.from(this);

            // Phone devices get the phone layout; TV and tablet devices both use the TV layout,
            // since onCreate gives both the TV device type.
            if(device_type.equals(MOBILE))
                view = inflater.inflate(R.layout.recordes_layout_phone, null);
            else
                view = inflater.inflate(R.layout.recordes_layout_tv, null);

            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .create();


            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            RecyclerView rv_Records = view.findViewById(R.id.rv_Records);


            // getRecordedFiles is called a second time here, so the folder is scanned and every
            // thumbnail is built again for the adapter.
            adapterRecords = new AdapterRecords(getRecordedFiles(),this, this);
            rv_Records.setAdapter(adapterRecords);
            adapterRecords.notifyDataSetChanged();

            alertDialog.show();


        } else {
            Toast.makeText(this, "Empty Recorded Videos", Toast.LENGTH_SHORT).show();
        }

    }

    private List<RecordedVideos> getRecordedFiles() {


        List<RecordedVideos> modelList=new ArrayList<>();

        // Looks in a fixed folder under the device's shared external storage, whose location can
        // differ between devices.
        String targetPath = Environment.getExternalStorageDirectory().toString() + "/Movies/Spider Tv";
        File targetDirectory = new File(targetPath);
        // listFiles returns null when the path is missing or is not a folder, and in that case the
        // method returns an empty list.
        File[] files = targetDirectory.listFiles();
        if (files != null)
        {
            if(files.length > 0){


                for (File file : files) {
                    Date lastModDate = new Date(file.lastModified());

                    // Builds a small video thumbnail for each file synchronously, so the cost
                    // grows with the number of recordings; the result can be null for files that
                    // are not video.
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                            MediaStore.Images.Thumbnails.MICRO_KIND);


                    // The date is stored as Date.toString text, not a formatted pattern, so its
                    // layout follows the default locale and zone.
                    modelList.add(new RecordedVideos(
                            file.getName(),
                            file.getPath(),
                            String.valueOf( lastModDate),
                            thumb
                    ));

                }
            }


        }


        // The order from listFiles is not guaranteed, so reversing it does not by itself give a
        // newest-first order.
        Collections.reverse(modelList);
        return modelList;
    }

    @OnClick(R.id.tv_change_pass)
    void ChangePassword() {
        openChangePasswordDialog();
    }

    @OnClick(R.id.tv_lock_category)
    void categoryLock() {
        openPasswordDialog();
    }

    @OnClick(R.id.tv_update)
    void updateApp() {
        // First tries the market: URI handled by the platform store app; when no app handles it,
        // startActivity throws ActivityNotFoundException and the https store page is opened
        // instead.
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private String getDate(Long timestamp) {
        // Treats the timestamp as seconds, so 0 formats as 01-01-1970 when the default zone is
        // UTC.
        Date dateVal = new Date(timestamp*1000);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",new  Locale("en"));
        return sdf.format(dateVal);
    }

    private void openPasswordDialog() {
        View view;

        LayoutInflater inflater = LayoutInflater.from(this);

        if(device_type.equals(MOBILE))
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        else
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        // Listeners are attached in the show listener, so the dialog window exists by the time the
        // width is set on it.
        alertDialog.setOnShowListener(dialog -> {

            EditText password = view.findViewById(R.id.et_pass);
            TextView close = view.findViewById(R.id.tv_close);
            TextView ok = view.findViewById(R.id.tv_ok);

            password.requestFocus();

            if(!device_type.equals(MOBILE)) {
                // On TV layouts the dialog is forced to 450dp wide while its height still wraps
                // its content.
                alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            ok.setOnClickListener(view2 -> {
                String srt = password.getText().toString();
                Boolean valid = true;

                // Uses the same three checks as the other password dialogs: empty, shorter than 3
                // characters, then different from the stored lock password.
                if (srt.length()==0) {
                    password.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if(srt.length()<3) {
                    password.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }else if(!helper.getPassLock().equals(password.getText().toString())) {
                    password.setError("wrong password");
                    Toast.makeText(Choose.this, "wrong password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }

                // These custom views are not dialog buttons, so the dialog stays open on invalid
                // input and is dismissed here only after the category list has been shown.
                if(valid){
                   showCategories();
                    alertDialog.dismiss();

                }


            });


            close.setOnClickListener(view2 -> {
                // cancel closes the dialog without showing the list, leaving currentView as
                // CUSTOMIZE_SETTINGS.
                dialog.cancel();
            });


        });

        alertDialog.show();

    }


    private void openChangePasswordDialog() {
        View view;

        LayoutInflater inflater = LayoutInflater.from(this);

        if(device_type.equals(MOBILE))
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        else
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        alertDialog.setOnShowListener(dialog -> {

            TextView header = view.findViewById(R.id.text_header);
            EditText password = view.findViewById(R.id.et_pass);
            EditText newPassword = view.findViewById(R.id.et_new_pass);
            EditText confirmPassword = view.findViewById(R.id.et_confirm_pass);
            TextView close = view.findViewById(R.id.tv_close);
            TextView ok = view.findViewById(R.id.tv_ok);

            // Reuses the unlock layout, then relabels it and reveals the new-password and confirm
            // fields, which are otherwise left in the layout's default state.
            header.setText("Change password");

            password.setHint("Old Password");

            newPassword.setVisibility(View.VISIBLE);
            confirmPassword.setVisibility(View.VISIBLE);

            password.requestFocus();

            if(!device_type.equals(MOBILE)) {
                alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            ok.setOnClickListener(view2 -> {
                String srt = password.getText().toString();
                Boolean valid = true;

                if (srt.length()==0) {
                    password.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if(srt.length()<3) {
                    password.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }else if(!helper.getPassLock().equals(password.getText().toString())) {
                    password.setError("wrong password");
                    Toast.makeText(Choose.this, "wrong password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }else if(newPassword.getText().length()<3) {
                    newPassword.setError("The new password must be at least four letters");
                    Toast.makeText(Choose.this, "The new password must be at least four letters", Toast.LENGTH_LONG).show();
                    valid = false;
                }
                else if(!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    confirmPassword.setError("The password is not match");
                    Toast.makeText(Choose.this, "The password is not match", Toast.LENGTH_LONG).show();
                    valid = false;
                }

                if(valid){
                    // The new password is saved only when every check passed, and from then on
                    // every unlock dialog compares against it.
                    helper.setPassLock(newPassword.getText().toString());
                    Toast.makeText(Choose.this, "Password successfully changed", Toast.LENGTH_LONG).show();
                    alertDialog.dismiss();

                }


            });


            close.setOnClickListener(view2 -> {
                dialog.cancel();
            });


        });

        alertDialog.show();

    }

    private void openPlainPasswordDialog() {
        EditText editText = new EditText(this);
        editText.setMaxLines(1);
        editText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        editText.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        editText.setSelection(editText.getText().length());

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(editText)
                .setTitle("Password")
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        alertDialog.setOnShowListener(dialog -> {

            // Sets the width unconditionally, unlike the layout-based dialogs, which do so only on
            // TV devices.
            alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);

            // Replacing the positive button's click listener after show keeps the dialog open when
            // a check fails, which the default button behavior would not do.
            Button ok = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            ok.setOnClickListener(view -> {
                String srt = editText.getText().toString();
                Boolean valid = true;

                if (srt.length()==0) {
                    editText.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if(srt.length()<3) {
                    editText.setError("please write password");
                    Toast.makeText(Choose.this, "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }else if(!helper.getPassLock().equals(editText.getText().toString())) {
                    editText.setError("wrong password");
                    Toast.makeText(Choose.this, "wrong password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }

                if(valid)
                    showCategories();


            });


            Button close = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            close.setOnClickListener(view -> {
                dialog.cancel();
            });


        });

        alertDialog.show();

    }

    private void showCategories() {
        customizeSettingsView.setVisibility(View.GONE);
        currentView = SUB_MENU_CAT;
        // Puts the adapter in lock mode, so its rows act as lock toggles reported through
        // LockCategory, and then rebinds all rows.
        adapterCat.setCurrentView(SUB_MENU_CAT);
        adapterCat.setLockMode(true);
        adapterCat.notifyDataSetChanged();
        categoryLayoutMenu.setVisibility(View.VISIBLE);
        rv_categoryS.requestFocus();

    }

    private void onCategoryResponse(List<LiveCategoryModel> resource) {
        if (resource != null)
            onCategorySuccess(resource);
    }

    private void onCategorySuccess(List<LiveCategoryModel> data) {

        // When the list has more than one entry, its first two are dropped before display; a list
        // of exactly two ends up empty.
        if (data.size() > 1) {
            data.remove(0);
            data.remove(0);
        }

        // Copies into the list the adapter already holds, as noted on the field.
        categories.clear();
        categories.addAll(data);
        adapterCat.notifyDataSetChanged();

    }

    @Override
    public void LockCategory(LiveCategoryModel category, int p) {
        // An isLocked value of 1 means locked, so the click unlocks it; any other value locks it.
        // The clicked position is kept so the list can scroll back to it after the rebind.
        if (category.getIsLocked() == 1) {
            viewModel.RemoveCategoryFromLocked(category);
            adapterCat.setScrollToPosition(p);
            adapterCat.notifyDataSetChanged();

        }else{
            viewModel.AddCategoryFromLocked(category);
            adapterCat.setScrollToPosition(p);
            adapterCat.notifyDataSetChanged();

        }
    }

    @Override
    public void showCategoryChannels(LiveCategoryModel category, int index) {
    }

    private void onLiveCount(Integer integer) {
        setCounter(count_live, integer);
    }

    private void onSeriesCount(Integer integer) {
        setCounter(count_series, integer);
    }

    private void onVODCount(Integer integer) {
        setCounter(count_vod, integer);
    }

    /**
     * Makes the label visible with the text "Done"; the count value does not appear in the text.
     */
    private void setCounter(TextView view, Integer count) {
        view.setVisibility(View.VISIBLE);
        view.setText("Done");

    }

    private void animateCounter(TextView view, Integer count) {
        ValueAnimator valueAnimator = new ValueAnimator();
        // Animates integer objects, so the custom evaluator below is needed to interpolate them.
        valueAnimator.setObjectValues(0, count);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setText(String.valueOf( animation.getAnimatedValue()));
            }
        });
        valueAnimator.setEvaluator(new TypeEvaluator<Integer>() {
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // Interpolates linearly and rounds; with 0 to 1000 at fraction 0.5 it returns 500.
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    private boolean isPackageInstalled(PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // the outcome of the try block is the answer.
            packageManager.getPackageInfo("com.mxtech.videoplayer.ad", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
