/*
 * Plain stand-in for Firebase Cloud Storage (com.google.firebase.storage), a Google cloud service
 * that can't be had; written from the app's calls. Told how far a transfer has come.
 */
package com.google.firebase.storage;

public interface OnProgressListener<S> {

    void onProgress(S snapshot);
}
