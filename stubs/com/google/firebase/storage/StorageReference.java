/*
 * Plain stand-in for Firebase Cloud Storage (com.google.firebase.storage), a Google cloud service
 * that can't be had; written from the app's calls. A path in the storage; asking for the
 * object at it (its metadata or its content) gives a task that fails with an exception saying
 * the cloud storage can't be reached. Nothing is written to the file.
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // An empty pathString is used as given; Firebase's child rejects it and normalizes
        // slashes.
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public StorageTask<StorageMetadata> getMetadata() {
        return new StorageTask<>(unreachable());
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(unreachable());
    }

    private IOException unreachable() {
        return new IOException("Cloud storage can't be reached: /" + path);
    }
}
