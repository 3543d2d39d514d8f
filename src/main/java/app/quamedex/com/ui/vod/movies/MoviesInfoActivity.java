/*
 * Shows the details of a single movie, taken from intent extras and from a view-model request, and
 * lets the user play it, play its trailer or download it. onCreate picks a layout by device type,
 * binds views, registers observers and download broadcast receivers, and then calls ShowMoveInfo,
 * which loads the poster and triggers the info request. The info response fills the text views and
 * wires the play button, and it can also start a trailer lookup whose result shows the trailer
 * button. Downloading goes through a storage-permission check before the file is queued with
 * DownloadManager.
 */
package app.quamedex.com.ui.vod.movies;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.TrailerModel;
import app.quamedex.com.data.model.vodInfo.Link;
import app.quamedex.com.data.model.vodInfo.VodInfo;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.MoviesViewModel;
import app.quamedex.com.ui.exo.PlayerExo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jgabrielfreitas.core.BlurImageView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MoviesInfoActivity extends AppCompatActivity {

    @BindView(R.id.movieImage)
    ImageView movieVodImage;
    @BindView(R.id.moveBlurImageView)
    BlurImageView moveBlurImageView;
    @BindView(R.id.movieName)
    TextView movieName;
    @BindView(R.id.releasedate)
    TextView releasedate;
    @BindView(R.id.genre)
    TextView genre;
    @BindView(R.id.plot)
    TextView plot;
    @BindView(R.id.cast)
    TextView cast;
    @BindView(R.id.director)
    TextView director;
    @BindView(R.id.rating)
    TextView rating;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.play_move)
    LinearLayout play_move;
    @BindView(R.id.play_trailer)
    LinearLayout play_trailer;
    @BindView(R.id.downLoad_move)
    TextView downLoad_move;
    /**
     * Fields id, name, num, url and icon come from the launching intent; userName and password
     * come from stored preferences and are placed into the play URL.
     */
    String id;
    String name;
    String num;
    String url;
    String userName;
    String password;
    String icon;
    PreferencesHelper helper;
    @BindView(R.id.progressInfo)
    ProgressBar progressInfo;


    // the Download ID from enqueue()
    private long lastDownload = -1L;
    private DownloadManager mgr = null;
    /**
     * Static, so it keeps the value written by the most recently created instance; the play dialog
     * reads it to size itself and to set focus.
     */
    public static String device_type;
    private MoviesViewModel viewModel;
    private LiveViewModel liveViewModel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones get the phone layout and "mobile"; tablets and TVs share the TV layout and "tv".
        // Any other value leaves the content view and device_type unchanged.
        int type = ZalApp.getDeviceType(this);
        switch (type) {
            case Constants.DEVICE_TYPE_PHONE:
                setContentView(R.layout.activity_movies_info_phone);
                device_type = "mobile";
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                setContentView(R.layout.activity_movies_info_tv);
                device_type = "tv";
                break;
        }

        // Must follow setContentView, because ButterKnife looks up the bound views in the content
        // just set.
        ButterKnife.bind(this);
        helper = ZalApp.getPreferencesHelper();
        userName = helper.getUserName();
        password = helper.getPassword();
        viewModel = ViewModelProviders.of(this).get(MoviesViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        // Observers are registered before ShowMoveInfo calls setVodInfoTrigger, so the info
        // response reaches onVodInfoResponse.
        viewModel.getVodInfoLiveData().observe(this, this::onVodInfoResponse);
        liveViewModel.getTrailerLiveData().observe(this, this::onTrailerResponse);
        name = getIntent().getStringExtra("name");
        icon = getIntent().getStringExtra("icon");
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        num = getIntent().getStringExtra("num");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The poster and the info request are only started when the intent carries a name.
        if (name != null)
            ShowMoveInfo();

        mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Both receivers are registered here and unregistered in onDestroy; the two calls must
        // stay paired.
        registerReceiver(onComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        registerReceiver(onNotificationClick,
                new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The fullscreen and immersive flags are applied again each time the window regains focus,
        // keeping the navigation bar hidden after focus has moved away and back.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }


    /**
     * A null response is ignored, and so is SUCCESS with null data, in which case the progress bar
     * stays as it was.
     */
    private void onVodInfoResponse(Resource<VodInfo> response) {
        if (response != null) {
            switch (response.status) {
                case SUCCESS:
                    if (response.data != null) onVodInfoSuccess(response.data);
                    break;
                case ERROR:
                    onVodInfoError(response.message);
                    break;
                case LOADING:
                    onVodInfoLoading();
                    break;
            }
        }
    }

    /**
     * Only SUCCESS with data is handled: it reveals the trailer button and points it at the
     * returned video. Other statuses leave the button unchanged.
     */
    private void onTrailerResponse(Resource<TrailerModel> response) {
        if (response != null) {
            switch (response.status) {
                case SUCCESS:
                    if (response.data != null) {
                        play_trailer.setVisibility(View.VISIBLE);
                        play_trailer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PlayerExo.start(MoviesInfoActivity.this, response.data.getVideo(), name);
                            }
                        });
                    }
                    break;
            }
        }
    }

    private void onVodInfoLoading() {
        progressInfo.setVisibility(View.VISIBLE);
    }

    private void onVodInfoError(String message) {
        progressInfo.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Fills the detail text views from vodInfo.getInfo(), then hides the progress bar.
     */
    private void onVodInfoSuccess(VodInfo vodInfo) {
        progressInfo.setVisibility(View.GONE);
        releasedate.setText(vodInfo.getInfo().getReleasedate());
        genre.setText(vodInfo.getInfo().getGenre());
        plot.setText(vodInfo.getInfo().getPlot());
        cast.setText(vodInfo.getInfo().getCast());
        director.setText(vodInfo.getInfo().getDirector());
        rating.setText(vodInfo.getInfo().getRating());
        duration.setText(vodInfo.getInfo().getDuration());


        // A trailer is requested only for a non-null, non-empty trailer id; trailerId is set
        // before the view model is asked, so the request uses this movie's value.
        if (vodInfo.getInfo().getYoutubeTrailer() != null && !vodInfo.getInfo().getYoutubeTrailer().isEmpty()) {
            liveViewModel.trailerId = vodInfo.getInfo().getYoutubeTrailer();
            liveViewModel.getTrailerLiveData();
        }
        // Each successful response replaces the play listener, so the latest container extension
        // is the one used.
        play_move.setOnClickListener(v -> {
            // Builds base URL + "/movie/" + userName + "/" + password + "/" + id + "." +
            // extension; for id "12" and extension "mkv" the path ends in "/12.mkv".
            String url = helper.getUrl() + "/movie" + "/" + userName + "/" + password + "/" + id + "." + vodInfo.getMovieData().getContainerExtension();
            // The player keeps the movie's position under its stream id.
            PlayerExo.start(MoviesInfoActivity.this, "movies", Integer.valueOf(id), url);
        });
    }

    public void ShowMoveInfo() {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // The icon is loaded as a Bitmap so the same image can be given rounded corners for the
        // poster and also used as the blurred background.
        Glide.with(this)
                .asBitmap()
                .load(icon)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        movieVodImage.setImageBitmap(getRoundedCornerBitmap(resource, 50));
                        moveBlurImageView.setImageBitmap(resource);
                        moveBlurImageView.setBlur(2);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // When loading fails, both image views fall back to bundled drawables so
                        // neither is left empty.
                        movieVodImage.setImageResource(R.drawable.default_icon);
                        moveBlurImageView.setImageResource(R.drawable.background);
                        moveBlurImageView.setBlur(2);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        // Runs right after the asynchronous image request is queued, without waiting for it, so
        // the text and info request start in parallel.
        ShowMoveInfoData();
    }

    public void ShowMoveInfoData() {
        int type = ZalApp.getDeviceType(this);
        switch (type) {
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
            case 3:
            case 4:
                break;
            // On phones the play and trailer buttons are made non-focusable for touch use; the
            // other listed types keep their focus so a remote can move between them.
            case Constants.DEVICE_TYPE_PHONE:
                play_move.setFocusable(false);
                play_move.setFocusableInTouchMode(false);
                play_trailer.setFocusable(false);
                play_trailer.setFocusableInTouchMode(false);
                break;
        }

        movieName.setText(name);
        // Gives initial focus to the play button, which on TV layouts lets a remote select it
        // straight away.
        play_move.requestFocus();


        downLoad_move.setOnClickListener(v -> {
           requestMultiplePermissions();
        });

        // Starts the info request for this id; its result arrives through the observer set up in
        // onCreate.
        viewModel.setVodInfoTrigger(id);

    }


    /**
     * Builds one focusable-on-TV button per link, labelled with its quality. The buttons are added
     * in onShow, once the dialog window exists and can be resized.
     */
    private void openPlayDialog(List<Link> links) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_play_move, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(v).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Non-mobile devices get a 450 dp wide dialog and phones 350 dp; the height wraps
                // the buttons.
                if (!device_type.equals("mobile"))
                    dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                else
                    dialog.getWindow().setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout layout = v.findViewById(R.id.holderLinearLayout);
                for (Link link : links) {
                    TextView linkView = new TextView(MoviesInfoActivity.this);
                    linkView.setText(link.getQuality());
                    linkView.setGravity(Gravity.CENTER);
                    linkView.setTextColor(getResources().getColor(android.R.color.white));
                    linkView.setBackground(ContextCompat.getDrawable(MoviesInfoActivity.this, R.drawable.button_style_1));
                    linkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(60));
                    params.setMargins(0, 0, 0, dpToPx(8));
                    linkView.setLayoutParams(params);
                    if (!device_type.equals("mobile")) {
                        linkView.setFocusable(true);
                        linkView.setFocusableInTouchMode(true);
                        // Only the first link's button asks for focus, so on TV the highlight
                        // starts at the top of the list.
                        if (links.indexOf(link) == 0)
                            linkView.requestFocus();
                    }

                    linkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every quality button starts the same stream from the activity's url
                            // and id, whichever link was chosen.
                            PlayerExo.start(MoviesInfoActivity.this, "movies", Integer.valueOf(id), url);
                        }
                    });
                    layout.addView(linkView);
                }
            }
        });
        dialog.show();
    }


    /**
     * Rounds to the nearest pixel: at density 2.0, 450 dp gives 450 × 2 + 0.5 = 900.5, truncated
     * to 900; at 1.5, 350 dp gives 525.5, truncated to 525.
     */
    private int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Draws an opaque rounded rectangle on a transparent canvas of the same size, then draws the
     * source with SRC_IN, which keeps source pixels only where the rectangle is opaque, so the
     * corners become transparent. pixels is the corner radius in bitmap pixels, not dp.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        // Clears the new bitmap to fully transparent, so everything outside the rounded rectangle
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Shows a toast for every download-complete broadcast this activity receives.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(ctxt, "Done", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after onCreate's registration avoids leaking the receivers; unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(onComplete);
        unregisterReceiver(onNotificationClick);
    }

    BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {

            Toast.makeText(ctxt, "The movie is being downloaded", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Downloads the intent's url into the public Downloads folder as name + ".mp4", over Wi-Fi or
     * mobile data but not while roaming. It is only reached after storage permissions are granted.
     */
    public void startDownload() {
        Uri uri = Uri.parse(url);

        // Creates the Downloads directory if it is missing, before the request names it as the
        // destination.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        lastDownload =
                mgr.enqueue(new DownloadManager.Request(uri)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                                | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setDescription(name)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                name + ".mp4"));

        // Disabling the button keeps a second tap from queuing a duplicate download while this
        // activity exists.
        downLoad_move.setEnabled(false);
        Toast.makeText(this, "Start Downloading Movie", Toast.LENGTH_LONG).show();
    }

    /**
     * Requests both storage permissions together; the download starts only if all of them are
     * granted, and otherwise a short toast is shown.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            startDownload();
                        } else {
                            Toast.makeText(MoviesInfoActivity.this, "permission required", Toast.LENGTH_SHORT).show();
                        }

                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }
}
