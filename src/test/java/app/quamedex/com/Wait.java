/*
 * Polls a condition, sleeping briefly and draining the main looper between checks, and fails the
 * test after ten seconds; the LiveData form waits for a non-null value that passes the predicate.
 */
package app.quamedex.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the main looper until a condition holds, as the app's own observers would see it: network
 * callbacks post to the main looper, and the repositories write the database on their own threads.
 */
public final class Wait {

    private Wait() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // Deadline of ten seconds from the first call; a condition that stays false ends in an
        // AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep gives other threads time to write before queued main-thread work is run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T> T until(LiveData<T> liveData, Predicate<T> done) throws InterruptedException {
        until(() -> liveData.getValue() != null && done.test(liveData.getValue()));
        return liveData.getValue();
    }
}
