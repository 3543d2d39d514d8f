/*
 * Starts Login from the package's launch intent, with the Panel rule serving version, login and
 * update responses. Assertions read views, toasts, stored preferences and the requests the server
 * recorded. The panel's versionCode chooses the path: the default lets login proceed to a refusal,
 * 0 makes the update check fail, and 27 offers an update. That update is downloaded through
 * DownloadManager and checked before install. The helpers are used in order: startWithAnUpdate
 * prepares the update case, download taps the dialog and returns the request, and downloaded
 * completes it with a file that does not match.
 */
package app.quamedex.com.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.quamedex.com.Panel;
import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Login as the manifest starts it: the update check, then the login that the panel refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final Panel panel = new Panel();



    private Login start() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns a main and launcher intent, so Login starts as it
        // would from the home screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Login.class, launch).setup().get();
    }

    private RecordedRequest request(String path) throws InterruptedException {
        // Takes recorded requests one at a time and skips other paths until one matches. Each wait
        // lasts five seconds, and a null means the queue stayed empty, which fails the test.
        for (RecordedRequest request; (request = panel.server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void aCurrentVersionLogsInAndTheRefusalShows() throws Exception {
        Login login = start();

        // The code entry layout shows once the panel refuses the login, and the latest toast
        // carries the refusal.
        Wait.until(() -> login.findViewById(R.id.loginCodeLayout).getVisibility() == View.VISIBLE);
        assertEquals("Invalid userName or password", ShadowToast.getTextOfLatestToast());
        // The username sent in the player_api.php query must be APP_USERNAME.
        RecordedRequest request = request("/player_api.php");
        assertEquals("APP_USERNAME", request.getRequestUrl().queryParameter("username"));
        // The user agent must have been saved to preferences during start-up.
        assertEquals("Agent/26", ZalApp.getPreferencesHelper().getUserAgent());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void withoutANetworkRetryShowsAndLogsInOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The real network is kept aside and then cleared, so the app starts offline and offers
        // Retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Login login = start();
        View retry = login.findViewById(R.id.tv_reTray);

        assertTrue(retry.isShown());
        assertEquals("Retry", ((TextView) retry).getText().toString());
        // The saved network is restored before the click, so the retry reaches the panel and logs
        // in.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        Wait.until(() -> login.findViewById(R.id.loginCodeLayout).getVisibility() == View.VISIBLE);
        assertEquals("APP_USERNAME", request("/player_api.php").getRequestUrl().queryParameter("username"));
    }

    @Test
    public void aFailedUpdateCheckOffersRetry() throws Exception {
        // A versionCode of 0 makes the update check fail. Loading is then hidden, Retry is shown
        // and a connection error toast appears.
        panel.versionCode = 0;
        Login login = start();

        Wait.until(() -> login.findViewById(R.id.tv_reTray).isShown());
        assertEquals(View.GONE, login.findViewById(R.id.loginLoadingView).getVisibility());
        assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
    }

    /** Login with a newer version out and the storage permission granted. */
    private Login startWithAnUpdate(boolean canInstall) {
        panel.versionCode = 27;
        // Storage write is granted up front. canInstall sets whether package installs are already
        // allowed, which decides if the settings screen is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(canInstall);
        return start();
    }

    /** Taps the update dialog's button, once it shows, and returns the download it asks for. */
    private ShadowDownloadManager.ShadowRequest download(Login login) throws InterruptedException {
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // login.downloadId is read after the tap, so it holds the id of the download that tap
        // queued.
        return shadowOf(shadowOf(manager(login)).getRequest(login.downloadId));
    }

    private static DownloadManager manager(Login login) {
        return (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The download ends with a file that is not the app. */
    private static void downloaded(ShadowDownloadManager.ShadowRequest download) throws Exception {
        // The file is written where the update is saved. Its content is not a valid package, so
        // verification must fail.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "spiderTvUpdate.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "not the app".getBytes());
        // Size, bytes so far and status mark the download as finished; 11 is the byte length of
        // "not the app".
        download.setTotalSize(11);
        download.setBytesSoFar(11);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    @Test
    public void aNewerVersionAsksForTheUpdateAndAnApkThatDoesNotMatchIsNotInstalled() throws Exception {
        Login login = startWithAnUpdate(true);

        ShadowDownloadManager.ShadowRequest download = download(login);
        // Exactly one request is queued, and it points at the update URL the panel serves.
        assertEquals(1, shadowOf(manager(login)).getRequestCount());
        assertEquals(panel.server.url("/update.apk").toString(), download.getUri().toString());
        downloaded(download);

        // The mismatched file must be rejected with this toast, and no installer may be started.
        Wait.until(() -> "Downloaded update could not be verified".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aDownloadThatFailsOrIsCancelledOffersTheUpdateAgain() throws Exception {
        Login login = startWithAnUpdate(true);

        // A failed download brings the update dialog back. Tapping it again and then removing that
        // second download must bring the dialog back once more with the progress text hidden.
        download(login).setStatus(DownloadManager.STATUS_FAILED);
        download(login);
        manager(login).remove(login.downloadId);

        Wait.until(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, login.findViewById(R.id.progressText).getVisibility());
    }

    @Test
    public void installsAllowedOnTheSettingsScreenInstallOnTheWayBack() throws Exception {
        Login login = startWithAnUpdate(false);
        downloaded(download(login));
        // With installs not allowed, the app opens the unknown-sources settings screen for a
        // result before it installs.
        Wait.until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(true);
        // Returning from settings, even with RESULT_CANCELED, rechecks the permission. Installs
        // are now allowed, so the file reaches verification and is rejected.
        shadowOf(login).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertEquals("Downloaded update could not be verified", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirebaseDownloadThatCannotBeHadIsReported() throws Exception {
        for (String abi : new String[]{"arm64-v8a", "armeabi-v7a"}) {
            // Each ABI gets a fresh LauncherViewModel, so the download is tried once for 64-bit
            // and once for 32-bit ARM.
            ShadowBuild.setSupportedAbis(new String[]{abi});
            LauncherViewModel launcher = new LauncherViewModel();
            // Waits for the state to report startApp before the download is requested.
            Wait.until(launcher.liveData, state -> state.startApp);

            launcher.download();

            // Waits until downloading stops and requires the error flag; the abi is the message if
            // the check fails.
            assertTrue(abi, Wait.until(launcher.liveData, state -> !state.isDownloading).onError);
        }
    }
}
