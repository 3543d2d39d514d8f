/*
 * Test application that keeps the app's own startup and then turns Butter Knife click handling
 * back on.
 */
package app.quamedex.com;

import butterknife.internal.Clicks;

/**
 * The application of the tests (robolectric.properties): the app's own, with the clicks a test
 * before left blocked let through again.
 */
public class TestZalApp extends ZalApp {

    @Override
    public void onCreate() {
        super.onCreate();
        Clicks.enable();
    }
}
