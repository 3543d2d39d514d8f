/*
 * Starts the messaging service through Robolectric and feeds it one message and one new token. It
 * then checks which activity the service launched and the token it saved in the app's preferences.
 */
package app.quamedex.com.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.quamedex.com.ZalApp;
import app.quamedex.com.ui.login.Login;

/**
 * The push messages service as the manifest registers it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aMessageRestartsLoginAndANewTokenIsStored() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // An empty bundle carries no data or notification, and it still leads to a Login start.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        service.onNewToken("token-1");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromActivity", false));
        // Masking leaves only the CLEAR_TASK bit, so any other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("token-1", ZalApp.getPreferencesHelper().getFireBaseToken());
    }
}
