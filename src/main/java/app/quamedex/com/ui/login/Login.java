/*
 * Runs the launch and login screen. It first waits for LauncherViewModel to settle whether an
 * update is needed. It then either downloads the new APK with DownloadManager and hands it to the
 * package installer, or logs in through LiveViewModel. A background thread polls the download and
 * posts each LauncherState back on the UI thread. The observer set up in CheckUpdate routes those
 * states to progress text, installation or the Retry view. The install step needs the apk field,
 * which the observer sets first, and it rejects archives whose package name or signing
 * certificates differ from the installed app. A successful login writes the returned account and
 * server details to PreferencesHelper, then opens NewLiveActivity and closes this screen.
 */
package app.quamedex.com.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.login.LoginCodeBody;
import app.quamedex.com.data.model.login.LoginResponse;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;
import app.quamedex.com.utils.MyContextWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class Login extends AppCompatActivity implements Player.EventListener, VideoListener {

    public static final String MOBILE = "mobile";
    public static final int RC_WRITE_EXTERNAL_STORAGE = 1;
    public static final String TV = "tv";
    /**
     * Set in onCreate to MOBILE for phones or TV for tablets and TVs. onCreate moves focus by it,
     * and openRenewDialog picks the dialog width from it.
     */
    public String device_type;
    public static final String TABLET = "tablet";
    String token;
    /**
     * Written by downloadUpdate and read by its polling thread to query the status of this one
     * download.
     */
    long downloadId;
    DownloadManager manager;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.loginCodeLayout)
    LinearLayout loginCodeLayout;
    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;
    @BindView(R.id.tv_reTray)
    TextView tv_reTray;
    @BindView(R.id.video_view)
    SimpleExoPlayerView playerView;
    @BindView(R.id.tv_Login_code)
    TextView tv_Login_code;
    @BindView(R.id.ed_code)
    EditText ed_code;
    Boolean fromActivity = false;

    private LiveViewModel viewModel;
    /**
     * Obtained in CheckUpdate only after the network check passes, so it stays null when there is
     * no connection. startUpdateDownload dereferences it.
     */
    private LauncherViewModel launcherViewModel;//launcher view model
    private PreferencesHelper helper;
    private SimpleExoPlayer player;
    /**
     * Set by onLoginSuccess. When the intro video ends, onPlayerStateChanged opens the live screen
     * only if this is already true.
     */
    public Boolean loginResponse = false;
    public Boolean VideoEnded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language to this activity's resources. attachBaseContext wraps the
        // base context with the same language before onCreate runs.
        ZalApp.setLocale(this, ZalApp.getPreferencesHelper().getLanguage());

        // Only phone, tablet and TV are handled. Any other value leaves device_type null and no layout set,
        // so ButterKnife.bind and the TV check below would fail.
        switch (ZalApp.getDeviceType(this)) {
            case Constants.DEVICE_TYPE_PHONE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                device_type = MOBILE;
                setContentView(R.layout.activity_login_phone);
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                device_type = TV;
                setContentView(R.layout.activity_login_tv);
                break;
        }
        // Must follow setContentView, because Login_ViewBinding looks up every bound view in the
        // layout just inflated and throws if a required id is absent.
        ButterKnife.bind(this);
        fromActivity = getIntent().getBooleanExtra("fromActivity", false);
        helper = ZalApp.getPreferencesHelper();
        // The ViewModel belongs to this activity and survives configuration changes. The observers
        // below use this activity as lifecycle owner, so they stop receiving values once it is
        // destroyed.
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);

        // Results of both login calls, startApp and loginClickedMac, arrive in onLoginResponse.
        viewModel.getLoginUserLiveData().observe(this, this::onLoginResponse);
        viewModel.getUserAgent().observe(this, this::onAgentResponse);

        // Keeps the display awake while this screen is in front, which matters on TVs that would
        // otherwise dim during a long download.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (device_type.equals(TV))
            tv_Login_code.requestFocus();

        // Login is not started here; it starts from the CheckUpdate observer once the launcher
        // state carries the start signal.
        CheckUpdate();


    }

    /**
     * Returns at once when offline, because checkNetworkConnection has already shown Retry and the
     * error toast. No state is observed in that case.
     */
    public void CheckUpdate() {
        if (!checkNetworkConnection())
            return;
        loginLoadingView.setVisibility(View.VISIBLE);
        tv_reTray.setVisibility(View.GONE);

        launcherViewModel = ViewModelProviders.of(this).get(LauncherViewModel.class);

        // The states are checked in priority order: update dialog, then download progress, then a
        // finished download, then the start signal. The start signal is acted on only when no
        // error flag is set; an error offers the update again once it is known, else Retry.
        launcherViewModel.liveData.observe(this, state -> {
            if (state.showUpdateDialog) {
                showUpdateDialog();
            } else {
                if (state.isDownloading) {
                    progressText.setVisibility(View.VISIBLE);
                    // For example, a state with progress 25 shows "Downloading Update 25%".
                    progressText.setText("Downloading Update " + state.progress + "%");
                } else {
                    if (state.onSuccess) {
                        // Stored in the field before ifCanInstallApk, because installApk reads it
                        // later, possibly from onActivityResult after the settings screen returns.
                        apk = state.updateFile;
                        ifCanInstallApk();
                    } else {
                        if (!state.onError) {
                            if (state.startApp) {
                                startApp();
                            }
                        } else if (launcherViewModel.updateModel != null) {
                            progressText.setVisibility(View.GONE);
                            showUpdateDialog();
                        } else {
                            // Offline-style fallback: hides the spinner and shows Retry, whose
                            // click runs startApp rather than checking for updates again.
                            tv_reTray.setVisibility(View.VISIBLE);
                            loginLoadingView.setVisibility(View.GONE);
                            MDToast.makeText(this, "Connection Error", MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Bound to the Retry view by Login_ViewBinding and also called by the CheckUpdate observer on
     * the start signal.
     */
    @OnClick(R.id.tv_reTray)
    public void startApp() {
        // The outcome is delivered through getLoginUserLiveData to onLoginResponse.
        viewModel.login("APP_USERNAME", "APP_PASSWORD");
    }

    /**
     * Not cancelable, so back or an outside touch cannot dismiss it. The download button is the
     * only way forward.
     */
    private void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Outdated version installed")
                .setMessage("A newer version is available. You have to download and install it before continue to use app.")
                .setCancelable(false)
                .setPositiveButton("Download and Install", (dialog, index) -> {
                    downloadApk();
                })
                .show();
    }

    /**
     * If permission is missing, the request below returns immediately. The grant result reaches
     * EasyPermissions through onRequestPermissionsResult, which then calls this method again. On
     * the second pass hasPermissions succeeds and the download starts. A denial ends the flow with
     * no further action.
     */
    @AfterPermissionGranted(RC_WRITE_EXTERNAL_STORAGE)
    private void downloadApk() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        if (EasyPermissions.hasPermissions(this, permissions)) {
            startUpdateDownload();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "",
                    RC_WRITE_EXTERNAL_STORAGE,
                    permissions);
        }
    }


    private Uri getAccessibleUri() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        return FileProvider.getUriForFile(this, "com.halowappnewvr2.app.provider", new File(dir, "spiderUpdat"));
    }

    /**
     * Set from the successful download state; installApk returns without action while it is null.
     */
    File apk = null;

    /**
     * Requires the archive to pass hasMatchingSignature before any installer is launched. A
     * mismatch only shows a toast and leaves this screen open.
     */
    private void installApk() {
        if (apk == null)
            return;

        if (!hasMatchingSignature(apk)) {
            Toast.makeText(this, "Downloaded update could not be verified", Toast.LENGTH_LONG).show();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.halowappnewvr2.app.provider", apk);

            grantUriPermission(getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apkUri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            );
            // Closes the login screen once the installer has been handed the content URI.
            finish();
        } else {
            Uri uri = Uri.parse("file://" + apk.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            System.exit(0);
            finish();
        }

    }

    /**
     * Returns false if the archive cannot be parsed, carries no signatures, has a different
     * package name, or if the installed package cannot be looked up. Otherwise both certificate
     * arrays become HashSets and are compared as sets, so order and repeats do not matter. For
     * example, an archive signed with the single certificate the installed app uses gives true,
     * while any extra or different certificate gives false.
     */
    private boolean hasMatchingSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName))
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean canInstallPackage = false;

    /**
     * Below API 26 no install permission is asked, so the installer starts at once. From 26 on,
     * the user is sent to the unknown-sources setting first if install permission is missing.
     */
    private void ifCanInstallApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                // The "package:<name>" data opens the setting for this app only. The result comes
                // back to onActivityResult under requestCodeInstallPackage.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                .setData(Uri.parse(String.format("package:%s", getPackageName()))),
                        requestCodeInstallPackage);
            } else {
                installApk();
            }
        } else {
            installApk();
        }
    }

    /**
     * Matched in onActivityResult to recognise the return from the unknown-sources settings
     * screen.
     */
    private int requestCodeInstallPackage = 11251;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the unknown-sources screen's own result counts. Leaving it with back gives a
        // cancelled result even when install was allowed, so the permission itself decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)

            if (requestCode == requestCodeInstallPackage) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                } else {
                    canInstallPackage = false;
                    // The update stays uninstalled, and nothing else on this screen changes.
                    Toast.makeText(this, "Auto update feature will not work", Toast.LENGTH_LONG).show();
                }
            }
    }

    private static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.halowappnewvr2.app.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * this code code is use for get response from api @login
     */
    private void onLoginResponse(Resource<LoginResponse> response) {

        // A null value, such as one posted before any request, is ignored.
        if (response == null) {
            return;
        }

        switch (response.status) {

            case LOADING:
                onLoginLoading();

                break;

            case SUCCESS:

                // A SUCCESS without data does nothing, so the loading state from LOADING stays on
                // screen.
                if (response.data != null) {

                    onLoginSuccess(response.data);
                }

                break;

            case ERROR:
                onLoginError(response.message);
                break;
        }
    }

    /**
     * Disables the code field while a request is in flight, so the activation code saved on
     * success matches what was entered.
     */
    private void onLoginLoading() {

        loginLoadingView.setVisibility(View.VISIBLE);
        loginCodeLayout.setVisibility(View.GONE);
        ed_code.setEnabled(false);

    }

    /**
     * Restores the code input and hides the video view. Only the exact server text "Code Expired
     * Please renew" opens the renew dialog. A null message just resets the views, without a toast.
     */
    private void onLoginError(String message) {

        loginLoadingView.setVisibility(View.GONE);
        loginCodeLayout.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        ed_code.setEnabled(true);

        if (message != null) {
            if (message.equals("Code Expired Please renew")) {
                openRenewDialog();
            } else
                MDToast.makeText(Login.this, message, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
        }
    }


    private void onLoginSuccess(LoginResponse response) {

        String user = response.getUserInfo().getUsername();
        String password = response.getUserInfo().getPassword();
        String expDate = response.getUserInfo().getExpDate();

        helper.setUserName(user);
        helper.setPassword(password);
        helper.setMAC(DeviceUtils.getMacAddress());
        helper.setActivationCode(ed_code.getText().toString());
        helper.setUrl("https://" + response.getServerInfo().getUrl() + ":" + response.getServerInfo().getHttpsPort());
        helper.setExpirationDate(expDate);
        loginResponse = true;
        // Opens the live screen right away; the end-of-video check in onPlayerStateChanged is a
        // second route to the same call.
        openZalPlayer();


    }

    /**
     * finish removes this screen from the back stack, so back from the live screen does not return
     * to login.
     */
    private void openZalPlayer() {
        startActivity(new Intent(Login.this, NewLiveActivity.class));
        finish();
    }

    private void openUpdateDialog(String url, String version) {

        AlertDialog dialog = new AlertDialog.Builder(Login.this)
                .setTitle("New version of ZHD : " + version)
                .setMessage("UPDATE NOW")
                .setIcon(R.drawable.icon)
                .setPositiveButton("UPDATE", null)
                .create();

        dialog.setOnShowListener(dialogInterface -> {

            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            });

        });


        dialog.show();
    }

    /**
     * Bound to the login-code view. The result arrives in onLoginResponse, just like startApp's.
     */
    @OnClick(R.id.tv_Login_code)
    void loginClickedMac() {
        viewModel.login("TV_USERNAME", "TV_PASSWORD");
    }


    /**
     * Opens a fixed web page through any app that handles ACTION_VIEW for that URI.
     */
    @OnClick(R.id.tv_buy)
    void buy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://vendor.example/"));
        startActivity(intent);
    }

    /**
     * Builds a player with an adaptive track selector and plays the bundled intro video without
     * controls, filling and cropping to the view. The data source is opened first, because getUri
     * returns the URI that open records. The factory hands back that same opened instance to the
     * media source. Listeners added here are removed by releasePlayer.
     */
    private void initializePlayer() {

        playerView.setVisibility(View.VISIBLE);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        playerView.setPlayer(player);
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.intro));
        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
        try {
            rawResourceDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        DataSource.Factory factory = () -> rawResourceDataSource;
        ExtractorMediaSource videoSource = new ExtractorMediaSource(rawResourceDataSource.getUri(),
                factory, Mp4Extractor.FACTORY, null, null);

        player.prepare(videoSource);

        player.setPlayWhenReady(true);


        playerView.setUseController(false);

        player.addListener(this);
        player.addVideoListener(this);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        this.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

    }

    /**
     * Only onPlayerStateChanged acts on player events; this and the other empty callbacks satisfy
     * the listener interfaces.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    /**
     * At STATE_ENDED the flag is always set. The player is released before navigation only if
     * login has already succeeded. Otherwise the screen simply stays on the last frame.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            VideoEnded = true;
            if (loginResponse) {
                releasePlayer();
                openZalPlayer();
            }
        }
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRenderedFirstFrame() {

    }


    /**
     * The null check and reset make repeated calls harmless, for example from both the
     * end-of-video path and teardown.
     */
    public void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.removeVideoListener(this);
            player.release();
            player = null;
        }
    }


    private void getFireTokenAndLogin(String code) {
        token = helper.getFireBaseToken();
        initializePlayer();
        viewModel.loginCode(new LoginCodeBody(code, DeviceUtils.getMacAddress(), DeviceUtils.getAndroidID(), token, "live-p2"));
    }


    public boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network. Besides returning false,
     * this method switches the screen to the Retry state and shows an error toast.
     */
    private boolean checkNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            return true;
        }
        tv_reTray.setVisibility(View.VISIBLE);
        loginLoadingView.setVisibility(View.GONE);
        loginCodeLayout.setVisibility(View.GONE);
        MDToast.makeText(this, "Connection Error", MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
        return false;
    }

    /**
     * The transparent window background lets the inflated layout's own drawing show. Width and
     * focus are set in the show listener, once the dialog window exists on screen.
     */
    private void openRenewDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_renew, null);
        AlertDialog dialog1 = new AlertDialog.Builder(this).setView(v).create();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setOnShowListener(dialogInterface -> {
            TextView bnt_renew = v.findViewById(R.id.bnt_renew);
            bnt_renew.requestFocus();
            if (!device_type.equals(MOBILE)) {
                // With density 2.0, for example, 450 dp becomes 900 px; phones get 350 dp instead.
                dialog1.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                bnt_renew.setFocusable(true);
                bnt_renew.setFocusableInTouchMode(true);
            } else
                dialog1.getWindow().setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
            bnt_renew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the activation code typed into ed_code as the activecode query value
                    // of the page opened in the browser.
                    String url = "http://vendor.example/paydone.php?activecode=" + ed_code.getText().toString();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
        });
        dialog1.show();
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 350 dp at
     * density 1.33 gives 465.5 + 0.5 = 466 px.
     */
    private int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions invoke the matching @AfterPermissionGranted method,
        // downloadApk, after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Pushes a downloading state first so the progress text appears before the first poll. It
     * needs launcherViewModel.updateModel to already hold the URL.
     */
    void startUpdateDownload() {
        LauncherState state = new LauncherState();
        state.isDownloading = true;
        launcherViewModel.liveData.setValue(state);
        downloadUpdate(launcherViewModel.updateModel.getUrl());

    }

    /**
     * Allows Wi-Fi or mobile data but not roaming, and saves the file under the public Downloads
     * directory. The id returned by enqueue is what the polling thread filters on.
     */
    private void downloadUpdate(String urlDownload) {


        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlDownload))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(ZalApp.getAppContext().getResources().getString(R.string.app_name))
                .setDescription("spiderTvUpdate");

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "spiderTvUpdate.apk");

        manager = (DownloadManager) ZalApp.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);


        // polls the download manager until the download ends, posting progress to the UI
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                boolean downloading = true;

                while (downloading) {

                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);

                    Cursor cursor = manager.query(q);
                    // A failed download, or one cancelled from the notification (its row is gone),
                    // ends the poll with an error.
                    if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        cursor.close();
                        Login.this.runOnUiThread(() -> {
                            LauncherState state = new LauncherState();
                            state.onError = true;
                            launcherViewModel.liveData.setValue(state);
                        });
                        return;
                    }
                    // Before the server reports a size, the total column can be -1, which the
                    // progress formula below turns into 0.
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex
                            (DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        final String downloadLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        Log.i("Update Progress: ", "success");
                        Log.i("Update Progress: ", downloadLocalUri);
                        Login.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LauncherState state = new LauncherState();
                                state.onSuccess = true;
                                // The local URI is converted to a filesystem path so installApk
                                // and hasMatchingSignature can read the file directly.
                                state.updateFile = new File(Uri.parse(downloadLocalUri).getPath());
                                launcherViewModel.liveData.setValue(state);
                            }
                        });
                        downloading = false;
                    }
                    // The multiply uses a long to avoid overflow. Example: 5,000,000 bytes of
                    // 20,000,000 gives 25. Before the size is known the progress is 0.
                    final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100l) / bytes_total) : 0;


                    cursor.close();

                    Login.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LauncherState state = new LauncherState();
                            state.isDownloading = true;
                            state.progress = dl_progress;
                            launcherViewModel.liveData.setValue(state);


                        }
                    });
                    // One poll each half second, so the UI thread is not flooded with progress.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interrupt ends polling without posting any state, leaving the last
                        // progress text on screen.
                        return;
                    }


                }

            }
        });

        thread.start();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so it builds its own PreferencesHelper from the incoming context
        // to wrap resources with the saved language.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, new PreferencesHelper(newBase).getLanguage()));
    }

    /**
     * this code code is use for get response from api @getAgent
     */
    private void onAgentResponse(Resource<String> response) {

        if (response == null) {
            return;
        }

        switch (response.status) {

            case SUCCESS:

                if (response.data != null)
                    helper.setUserAgent(ZalApp.decryptAndDecodeAlt(response.data));
                break;
        }
    }


    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }
}
