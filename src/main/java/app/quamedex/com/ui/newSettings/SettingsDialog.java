/*
 * Shows the settings menu as a floating dialog over the live screen and opens a smaller dialog or
 * an outside page for each entry. onCreateView picks a phone or TV layout and records the choice
 * in DeviceType, which every sub-dialog later reads to choose its layout, width and focus
 * handling. onViewCreated then loads the PreferencesHelper into helper, and the click handlers
 * read and write the lock code, player type and language through it. The recordings entry asks for
 * storage permission, scans the recordings folder on a worker thread, then lists the files and
 * plays the one tapped.
 */
package app.quamedex.com.ui.newSettings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.RecordedVideos;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.keyboard.KeyboardDF;
import app.quamedex.com.ui.live.newLive.NewLiveActivity;
import app.quamedex.com.ui.lockCateogries.LockCategoriesActivity;
import app.quamedex.com.ui.recordedVideos.AdapterRecords;
import app.quamedex.com.ui.vod.ExoPlayerActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Implements the records adapter callback so that a recording tapped in the recordings list starts
 * playback; the focus callback is left empty.
 */
public class SettingsDialog extends DialogFragment implements AdapterRecords.RecordsCallback {


    /**
     * Opens the information dialog with device, account and activation details.
     */
    @OnClick(R.id.tv_help)
    void showHelp() {
        showUserInfo();
    }

    @OnClick(R.id.tv_change_player)
    void changePlayer() {
        openChangePlayerDialog();
    }

    /**
     * Casts the host to NewLiveActivity, so this dialog must be hosted by that activity or the
     * cast throws ClassCastException.
     */
    @OnClick(R.id.tv_logOut)
    void SignOut() {
        ((NewLiveActivity) getActivity()).SignOut();
    }

    /**
     * Focus target on TV: requestFocus moves the initial D-pad focus here.
     */
    @BindView(R.id.tv_recordedVideos)
    TextView recordedVideos;

    /**
     * The recordings list is only built after the storage permissions are granted; the permission
     * callback starts the scan.
     */
    @OnClick(R.id.tv_recordedVideos)
    void openRecordedVideos() {
        requestMultiplePermissions();
    }

    public static SettingsDialog newInstance() {
        return new SettingsDialog();
    }

    public SettingsDialog() {
        // Required empty public constructor
    }

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @OnClick(R.id.tv_buy)
    void buy() {
        // Appends the stored activation code as the activecode query value and hands the address
        // to whatever app handles ACTION_VIEW.
        String url = "http://shop.example/paydone.php?activecode=" + helper.getActivationCode();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }

    /**
     * The lock categories screen is only reached through the lock code check in
     * openPasswordDialog.
     */
    @OnClick(R.id.tv_lock_category)
    void categoryLock() {
        openPasswordDialog();
    }

    @BindView(R.id.tv_lock_category)
    TextView tv_lock_category;
    /**
     * Assigned in setDefaultPass during onViewCreated; every click handler that reads or writes
     * preferences relies on that having run first.
     */
    private PreferencesHelper helper;
    /**
     * Replaced by a new adapter each time the recordings dialog opens.
     */
    private AdapterRecords adapterRecords;

