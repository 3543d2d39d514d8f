/*
 * Shows the settings screen in a phone or a TV layout and opens one modal dialog per action: user
 * info, lock-password check and change, player choice, the recorded-video list, store links and
 * sign-out. Clicks reach the handler methods through the ButterKnife binding made in onCreateView.
 * Each handler picks a phone or TV dialog layout from DeviceType, which onCreateView sets.
 * onViewCreated then loads the preferences helper and the stored user name, password and MAC, and
 * the dialogs depend on that order. The lock password lives in the preferences helper; one dialog
 * checks it before opening the category lock screen and another replaces it.
 */
package app.quamedex.com.ui.choose.settings;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.RecordedVideos;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.choose.NewChoose;
import app.quamedex.com.ui.lockCateogries.LockCategoriesActivity;
import app.quamedex.com.ui.recordedVideos.AdapterRecords;
import app.quamedex.com.ui.vod.ExoPlayerActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Implements the records callback so the adapter built in openRecordedDialog can report clicks on
 * a recording back to this fragment.
 */
public class SettingsFragment extends Fragment implements AdapterRecords.RecordsCallback {
    /**
     * Copied from preferences once in setDefaultPass and read only by the user info dialog, so
     * that dialog shows the values as they were when the view was created.
     */
    private String userName, password, mac;
    /**
     * Assigned in setDefaultPass during onViewCreated; buy, both password dialogs, the player
     * dialog and the info dialog all read it and rely on that call having run first.
     */
    private PreferencesHelper helper;
    private AdapterRecords adapterRecords;
    /**
     * These are the only two values ever stored in DeviceType; every check compares them with
     * equals rather than by identity.
     */
    public static final String
            TV = "tv",
            MOBILE = "mobile";
    /**
     * Holds MOBILE or TV once onCreateView has run.
     */
    public String DeviceType;

    @BindView(R.id.tv_lock_category)
    TextView tv_lock_category;

