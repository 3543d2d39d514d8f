/*
 * Plain stand-in for Firebase Cloud Storage (com.google.firebase.storage), a Google cloud service
 * that can't be had; written from the app's calls. The size of a stored object; since no
 * object can be reached, none is ever handed out.
 */
package com.google.firebase.storage;

public class StorageMetadata {

    private final long sizeBytes;

    StorageMetadata(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
