/*
 * Handles Firebase Cloud Messaging events. Any incoming message, whatever its payload, relaunches
 * the app at Login as a fresh task. A refreshed registration token is stored in PreferencesHelper
 * so later code can read it back. isAppRunning is a standalone static helper that checks the
 * running processes.
 */
package app.quamedex.com.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.ui.login.Login;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final int BROADCAST_NOTIFICATION_ID = 1;


    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every message takes this path, and "fromActivity" is set to true for Login to read.
        Intent i = new Intent(this, Login.class);
        i.putExtra("fromActivity", true);
        // CLEAR_TASK together with NEW_TASK empties the existing task so Login becomes its only
        // activity. NEW_TASK is also required to start an activity from a service context.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * The match is on the exact process name. A null process list returns false, just as a failed
     * match does.
     */
    public static boolean isAppRunning(final Context context, final String packageName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // A new PreferencesHelper is built on the service context each time, and the token
        // overwrites any stored value.
        PreferencesHelper preferencesHelper = new PreferencesHelper(this);
        preferencesHelper.setFireBaseToken(s);
    }
}
