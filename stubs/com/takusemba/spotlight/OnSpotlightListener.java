/*
 * Stand-in for the Spotlight library (com.takusemba.spotlight), written from the app's calls:
 * told when the spotlight is put up and when it is taken down.
 */
package com.takusemba.spotlight;

public interface OnSpotlightListener {

    void onStarted();

    void onEnded();
}