    @OnClick(R.id.tv_update)
    void updateApp() {
        // Tries the store app's market scheme first and falls back to the store's web page when no
        // activity can handle that scheme.
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @OnClick(R.id.facebookIcon)
    void facebookIconOnClick() {
        // Each social link catches ActivityNotFoundException so that a device with no app for the
        // address shows a toast instead of crashing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp/")));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(requireActivity(), "Can't Open Facebook Link", Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.youtubeIcon)
    void youtubeIconOnClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/channel/EXAMPLE_CHANNEL_ID")));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(requireActivity(), "Can't Open Facebook Link", Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.telegramIcon)
    void telegramIconOnClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/exampleapp")));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(requireActivity(), "Can't Open Facebook Link", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Copies of the stored credentials, read once in setDefaultPass and shown (or hidden) in the
     * information dialog.
     */
    private String userName;
    private String password;
    private String mac;
    /**
     * Set in onCreateView to MOBILE or TV and compared by value in each sub-dialog; it is null
     * until onCreateView runs.
     */
    public String DeviceType;

    public static final String MOBILE = "mobile";
    public static final String TV = "tv";

    /**
     * Gives the dialog window a transparent background so only the inflated layout's own drawing
     * is visible.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @BindView(R.id.tv_help)
    TextView personalData;

    @OnClick(R.id.tv_change_pass)
    void ChangePassword() {
        openChangePasswordDialog();
    }

    @OnClick(R.id.tv_language)
    void ChangeLanguage() {
        openChangeLanguageDialog();
    }

    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, theme);
    }

    @BindView(R.id.facebookIcon)
    ImageView facebookIcon;
    @BindView(R.id.youtubeIcon)
    ImageView youtubeIcon;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = null;
        // Only DEVICE_TYPE_PHONE gets the phone layout; every other device type gets the TV
        // layout.
        if (ZalApp.getDeviceType(Objects.requireNonNull(getActivity())) == Constants.DEVICE_TYPE_PHONE) {
            DeviceType = MOBILE;
            dialogView = inflater.inflate(R.layout.settings_fragment_phone, container, false);
        } else {
            DeviceType = TV;
            dialogView = inflater.inflate(R.layout.settings_fragment, container, false);

        }
        // Binding must follow inflation; it wires every @BindView and @OnClick to the chosen
        // layout, so both layouts need each bound id, since required bindings fail when a view is
        // missing.
        ButterKnife.bind(this, dialogView);
        return dialogView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setDefaultPass runs first so helper and the cached credentials are ready before the user
        // can click anything.
        setDefaultPass();
        requestFocus();
    }


    /**
     * Stores a default lock code the first time, when none is saved, so the lock and change-code
     * checks always have a stored value to compare against.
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
        if (DeviceType.equals(TV)) {
            // Posting defers the focus request until the view is attached and laid out; it happens
            // only on TV so D-pad navigation starts on the recordings entry.
            recordedVideos.post(new Runnable() {
                @Override
                public void run() {
                    recordedVideos.requestFocus();
                }
            });
        }
    }

    /*
     * To show password dialog
     * */
    private void openPasswordDialog() {
        // Reuses the change-password layout as a single-field lock code prompt. The views are
        // looked up and wired in the show listener, and on TV the typed code lives in a hidden
        // EditText while a label shows one asterisk per character.
        LayoutInflater layoutInflater = LayoutInflater.from(requireActivity());
        View dialogPasswordView = null;
        if (DeviceType.equals(MOBILE)) {
            dialogPasswordView = layoutInflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            dialogPasswordView = layoutInflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        // The dialog is created, not shown, so the show listener is registered before show() runs
        // it.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).setView(dialogPasswordView).create();
        final View finalDialogView = dialogPasswordView;
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EditText et_Pass = finalDialogView.findViewById(R.id.et_pass);
                TextView tv_close = finalDialogView.findViewById(R.id.tv_close);
                TextView tv_ok = finalDialogView.findViewById(R.id.tv_ok);

                TextView et_PassTv = finalDialogView.findViewById(R.id.et_passTv);

                // The keyboard dialog opens each time the masked label gains focus, including the
                // first focus requested below.
                et_PassTv.setOnFocusChangeListener((focusedView, hasFocus) -> {
                    if (hasFocus) {
                        // The on-screen keyboard starts from the plain text in the hidden
                        // EditText. Its result is written twice: masked into the label and in
                        // plain form into the EditText that the OK check reads.
                        KeyboardDF.newInstance(et_Pass.getText().toString(), value -> {
                            et_PassTv.setText(convertStringToPassword(value));
                            et_Pass.setText(value);
                        }).show(getActivity().getSupportFragmentManager(), null);
                    }
                });

                // On TV the window width is fixed to 450dp and the masked label replaces the
                // EditText; on a phone the EditText is typed into directly.
                if (!DeviceType.equals(MOBILE)) {
                    et_PassTv.setVisibility(View.VISIBLE);
                    et_PassTv.requestFocus();
                    alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                    et_Pass.setVisibility(View.GONE);
                } else {
                    et_Pass.setVisibility(View.VISIBLE);
                    et_PassTv.setVisibility(View.GONE);
                    et_Pass.requestFocus();
                }

                tv_ok.setOnClickListener(view -> {

                    boolean isAllEntered = true;

                    // Checks run in order and the first failure wins: empty, shorter than 3
                    // characters, then different from the stored lock code. For example, "12"
                    // fails on length and never reaches the comparison. On TV the EditText is
                    // GONE, so the toast is the visible feedback.
                    if (et_Pass.getText().toString().length() == 0) {
                        isAllEntered = false;
                        et_Pass.setError(getResources().getString(R.string.write_password));
                        Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();

                    } else if (et_Pass.getText().toString().length() < 3) {
                        isAllEntered = false;
                        et_Pass.setError(getResources().getString(R.string.write_password));
                        Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();

                    } else if (!helper.getPassLock().equals(et_Pass.getText().toString())) {
                        isAllEntered = false;
                        et_Pass.setError(getResources().getString(R.string.wrong_password));
                        Toast.makeText(requireActivity(), getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();

                    }

                    // On success the lock categories screen starts before this prompt is
                    // dismissed.
                    if (isAllEntered) {
                        goToLockCategories();
                        alertDialog.dismiss();

                    }
                });
                // Close cancels the dialog without checking anything.
                tv_close.setOnClickListener(v -> {
                    dialog.cancel();
                });
            }
        });
        alertDialog.show();
    }

    /*
     * To show change password dialog
     * */

    private void openChangePasswordDialog() {
        // Uses the same layout as the lock prompt, but all three fields: old code, new code and
        // confirmation. The header and hint are overwritten at show time, and each TV label feeds
        // its own hidden EditText through the keyboard dialog.
        LayoutInflater layoutInflater = LayoutInflater.from(requireActivity());
        View dialogPasswordView = null;
        if (DeviceType.equals(MOBILE)) {
            dialogPasswordView = layoutInflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            dialogPasswordView = layoutInflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).setView(dialogPasswordView).create();
        final View finalDialogView = dialogPasswordView;
        alertDialog.setOnShowListener(dialog -> {
            TextView tvHeader = finalDialogView.findViewById(R.id.text_header);
            EditText et_OldPass = finalDialogView.findViewById(R.id.et_pass);
            EditText et_NewPass = finalDialogView.findViewById(R.id.et_new_pass);
            EditText et_ConfirmPass = finalDialogView.findViewById(R.id.et_confirm_pass);
            TextView tv_close = finalDialogView.findViewById(R.id.tv_close);
            TextView tv_ok = finalDialogView.findViewById(R.id.tv_ok);

            TextView et_OldPassTv = finalDialogView.findViewById(R.id.et_passTv);
            TextView et_NewPassTv = finalDialogView.findViewById(R.id.et_new_passTv);
            TextView et_ConfirmPassTv = finalDialogView.findViewById(R.id.et_confirm_passTv);


            et_OldPassTv.setOnFocusChangeListener((focusedView, hasFocus) -> {
                if (hasFocus) {
                    // As in the lock dialog, this keyboard starts from the plain text in the
                    // hidden EditText rather than from the masked label.
                    KeyboardDF.newInstance(et_OldPass.getText().toString(), value -> {
                        et_OldPassTv.setText(convertStringToPassword(value));
                        et_OldPass.setText(value);
                    }).show(getActivity().getSupportFragmentManager(), null);
                }
            });

            et_NewPassTv.setOnFocusChangeListener((focusedView, hasFocus) -> {
                if (hasFocus) {
                    KeyboardDF.newInstance(et_NewPass.getText().toString(), value -> {
                        et_NewPassTv.setText(convertStringToPassword(value));
                        et_NewPass.setText(value);
                    }).show(getActivity().getSupportFragmentManager(), null);
                }
            });

            et_ConfirmPassTv.setOnFocusChangeListener((focusedView, hasFocus) -> {
                if (hasFocus) {
                    KeyboardDF.newInstance(et_ConfirmPass.getText().toString(), value -> {
                        et_ConfirmPassTv.setText(convertStringToPassword(value));
                        et_ConfirmPass.setText(value);
                    }).show(getActivity().getSupportFragmentManager(), null);
                }
            });


            // On TV the three masked labels replace the three EditTexts and focus starts on the
            // old-code label; on a phone the EditTexts are shown and the old-code field takes
            // focus.
            if (!DeviceType.equals(MOBILE)) {
                et_OldPassTv.setVisibility(View.VISIBLE);
                et_NewPassTv.setVisibility(View.VISIBLE);
                et_ConfirmPassTv.setVisibility(View.VISIBLE);

                alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                et_OldPass.setVisibility(View.GONE);
                et_NewPass.setVisibility(View.GONE);
                et_ConfirmPass.setVisibility(View.GONE);

                et_OldPassTv.requestFocus();
            } else {
                et_OldPassTv.setVisibility(View.GONE);
                et_NewPassTv.setVisibility(View.GONE);
                et_ConfirmPassTv.setVisibility(View.GONE);

                et_OldPass.setVisibility(View.VISIBLE);
                et_NewPass.setVisibility(View.VISIBLE);
                et_ConfirmPass.setVisibility(View.VISIBLE);

                et_OldPass.requestFocus();
            }

            // The header and hint are set here because the shared layout carries the lock prompt's
            // text.
            tvHeader.setText(getResources().getString(R.string.change_pass));
            et_OldPass.setHint(getResources().getString(R.string.old_password));

            if (!DeviceType.equals(MOBILE)) {
                alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            tv_ok.setOnClickListener(view -> {

                boolean isAllEntered = true;

                // Checks run in order and stop at the first failure: old code empty, old code
                // under 3 characters, old code different from the stored one, new code under 3
                // characters, and new code different from the confirmation. For example, a correct
                // old code with new "1234" and confirmation "1243" fails only on the confirmation
                // field.
                if (et_OldPass.getText().toString().length() == 0) {
                    isAllEntered = false;
                    et_OldPass.setError(getResources().getString(R.string.write_password));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();

                } else if (et_OldPass.getText().toString().length() < 3) {
                    isAllEntered = false;
                    et_OldPass.setError(getResources().getString(R.string.write_password));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();

                } else if (!helper.getPassLock().equals(et_OldPass.getText().toString())) {
                    isAllEntered = false;
                    et_OldPass.setError(getResources().getString(R.string.wrong_password));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();

                } else if (et_NewPass.getText().length() < 3) {
                    isAllEntered = false;
                    et_NewPass.setError(getResources().getString(R.string.pass_validation));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.pass_validation), Toast.LENGTH_LONG).show();

                } else if (!(et_NewPass.getText().toString().equals(et_ConfirmPass.getText().toString()))) {
                    isAllEntered = false;
                    et_ConfirmPass.setError(getResources().getString(R.string.pass_mismatch));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.pass_mismatch), Toast.LENGTH_LONG).show();

                }

                if (isAllEntered) {
                    // The new code replaces the stored lock code, so the next lock prompt compares
                    // against it.
                    helper.setPassLock(et_NewPass.getText().toString());
                    Toast.makeText(requireActivity(), getResources().getString(R.string.pass_changed), Toast.LENGTH_LONG).show();
                    alertDialog.dismiss();
                }
            });
            tv_close.setOnClickListener(v -> {
                dialog.cancel();
            });
        });

        alertDialog.show();
    }


    private void goToLockCategories() {
        startActivity(new Intent(requireActivity(), LockCategoriesActivity.class));

    }

    /**
     * Scales dp by the display density and adds 0.5 before truncating, which rounds to the nearest
     * pixel for positive values. For example, 350dp at density 1.33 gives 465.5, plus 0.5 is
     * 466.0, so the result is 466.
     */
    private int dpToPx(int dp) {
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Takes the timestamp in seconds. Because timestamp is a long, the multiplication by 1000 is
     * done in long arithmetic; 86400, for example, becomes 86,400,000 ms.
     */
    private String getDateCurrentTimeZone(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();

        calendar.setTimeInMillis(timestamp * 1000);
        // Adds the default time zone's offset for that instant to the calendar time before
        // formatting.
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
        // The English locale keeps the formatted digits Latin whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        Date currenTimeZone = calendar.getTime();
        return sdf.format(currenTimeZone);
    }


    /*
     * To show user information "help layout"
     * */
    private void showUserInfo() {
        // Builds the information dialog from the phone or TV help layout and fills it from the
        // cached credentials, the helper and the platform's Build fields.
        LayoutInflater adbInflater = LayoutInflater.from(requireActivity());
        View eulaLayout = null;
        if (DeviceType.equals(MOBILE)) {
            eulaLayout = adbInflater.inflate(R.layout.help_layout_phone, null);
        } else
            eulaLayout = adbInflater.inflate(R.layout.help_layout_tv, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity()).setView(eulaLayout);
        AlertDialog alertDialog = adb.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View helpView = eulaLayout.findViewById(R.id.help_View);
        helpView.setVisibility(View.VISIBLE);

        TextView AppVersion = eulaLayout.findViewById(R.id.tv_App_Version);
        TextView tv_userName = eulaLayout.findViewById(R.id.tv_userName);
        TextView tv_password = eulaLayout.findViewById(R.id.tv_password);
        TextView tv_MAC = eulaLayout.findViewById(R.id.tv_macAddress);
        TextView tv_Date = eulaLayout.findViewById(R.id.tv_Date);
        TextView tv_OSVersion = eulaLayout.findViewById(R.id.tv_OS_Version);
        TextView tv_Device = eulaLayout.findViewById(R.id.tv_device);
        TextView tv_ActivationCode = eulaLayout.findViewById(R.id.tv_activationCode);


        // The user name, password and date rows are hidden, but they are still filled below; only
        // the version, MAC, activation code, model and manufacturer rows stay visible.
        tv_userName.setVisibility(View.GONE);
        tv_password.setVisibility(View.GONE);
        tv_Date.setVisibility(View.GONE);
        AppVersion.setText("1.2.6");
        tv_userName.setText(userName);
        tv_password.setText(password);
        tv_MAC.setText(mac);
        tv_ActivationCode.setText(helper.getActivationCode());
        // The expiration date is shown only when one is stored. It must be a decimal number of
        // seconds, because Long.parseLong throws NumberFormatException otherwise.
        String endDateString = helper.getExpirationDate();
        if (endDateString != null) {
            tv_Date.setText(getDateCurrentTimeZone(Long.parseLong(endDateString)));

        }
        // Shows the device model followed by the OS release, joined by " - ".
        tv_OSVersion.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        tv_Device.setText(Build.MANUFACTURER);

        alertDialog.show();
    }


    /**
     * Lists every entry in a fixed folder under external storage. listFiles returns null when the
     * folder is missing or unreadable, so the list is then empty. Each entry gets a micro video
     * thumbnail, which may be null for a file that is not a video, and its last-modified time as
     * Date.toString text. Decoding thumbnails is slow, which is why the caller runs this on a
     * worker thread.
     */
    public static List<RecordedVideos> getRecordedFiles() {
        List<RecordedVideos> recordedVideos = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().toString() + "/Movies/Spider Tv";
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                Date lastModified = new Date(file.lastModified());
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                recordedVideos.add(new RecordedVideos(file.getName(), file.getPath(), String.valueOf(lastModified), bitmap));
            }
        }
        // Reverses the order listFiles returned; listFiles promises no particular order, so this
        // does not sort by date.
        Collections.reverse(recordedVideos);
        return recordedVideos;
    }

    /**
     * An empty list shows a toast instead of a dialog. Otherwise the list is shown in a
     * RecyclerView whose adapter reports clicks back to this fragment.
     */
    private void openRecordedDialog(List<RecordedVideos> recordedVideos) {
        if (recordedVideos.size() > 0) {
            LayoutInflater adbInflater = LayoutInflater.from(getActivity());
            View eulaLayout = null;
            if (DeviceType.equals(MOBILE)) {
                eulaLayout = adbInflater.inflate(R.layout.recordes_layout_phone, null);
            } else {
                eulaLayout = adbInflater.inflate(R.layout.recordes_layout_tv, null);
            }
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity()).setView(eulaLayout);
            AlertDialog alertDialog = adb.create();
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            RecyclerView rv_records = eulaLayout.findViewById(R.id.rv_Records);
            adapterRecords = new AdapterRecords(recordedVideos, getActivity(), this);
            rv_records.setAdapter(adapterRecords);
            adapterRecords.notifyDataSetChanged();
            alertDialog.show();
        } else {
            Toast.makeText(getActivity(), requireActivity().getResources().getString(R.string.empty_records), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * To open dialog change player
     * */

    private void openChangePlayerDialog() {
        // Lets the user pick one of two player types stored as 1 or 2. The show listener marks the
        // current choice with its check image and focuses that row; on TV both rows are made
        // focusable so the D-pad can reach them.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_player, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                LinearLayout tv_vlc = dialogView.findViewById(R.id.tv_vlc);
                ImageView img_vlc = dialogView.findViewById(R.id.img_vlc);
                LinearLayout tv_exo = dialogView.findViewById(R.id.tv_exo);
                ImageView img_exo = dialogView.findViewById(R.id.img_exo);

                if (DeviceType.equals(MOBILE)) {
                    alertDialog.getWindow().setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv_vlc.setFocusable(true);
                    tv_vlc.setFocusableInTouchMode(true);
                    tv_exo.setFocusable(true);
                    tv_exo.setFocusableInTouchMode(true);
                }

                // The first row is marked only for type 1; any other stored value, 0 included,
                // marks the second row.
                int playerType = PreferencesHelper.getPlayerType();
                if (playerType == 1) {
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
                    public void onClick(View v) {
                        // The choice is saved to preferences at once and the dialog closes;
                        // nothing else is refreshed here.
                        helper.setPlayerType(1);
                        alertDialog.dismiss();
                    }
                });

                tv_exo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.setPlayerType(2);
                        alertDialog.dismiss();
                    }
                });
            }
        });
        alertDialog.show();
    }

    /*
     * To open dialog change language
     * */
    private void openChangeLanguageDialog() {
        // Lets the user switch between two stored language codes. The current one is marked and
        // focused when the dialog shows, and picking either one saves it, closes the dialog and
        // asks the host to refresh.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_language, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                LinearLayout tv_arabic = dialogView.findViewById(R.id.tv_arabic);
                ImageView img_arabic = dialogView.findViewById(R.id.img_arabic);
                LinearLayout tv_english = dialogView.findViewById(R.id.tv_english);
                ImageView img_englidh = dialogView.findViewById(R.id.img_english);

                // Same sizing and TV focus handling as the player dialog.
                if (DeviceType.equals(MOBILE)) {
                    alertDialog.getWindow().setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv_arabic.setFocusable(true);
                    tv_arabic.setFocusableInTouchMode(true);
                    tv_english.setFocusable(true);
                    tv_english.setFocusableInTouchMode(true);
                }

                // the "arabic" views stand for the "pt" language
                if (helper.getLanguage().equals("pt")) {
                    img_arabic.setVisibility(View.VISIBLE);
                    img_englidh.setVisibility(View.GONE);
                    tv_arabic.requestFocus();

                } else {
                    img_arabic.setVisibility(View.GONE);
                    img_englidh.setVisibility(View.VISIBLE);
                    tv_english.requestFocus();
                }

                tv_english.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The language is saved before refreshApp so that the refreshed host reads
                        // the new value.
                        helper.setLanguage("en");
                        alertDialog.dismiss();
                        refreshApp();

                    }
                });

                tv_arabic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.setLanguage("pt");
                        alertDialog.dismiss();
                        refreshApp();


                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * Delegates to the host's refresh, which again assumes the host is NewLiveActivity.
     */
    private void refreshApp() {
        ((NewLiveActivity) getActivity()).refreshApp();
    }


    @Override
    public void RecordClicked(RecordedVideos recordedVideos) {
        // Plays the tapped recording by its uri in ExoPlayerActivity.
        ExoPlayerActivity.start(getActivity(), "Recorder", 0, recordedVideos.getUri());
    }

    /**
     * Intentionally empty: focus changes in the recordings list need no action here.
     */
    @Override
    public void RecordFocused(RecordedVideos recordedVideos, Boolean hasFocus, int position) {
    }

    private void requestMultiplePermissions() {
        // Requests both storage permissions through Dexter. onSameThread makes Dexter call the
        // listener on the thread that called check(), the UI thread here, which is why the scan
        // below needs its own thread.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Both permissions must be granted; if either is denied, only a toast is
                        // shown.
                        if (report.areAllPermissionsGranted()) {

                            // The file scan runs off the UI thread, and the dialog is opened back
                            // on the UI thread, unless the settings were closed while it ran.
                            Activity activity = requireActivity();
                            new Thread() {
                                @Override
                                public void run() {
                                    List<RecordedVideos> recordedVideos = getRecordedFiles();
                                    activity.runOnUiThread(() -> {
                                        if (isAdded()) {
                                            openRecordedDialog(recordedVideos);
                                        }
                                    });
                                }
                            }.start();

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing any rationale, so the system
                        // prompt appears again.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError dexterError) {
                // Any Dexter error, such as a request made while another is still pending, shows a
                // general error toast.
                Toast.makeText(getActivity(), getResources().getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
        }).onSameThread()
                .check();
    }

    /**
     * Returns one asterisk per character, so "1234" becomes "****" and an empty string stays
     * empty; the masked labels show this while the real text stays in the hidden EditText.
     */
    private String convertStringToPassword(String s) {
        StringBuilder password = new StringBuilder();

        if (s.length() > 0) {
            password = new StringBuilder();
            for (int x = 0; x < s.length(); x++) {
                password.append("*");
            }
        }
        return password.toString();
    }
}
