/*
 * Seeds the recordings folder with one empty mp4 named by a start time in seconds, opens the list
 * screen, and checks the row's date and the player it launches.
 */
package app.quamedex.com.ui.recordedVideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.quamedex.com.R;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;
import app.quamedex.com.ui.vod.ExoPlayerActivity;

/**
 * The recordings list reads the files the live screens record, named by their start in seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordedVideosActivityTest {

    @Test
    public void savedRecordingsAreListedByDateAndPlay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The same folder the live screen records into, so the list is tested against that
        // location.
        File folder = new File(Environment.getExternalStorageDirectory() + NewLiveActivity.RECORDS_FOLDER);
        folder.mkdirs();
        File recording = new File(folder, "1700000000.mp4");
        recording.createNewFile();

        RecordedVideosActivity activity = Robolectric.buildActivity(RecordedVideosActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_Records);
        list.measure(0, 0);
        // Measure and layout are needed before view holders exist for the lookups below.
        list.layout(0, 0, 1000, 1000);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView date = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dateTV);
        // The expected date is the file name multiplied by 1000 as milliseconds, formatted in the
        // JVM's default zone and locale, so the assertion follows whatever zone the test runs in.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1700000000000L)), date.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemRecords).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
    }
}