    @BindView(R.id.tv_recordedVideos)
    TextView recordedVideos;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.tv_help)
    TextView personalData;

    @OnClick(R.id.tv_help)
    void showHelp() {
        showUserInfo();
    }

    @OnClick(R.id.tv_change_player)
    void changePlayer() {
        openChangePlayerDialog();
    }

    /**
     * The cast requires the host activity to be NewChoose; any other host throws
     * ClassCastException here.
     */
    @OnClick(R.id.tv_logOut)
    void SignOut() {
        ((NewChoose) getActivity()).SignOut();
    }

    @OnClick(R.id.tv_recordedVideos)
    void openRecordedVideos() {
        openRecordedDialog();
    }

    @OnClick(R.id.tv_buy)
    void buy() {
        // The activation code read from preferences is appended as the activecode query value with
        // plain string concatenation.
        String url = "http://shop.example/paydone.php?activecode=" + helper.getActivationCode();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @OnClick(R.id.tv_lock_category)
    void categoryLock() {
        openPasswordDialog();
    }

    @OnClick(R.id.tv_update)
    void updateApp() {
        String packageName = getActivity().getPackageName();
        // Tries the market scheme first; if no installed app handles it, ActivityNotFoundException
        // falls through to the web store page for the same package id.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @OnClick(R.id.tv_change_pass)
    void ChangePassword() {
        openChangePasswordDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The phone device type selects the phone layout, and any other value selects the TV layout.
        // DeviceType must be set here, before onViewCreated and before any dialog, because every
        // later branch calls DeviceType.equals and would throw on null.
        if (ZalApp.getDeviceType(Objects.requireNonNull(getActivity())) == Constants.DEVICE_TYPE_PHONE) {
            DeviceType = MOBILE;
            view = inflater.inflate(R.layout.settings_fragment_phone, container, false);
        } else {
            DeviceType = TV;
            view = inflater.inflate(R.layout.settings_fragment, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls super; all setup happens in onCreateView and onViewCreated.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so DeviceType and the bound views already exist. setDefaultPass
        // must come before any click handler reads helper.
        setDefaultPass();
        requestFocus();
    }

    /**
     * Saves a default lock password when none is stored, so the getPassLock().equals calls in both
     * password dialogs always have a non-null value. It then caches the credentials that
     * showUserInfo displays.
     */
    private void setDefaultPass() {
        helper = ZalApp.getPreferencesHelper();
        if (helper.getPassLock() == null) {
            helper.setPassLock("0000");
        }
        userName = helper.getUserName();
        password = helper.getPassword();
        mac = helper.getMAC();
    }

    private void requestFocus() {
        // Only the TV layout gets an initial focus target, so a remote has a starting point. post
        // defers the request until the view is attached and laid out; phones start with no focused
        // view.
        if (DeviceType.equals(TV)) {
            personalData.post(() -> personalData.requestFocus());
        }
    }

    /**
     * Gates the category lock screen behind the stored lock password. Examples: empty input fails
     * the first check, "ab" fails the length check, and a three-character entry that differs from
     * the stored value fails as wrong. Only an entry of three or more characters that equals the
     * stored value opens LockCategoriesActivity.
     */
    private void openPasswordDialog() {
        LayoutInflater mInflater = LayoutInflater.from(requireActivity());
        View view;
        if (DeviceType.equals(MOBILE)) {
            view = mInflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = mInflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        // Views are looked up and wired inside the show listener, after the dialog is showing. On
        // TV the window is fixed at 450dp wide and both buttons are made focusable, so the d-pad
        // can reach them.
        dialog.setOnShowListener(dialogInterface -> {
            final EditText pass = view.findViewById(R.id.et_pass);
            final TextView close = view.findViewById(R.id.tv_close);
            final TextView ok = view.findViewById(R.id.tv_ok);
            pass.requestFocus();
            if (!DeviceType.equals(MOBILE)) {
                Objects.requireNonNull(dialog.getWindow()).setLayout(dpToPx(450), LinearLayout.LayoutParams.WRAP_CONTENT);
                close.setFocusable(true);
                close.setFocusableInTouchMode(true);
                ok.setFocusable(true);
                ok.setFocusableInTouchMode(true);
            }

            ok.setOnClickListener(view1 -> {
                // The checks run in order and stop at the first failure, so each click shows at
                // most one error and one toast.
                Boolean valid = true;
                if (pass.getText().toString().length() == 0) {
                    pass.setError("please write password");
                    Toast.makeText(requireActivity(), "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (pass.getText().toString().length() < 3) {
                    pass.setError("please write password");
                    Toast.makeText(requireActivity(), "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (!helper.getPassLock().equals(pass.getText().toString())) {
                    pass.setError("wrong password");
                    Toast.makeText(requireActivity(), "wrong password", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (valid) {
                    // The lock screen is started before the dialog closes; a failed check leaves
                    // the dialog open for another try.
                    goToLockCategories();
                    dialog.dismiss();
                }
            });
            // Cancels rather than dismisses; no cancel listener is set, so the dialog just closes
            // and nothing is saved.
            close.setOnClickListener(view12 -> dialogInterface.cancel());
        });
        dialog.show();
    }

    /**
     * Reuses the lock-check layout and turns it into a change form. It sets the header and the
     * hint, and makes the new and confirm fields visible. On TV only the window width is fixed
     * here; the buttons' focusability is not changed.
     */
    private void openChangePasswordDialog() {
        LayoutInflater mInflater = LayoutInflater.from(requireActivity());
        View view;
        if (DeviceType.equals(MOBILE)) {
            view = mInflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = mInflater.inflate(R.layout.dialog_change_pass_tv, null);
        }

        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        dialog.setOnShowListener(dialogInterface -> {
            final TextView header = view.findViewById(R.id.text_header);
            final EditText oldPass = view.findViewById(R.id.et_pass);
            final EditText newPass = view.findViewById(R.id.et_new_pass);
            final EditText confirmPass = view.findViewById(R.id.et_confirm_pass);
            final TextView close = view.findViewById(R.id.tv_close);
            final TextView ok = view.findViewById(R.id.tv_ok);
            header.setText("Change password");
            oldPass.setHint("Old Password");
            newPass.setVisibility(View.VISIBLE);
            confirmPass.setVisibility(View.VISIBLE);

            oldPass.requestFocus();

            if (!DeviceType.equals(MOBILE)) {
                Objects.requireNonNull(dialog.getWindow()).setLayout(dpToPx(450), LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            ok.setOnClickListener(view1 -> {
                // The old password must be non-empty, at least three characters long and equal to
                // the stored lock. The new one must then be at least three characters and equal
                // the confirm field. Example: with the old one correct, new "12" fails the length
                // check, and new "1234" with confirm "1235" fails the match check.
                Boolean valid = true;
                if (oldPass.getText().toString().length() == 0) {
                    oldPass.setError("please write password");
                    Toast.makeText(requireActivity(), "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (oldPass.getText().toString().length() < 3) {
                    oldPass.setError("please write password");
                    Toast.makeText(requireActivity(), "please write password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (!helper.getPassLock().equals(oldPass.getText().toString())) {
                    oldPass.setError("wrong password");
                    Toast.makeText(requireActivity(), "wrong password", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (newPass.getText().length() < 3) {
                    newPass.setError("The new password must be at least four letters");
                    Toast.makeText(requireActivity(), "The new password must be at least four letters", Toast.LENGTH_LONG).show();
                    valid = false;
                } else if (!newPass.getText().toString().equals(confirmPass.getText().toString())) {
                    confirmPass.setError("The password is not match");
                    Toast.makeText(requireActivity(), "The password is not match", Toast.LENGTH_LONG).show();
                    valid = false;
                }
                if (valid) {
                    // Only the lock password in preferences is replaced; the login password cached
                    // in this fragment is untouched.
                    helper.setPassLock(newPass.getText().toString());
                    Toast.makeText(requireActivity(), "Password successfully changed", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            });
            close.setOnClickListener(view12 -> dialogInterface.cancel());
        });
        dialog.show();
    }

    private void goToLockCategories() {
        startActivity(new Intent(requireActivity(), LockCategoriesActivity.class));
    }

    // Converts dp to pixels
    private int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        // Example: 450dp at density 1.5 gives 675.5, which becomes 675; at density 2.0 it gives
        // 900.5, which becomes 900.
        return (int) (dp * scale + 0.5f);
    }

    // Formats a Unix timestamp in seconds as a date shifted by the default time zone offset
    private String getDateCurrentTimeZone(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        // Seconds are multiplied by 1000 as a long, so large timestamps do not overflow.
        calendar.setTimeInMillis(timestamp * 1000);
        // The offset is taken for that instant, so daylight saving is included. Example: 86400 in
        // a zone with offset zero formats as 1970-01-02.
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
    }

    /**
     * Builds the whole dialog before showing it. The text comes from the cached credentials and
     * from helper; the build model, the OS release and the manufacturer are read from Build.
     */
    private void showUserInfo() {
        LayoutInflater mInflater = LayoutInflater.from(requireActivity());
        View view;
        if (DeviceType.equals(MOBILE)) {
            view = mInflater.inflate(R.layout.help_layout_phone, null);
        } else {
            view = mInflater.inflate(R.layout.help_layout_tv, null);
        }

        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        // The transparent window background lets the layout's own background and shape show
        // through.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent);
        final View userData = view.findViewById(R.id.help_View);
        userData.setVisibility(View.VISIBLE);
        final TextView App_Version = view.findViewById(R.id.tv_App_Version);
        final TextView userName_ = view.findViewById(R.id.tv_userName);
        final TextView password_ = view.findViewById(R.id.tv_password);
        final TextView mac_ = view.findViewById(R.id.tv_macAddress);
        final TextView date = view.findViewById(R.id.tv_Date);
        final TextView OS_VERSION = view.findViewById(R.id.tv_OS_Version);
        final TextView device = view.findViewById(R.id.tv_device);
        final TextView activationCode = view.findViewById(R.id.tv_activationCode);

        App_Version.setText("1.2.6");
        userName_.setText(userName);
        password_.setText(password);
        mac_.setText(mac);
        activationCode.setText(helper.getActivationCode());

        String expDate = helper.getExpirationDate();
        // The expiration is stored as a string of seconds. When it is null the date view keeps its
        // layout text, and a non-numeric value makes parseLong throw NumberFormatException.
        if (expDate != null) {
            date.setText(getDateCurrentTimeZone(Long.parseLong(expDate)));
        }
        OS_VERSION.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        device.setText(Build.MANUFACTURER);
        dialog.show();
    }

    ///////////////////////// recorded ////////////////////////////

    private void openRecordedDialog() {
        // A missing, unreadable or empty folder only shows a toast; no dialog is built.
        if (getRecordedFiles().size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(Objects.requireNonNull(getActivity()));
            View view;
            if (DeviceType.equals(MOBILE)) {
                view = mInflater.inflate(R.layout.recordes_layout_phone, null);
            } else {
                view = mInflater.inflate(R.layout.recordes_layout_tv, null);
            }

            final AlertDialog dialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                    .setView(view)
                    .create();
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            final RecyclerView rv_Records = view.findViewById(R.id.rv_Records);
            // The adapter receives this fragment as its callback, so a tapped recording arrives in
            // RecordClicked.
            adapterRecords = new AdapterRecords(getRecordedFiles(), getActivity(), this);
            rv_Records.setAdapter(adapterRecords);
            adapterRecords.notifyDataSetChanged();

            dialog.show();
        } else {
            Toast.makeText(getActivity(), "Empty Recorded Videos", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists every entry in the recordings folder, with no filter on file type. listFiles returns
     * null when the folder is missing or unreadable, and the result is then an empty list. Each
     * entry gets a micro thumbnail decoded from the video on the calling thread, and its date
     * comes from Date.toString of the last-modified time.
     */
    private List<RecordedVideos> getRecordedFiles() {
        final List<RecordedVideos> recordeds = new ArrayList<>();
        final String path = Environment.getExternalStorageDirectory().toString() + "/Movies/Spider Tv";
        final File folder = new File(path);
        final File[] list = folder.listFiles();
        if (list != null) {
            if (list.length > 0) {
                for (File file : list) {
                    Date lastModDate = new Date(file.lastModified());
                    RecordedVideos recorded = new RecordedVideos(file.getName(), file.getPath(), String.valueOf(lastModDate),
                            ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));
                    recordeds.add(recorded);
                }
            }
        }
        // Reverses the order listFiles returned; that order is not sorted by date or name.
        Collections.reverse(recordeds);
        return recordeds;
    }

    /**
     * Lets the user pick between two players, stored as player type 1 for the tv_vlc row and 2 for
     * the tv_exo row. Phones get a 350dp-wide window and TV gets 450dp with both rows made
     * focusable for the remote.
     */
    private void openChangePlayerDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_player, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();

        dialog.setOnShowListener(dialogInterface -> {
            LinearLayout tv_vlc = view.findViewById(R.id.tv_vlc);
            ImageView img_vlc = view.findViewById(R.id.img_vlc);
            LinearLayout tv_exo = view.findViewById(R.id.tv_exo);
            ImageView img_exo = view.findViewById(R.id.img_exo);

            if (DeviceType.equals(MOBILE)) {
                Objects.requireNonNull(dialog.getWindow()).setLayout(dpToPx(350), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setLayout(dpToPx(450), LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_vlc.setFocusable(true);
                tv_vlc.setFocusableInTouchMode(true);
                tv_exo.setFocusable(true);
                tv_exo.setFocusableInTouchMode(true);
            }

            // A stored 1 ticks and focuses the tv_vlc row. Any other value, including 2 or nothing
            // saved, ticks and focuses the tv_exo row.
            if (PreferencesHelper.getPlayerType() == 1) {
                img_vlc.setVisibility(View.VISIBLE);
                img_exo.setVisibility(View.GONE);
                tv_vlc.requestFocus();
            } else {
                img_vlc.setVisibility(View.GONE);
                img_exo.setVisibility(View.VISIBLE);
                tv_exo.requestFocus();
            }

            tv_vlc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a row saves its number and closes the dialog; nothing else on the
                    // screen is refreshed.
                    helper.setPlayerType(1);
                    dialog.dismiss();
                }
            });
            tv_exo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.setPlayerType(2);
                    dialog.dismiss();
                }
            });

        });
        dialog.show();
    }


    @Override
    public void RecordClicked(RecordedVideos recorded) {
        // Plays the tapped recording's URI in ExoPlayerActivity, passing the title "Recorder" and
        // 0.
        ExoPlayerActivity.start(getActivity(), "Recorder", 0, recorded.getUri());
    }

    @Override
    public void RecordFocused(RecordedVideos recorded, Boolean b, int position) {

    }


}
