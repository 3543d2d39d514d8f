/*
 * Plain stand-in for Firebase Cloud Storage (com.google.firebase.storage), a Google cloud service
 * that can't be had; written from the app's calls. The storage can't be reached, so every
 * request made through it fails (see StorageReference).
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        // An empty path with no bucket; Firebase's root reference is tied to the app's bucket.
        return new StorageReference("");
    }
}
