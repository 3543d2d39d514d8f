/*
 * Launches the activity that the package's launch intent names, in a 960 by 540 dp landscape
 * configuration with native graphics, so drawing produces real pixels. It idles the main looper
 * every 50 ms for start.seconds seconds (15 by default). It then draws the decor view into a
 * bitmap, writes it out as a PNG, and prints the activity's class and the latest toast text.
 */
package app.quamedex.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start under Robolectric, its host here (tools/start.sh runs it against the stand-in
 * server; it is no test of the suite): the launcher activity the manifest declares runs its
 * start-up for a bounded time, then its window is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup drives the activity through create, start and resume until it is visible, so its
        // start-up work is queued before the loop begins.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // A system property such as -Dstart.seconds=30 lengthens the run; the value is in seconds.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 15) * 1000;
        while (System.currentTimeMillis() < end) {
            // Real time passes between idles, so work from background threads, such as network
            // replies, gets posted to the main looper and then run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so the window must have been laid out by
        // this point.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist for this stream to open.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + activity.getClass().getName() + ", last message: "
                + ShadowToast.getTextOfLatestToast() + ", window saved as target/start.png");
    }
}
