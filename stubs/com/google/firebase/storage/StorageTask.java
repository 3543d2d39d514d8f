/*
 * Plain stand-in for Firebase Cloud Storage (com.google.firebase.storage), a Google cloud service
 * that can't be had; written from the app's calls. A request to the storage. Since the
 * storage can't be reached, every task here has already failed: listeners added for completion
 * or failure are called on the main thread, success listeners never.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

public class StorageTask<R> {

    private final Exception exception;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    StorageTask(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return false;
    }

    // Only a successful task has a result.
    public R getResult() {
        // Firebase wraps the failure in a RuntimeExecutionException; this wraps it in a plain
        // RuntimeException.
        throw new RuntimeException(exception);
    }

    public StorageTask<R> addOnCompleteListener(OnCompleteListener<R> listener) {
        mainHandler.post(() -> listener.onComplete(this));
        return this;
    }

    public StorageTask<R> addOnSuccessListener(OnSuccessListener<R> listener) {
        return this;
    }

    public StorageTask<R> addOnFailureListener(OnFailureListener listener) {
        mainHandler.post(() -> listener.onFailure(exception));
        return this;
    }

    public interface OnCompleteListener<T> {
        void onComplete(StorageTask<T> task);
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception exception);
    }
}
