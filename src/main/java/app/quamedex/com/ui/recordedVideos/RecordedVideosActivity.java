/*
 * Lists video files from a folder under the Movies directory on external storage and opens one in
 * the player when its row is clicked. onCreate picks the layout, binds views, hides the system
 * bars, asks for storage permissions and builds the list at once. When all permissions are
 * granted, setUpRv runs again and replaces the adapter with a fresh scan. Each file name must be a
 * number of seconds followed by .mp4; that number becomes the displayed date.
 */
package app.quamedex.com.ui.recordedVideos;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.RecordedVideos;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.vod.ExoPlayerActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordedVideosActivity extends AppCompatActivity implements AdapterRecords.RecordsCallback {
    @BindView(R.id.rv_Records)
    RecyclerView rv_Records;
    /**
     * Set to "mobile" for phones and "tv" for tablets and TVs.
     */
    public  String device_type;
    private AdapterRecords adapterRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phone, tablet and TV all load the same layout; only device_type differs between the
        // cases.
        switch (ZalApp.getDeviceType(this)) {
            case Constants.DEVICE_TYPE_PHONE:
                setContentView(R.layout.activity_recorded_videos);
                device_type = "mobile";
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                device_type = "tv";
                setContentView(R.layout.activity_recorded_videos);
                break;
        }
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Immersive sticky mode with hidden navigation keeps the bars hidden until the user swipes
        // from an edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        requestMultiplePermissions();
        // Runs before the permission result arrives. Without permission the folder may be
        // unreadable, which gives an empty list.
        setUpRv();

    }
    private void setUpRv() {
        adapterRecords = new AdapterRecords(getRecordedFiles(), this, this);
        rv_Records.setAdapter(adapterRecords);
        adapterRecords.notifyDataSetChanged();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies full-screen and immersive flags whenever the window regains focus, so the bars
        // are hidden again after a dialog or another app.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private List<RecordedVideos> getRecordedFiles() {
        List<RecordedVideos> list = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().toString() + "/Movies/Spider Tv";
        File directory = new File(path);
        // listFiles returns null if the folder is missing or unreadable; the check below turns
        // that into an empty list.
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // File names contain no "/", so indexOf returns -1 and substring(0) keeps the
                // whole name; "12345.mp4" stays "12345.mp4".
                String time = file.getName().substring(file.getName().indexOf("/") + 1);
                // Builds a small thumbnail for the row. It can be null if the file cannot be
                // decoded.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                // Removing ".mp4" leaves "12345", parsed as 12345 seconds. A name that is not a
                // number throws NumberFormatException and aborts the whole scan.
                list.add(new RecordedVideos(file.getName(), file.getPath(), getDate(Long.valueOf(time.replace(".mp4", ""))), bitmap));
            }
        }
        return list;
    }

    private String getDate(Long seconds) {
        // Date takes milliseconds, so 12345 seconds become 12345000 ms.
        Date date = new Date(seconds * 1000);
        // The English locale keeps the digits Western; the date uses the device's default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        return formatter.format(date);
    }

    @Override
    public void RecordClicked(RecordedVideos model) {
        // Passes the file's URI from the clicked row to the player activity.
        ExoPlayerActivity.start(this, "Recorder", 0, model.getUri());
    }

    /**
     * Focus changes need no handling on this screen.
     */
    @Override
    public void RecordFocused(RecordedVideos model, Boolean focused, int position) {

    }

    /**
     * Asks for both storage permissions through Dexter. The list is rebuilt only when both are
     * granted; otherwise a toast is shown.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            setUpRv();
                        } else {
                            Toast.makeText(RecordedVideosActivity.this, "permission required", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing an explanation first.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

}
