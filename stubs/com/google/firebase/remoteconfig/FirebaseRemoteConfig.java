/*
 * Plain stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), a Google cloud
 * service that can't be had; written from the app's calls. No value can be fetched, so a number
 * asked for is 0.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    public long getLong(String key) {
        // Always 0, whatever the key; Firebase returns the active or default value.
        return 0L;
    }
}
