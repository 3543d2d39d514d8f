/*
 * Decides at launch whether the app should start or offer an update, and downloads the update
 * package that fits the device's CPU architecture. Creating the view model immediately queries the
 * update server. Its answer becomes a LauncherState with showUpdateDialog or startApp set, or with
 * onError when the call fails or returns no body. When the UI later calls download, it emits
 * isDownloading and picks the arm64 or armv7 package. It then reads the package size from Firebase
 * Storage, asks UpdateUtility for a local file of that size, streams into it and reports progress,
 * then onSuccess with the file or onError.
 */
package app.quamedex.com.ui.login;

import android.os.Build;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.update.UpdateModel;
import app.quamedex.com.data.remote.ZalRetrofitService;
import app.quamedex.com.service.UpdateUtility;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LauncherViewModel extends ViewModel {


    /**
     * Each setValue replaces the previous state wholesale, so only the flags of the newest object
     * apply. setValue must run on the main thread, which Retrofit's enqueue callbacks and Firebase
     * task listeners use by default.
     */
    MutableLiveData<LauncherState> liveData = new MutableLiveData<>();

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Kept as a field so the metadata callback can start the download from the same storage
     * reference; each download call overwrites it.
     */
    private StorageReference mStorageRef;
    private ZalRetrofitService retrofitService;

    /**
     * Set from the server's response body so other code can read the update details after the
     * check; it stays null when the body is absent.
     */
    public UpdateModel updateModel;

    /**
     * The server check starts here, once per view model instance, so a view model kept across
     * configuration changes does not repeat it.
     */
    public LauncherViewModel() {
        retrofitService = ZalApp.getRetrofitService();
        checkUpdateOnServer();
    }

    private void checkUpdate() {

        long appVersion = mFirebaseRemoteConfig.getLong("versionCode");
        Log.e("VersionOnFirebase", String.valueOf(appVersion));

        if (appVersion > 26L) {
            LauncherState launcherState = new LauncherState();
            launcherState.showUpdateDialog = true;
            liveData.setValue(launcherState);
        } else {
            LauncherState launcherState = new LauncherState();
            launcherState.startApp = true;
            liveData.setValue(launcherState);
        }
    }

    /**
     * Emits isDownloading before choosing an architecture, so the UI can switch to its download
     * view while the metadata request runs.
     */
    void download() {

        LauncherState launcherState = new LauncherState();
        launcherState.isDownloading = true;
        liveData.setValue(launcherState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SUPPORTED_ABIS lists the device's ABIs in preference order and the first arm match
            // wins: [x86, armeabi-v7a] skips x86 and picks the v7a package, while [arm64-v8a,
            // armeabi-v7a] picks v8a.
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi.equals("arm64-v8a")) {
                    downloadV8a();
                    return;
                } else if (abi.equals("armeabi-v7a")) {
                    downloadV7a();
                    return;
                }
            }
        } else {
            // Before Lollipop only the primary and secondary ABI are available, and arm64 is
            // tested in both before armv7, so the 64-bit package is preferred.
            String fst = Build.CPU_ABI;
            String sec = Build.CPU_ABI2;
            if (fst.equals("arm64-v8a") || sec.equals("arm64-v8a")) {
                downloadV8a();
                return;
            } else if (fst.equals("armeabi-v7a") || sec.equals("armeabi-v7a")) {
                downloadV7a();
                return;
            }
        }
        // No arm build fits this device (an x86 one, say): there is nothing to download.
        LauncherState state = new LauncherState();
        state.onError = true;
        liveData.setValue(state);
    }

    private void downloadV8a() {

        // Metadata is fetched first because its size is needed to prepare the local file before
        // the download starts.
        mStorageRef = FirebaseStorage.getInstance().getReference().child("spider-arm64-v8a.apk");
        mStorageRef.getMetadata().addOnCompleteListener(task -> {
            // On a failed task the result is treated as null and nothing is emitted here; the
            // failure listener below reports onError.
            StorageMetadata storageMetadata = task.isSuccessful() ? task.getResult() : null;
            if (storageMetadata != null) {
                long byteCount = storageMetadata.getSizeBytes();
                File localFile = UpdateUtility.getUpdateFile(byteCount);
                if (localFile != null) {

                    mStorageRef.getFile(localFile).addOnProgressListener(taskSnapshot -> {
                        // Percent done as a truncated whole number, so 512 of 2048 bytes gives 25.
                        // Zero-percent updates are skipped, so the UI keeps the plain
                        // isDownloading state until real progress arrives.
                        int progress = (int) ((taskSnapshot.getBytesTransferred() / (double) taskSnapshot.getTotalByteCount()) * 100);
                        if (progress > 0) {
                            LauncherState state = new LauncherState();
                            state.isDownloading = true;
                            state.progress = progress;
                            liveData.setValue(state);
                        }

                    }).addOnSuccessListener(taskSnapshot -> {

                        Log.i("Update Progress: ", "success");
                        Log.i("Update Progress: ", localFile.getAbsolutePath());


                        LauncherState state = new LauncherState();
                        state.onSuccess = true;
                        state.updateFile = localFile;
                        liveData.setValue(state);

                    }).addOnFailureListener(exception -> {
                        Log.i("Update Progress: ", "error");

                        LauncherState state = new LauncherState();
                        state.onError = true;
                        // The partly written file is passed along with the error, so the UI can
                        // reach it.
                        state.updateFile = localFile;
                        liveData.setValue(state);

                    });
                } else {
                    // UpdateUtility gave no file for this size, so there is nowhere to download
                    // to.
                    LauncherState state = new LauncherState();
                    state.onError = true;
                    liveData.setValue(state);
                }
            }

        }).addOnFailureListener(exception -> {
            LauncherState state = new LauncherState();
            state.onError = true;
            liveData.setValue(state);
        });
    }

    /**
     * Same flow as downloadV8a, only for the 32-bit arm package.
     */
    private void downloadV7a() {

        mStorageRef = FirebaseStorage.getInstance().getReference().child("spider-armeabi-v7a.apk");
        mStorageRef.getMetadata().addOnCompleteListener(task -> {

            StorageMetadata storageMetadata = task.isSuccessful() ? task.getResult() : null;
            if (storageMetadata != null) {

                long byteCount = storageMetadata.getSizeBytes();
                File localFile = UpdateUtility.getUpdateFile(byteCount);

                if (localFile != null) {
                    mStorageRef.getFile(localFile).addOnProgressListener(taskSnapshot -> {

                        int progress = (int) ((taskSnapshot.getBytesTransferred() / (double) taskSnapshot.getTotalByteCount()) * 100);
                        if (progress > 0) {
                            LauncherState state = new LauncherState();
                            state.isDownloading = true;
                            state.progress = progress;
                            liveData.setValue(state);
                        }

                    }).addOnSuccessListener(taskSnapshot -> {

                        Log.i("Update Progress: ", "success");
                        Log.i("Update Progress: ", localFile.getAbsolutePath());


                        LauncherState state = new LauncherState();
                        state.onSuccess = true;
                        state.updateFile = localFile;
                        liveData.setValue(state);

                    }).addOnFailureListener(exception -> {
                        // Handle any errors
                        Log.i("Update Progress: ", "error");

                        LauncherState state = new LauncherState();
                        state.onError = true;
                        state.updateFile = localFile;
                        liveData.setValue(state);

                    });
                } else {
                    LauncherState state = new LauncherState();
                    state.onError = true;
                    liveData.setValue(state);
                }
            }

        }).addOnFailureListener(exception -> {
            LauncherState state = new LauncherState();
            state.onError = true;
            liveData.setValue(state);
        });
    }


    /**
     * Runs asynchronously; the result arrives in onResponse or onFailure on the main thread, which
     * is why both can call setValue directly.
     */
    private void checkUpdateOnServer() {
        retrofitService.getUpdate("https://update-server.example/autoupdate.php").enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {
                updateModel = response.body();
                if (updateModel != null)
                {
                    int appVersion = updateModel.getVersion();
                    Log.e("VersionOnServer", String.valueOf(appVersion));
                    // A server version above 26, for example 27, asks for the update dialog; 26 or
                    // lower starts the app directly.
                    if (appVersion > 26) {
                        LauncherState launcherState = new LauncherState();
                        launcherState.showUpdateDialog = true;
                        liveData.setValue(launcherState);
                    } else {
                        LauncherState launcherState = new LauncherState();
                        launcherState.startApp = true;
                        liveData.setValue(launcherState);
                    }
                } else {
                    // An error status or an empty answer: the check failed.
                    LauncherState state = new LauncherState();
                    state.onError = true;
                    liveData.setValue(state);
                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                // A network or parsing failure gives the UI onError with no other flag set.
                LauncherState state = new LauncherState();
                state.onError = true;
                liveData.setValue(state);

            }
        });
    }



}
