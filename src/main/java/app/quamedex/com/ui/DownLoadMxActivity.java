/*
 * Downloads an APK file from storage and passes it to the system installer; onCreate itself goes
 * straight on to NewChoose and finishes. The download path starts from a tap on tv_reTray.
 * downloadApk checks the storage permissions, and startDownload checks connectivity, asks
 * DownLoadMxViewModel to fetch the APK into a local file and observes its LauncherState stream. A
 * success state leads to installApk, and onError puts the controls back so the user can try again.
 */
package app.quamedex.com.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import app.quamedex.com.R;
import app.quamedex.com.service.UpdateUtility;
import app.quamedex.com.ui.choose.NewChoose;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DownLoadMxActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.tv_reTray)
    TextView tv_reTray;
    private DownLoadMxViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startApp();

    }

    /**
     * Opens NewChoose and closes this activity, so going back does not return here.
     */
    private void startApp() {
        startActivity(new Intent(this, NewChoose.class));
        finish();
    }

    /**
     * EasyPermissions calls this method again once every permission requested under code 1 is
     * granted. The request below must therefore use code 1, so that a grant resumes the download
     * without another tap.
     */
    @OnClick(R.id.tv_reTray)
    @AfterPermissionGranted(1)
    public void downloadApk() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            startDownload();
        } else {
            EasyPermissions.requestPermissions(this, "Permission is required to download MX player", 1, perms);
        }
    }

    /**
     * download() posts its first state synchronously, before observe() is called. LiveData
     * delivers the latest value to a new observer once the activity is started, so that first
     * downloading state still reaches the screen.
     */
    public void startDownload() {

        if (!checkNetworkConnection()) return;

        loginLoadingView.setVisibility(View.VISIBLE);
        tv_reTray.setVisibility(View.GONE);
        // ViewModelProviders returns the same instance for this activity on every call, so every
        // retry reuses one LiveData.
        viewModel = ViewModelProviders.of(this).get(DownLoadMxViewModel.class);
        File updateFile = UpdateUtility.createFile(DownLoadMxActivity.this, "mx.apk", "texttttt");
        viewModel.download(updateFile);
        // A retry observes anew, so the observer of an earlier try goes first.
        viewModel.liveData.removeObservers(this);
        viewModel.liveData.observe(this, state -> {
            // The checks run in this order, so a state is handled by its first true flag; the view
            // model sets only one flag per state.
            if (state.isDownloading) {
                progressText.setVisibility(View.VISIBLE);
                progressText.setText("downloading mx player in progress please wait " + state.progress + "%");
            } else if (state.onSuccess) {
                installApk(state.updateFile);
            } else if (state.onError) {
                onError("Some Error happen");
            } else if (state.startApp) {
                startApp();
            }
        });

    }

    private void installApk(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.halowappnewvr2.app.provider", file);
            grantUriPermission(getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(contentUri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            finish();
        } else {

            Uri mUri = Uri.parse("file://" + file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setDataAndType(mUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            System.exit(0);
            finish();
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network; that case is treated
     * like a disconnected network and shows the error.
     */
    private boolean checkNetworkConnection() {
        ConnectivityManager connManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            onError("No InterNet Connection");

        }
        return false;
    }

    /**
     * Puts the screen back into its retry state: the retry control shows again and the spinner
     * hides.
     */
    private void onError(String s) {
        tv_reTray.setVisibility(View.VISIBLE);
        loginLoadingView.setVisibility(View.GONE);
        MDToast.makeText(this, s, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
    }


    private boolean isPackageInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.mxtech.videoplayer.ad", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        onError("Permission needed");
    }
}
