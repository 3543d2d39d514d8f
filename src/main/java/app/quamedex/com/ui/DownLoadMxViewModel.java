/*
 * Downloads one file from the app's Firebase Storage root into a given local file and reports each
 * stage as a new LauncherState on liveData: downloading, downloading with a percentage, success
 * with the file, or error. A metadata request runs first, and the transfer starts only after it
 * succeeds. A missing remote object therefore ends in the error state before the transfer begins.
 */
package app.quamedex.com.ui;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.ui.login.LauncherState;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class DownLoadMxViewModel extends ViewModel {
    /**
     * Firebase task listeners added without an executor run on the main thread, which setValue
     * requires.
     */
    MutableLiveData<LauncherState> liveData = new MutableLiveData<>();
    private StorageReference mStorageRef;

    public void download (File updateFile)   {


        LauncherState downloadingState = new LauncherState();
        downloadingState.isDownloading = true;
        liveData.setValue(downloadingState);
        mStorageRef = FirebaseStorage.getInstance().getReference().child("mx.apk");
        mStorageRef.getMetadata().addOnCompleteListener(task -> {
            // a failed task throws from getResult()
            StorageMetadata storageMetadata = task.isSuccessful() ? task.getResult() : null;
            if (storageMetadata == null) {
                return;
            }

            storageMetadata.getSizeBytes();

            if (updateFile == null) {
                LauncherState state = new LauncherState();
                state.onError = true;
                liveData.setValue(state);
                return;
            }

            mStorageRef.getFile(updateFile).addOnProgressListener(taskSnapshot -> {
             // Gives the percentage of bytes received, truncated toward zero: 512 of 2048 bytes
             // gives 0.25 times 100, posted as 25.
             int   progress = (int) ((taskSnapshot.getBytesTransferred() / (double) taskSnapshot.getTotalByteCount()) * 100);

                // Snapshots at zero percent are dropped, so until the first nonzero one the screen
                // keeps the plain downloading state set at the start.
                if (progress > 0) {

                    LauncherState state = new LauncherState();
                    state.isDownloading = true;
                    state.progress = progress;
                    liveData.setValue(state);
                }
            }).addOnSuccessListener(taskSnapshot -> {
                Log.i("Update Progress: ", "success");
                Log.i("Update Progress: ", updateFile.getAbsolutePath());

                LauncherState state = new LauncherState();
                state.onSuccess = true;
                state.updateFile =updateFile;
                liveData.setValue(state);
            }).addOnFailureListener(exception -> {
                Log.i("Update Progress: ", "error");
                LauncherState state = new LauncherState();
                state.onError = true;
                state.updateFile =updateFile;
                liveData.setValue(state);

            });
        }).addOnFailureListener(e -> {
            LauncherState state = new LauncherState();
            state.onError = true;
            liveData.setValue(state);
        });


    }


}
