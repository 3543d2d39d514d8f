/*
 * Shows an on-screen keyboard of letters, digits, space and delete in a dialog docked at the
 * bottom, and uses it to edit a search string. newInstance supplies the starting text and the
 * callback. onCreateDialog sets up the window, and onCreateView inflates the layout and binds the
 * key views with ButterKnife. onViewCreated then registers this fragment as the click listener on
 * each key. Every press changes searchText in onClick and sends the whole new text to the
 * callback, so the caller always gets the full string rather than single keys.
 */
package app.quamedex.com.ui.keyboard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import app.quamedex.com.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class KeyboardDF extends DialogFragment implements View.OnClickListener {

    /**
     * The space and delete keys are images. The 36 letter and digit keys are text views, and their
     * labels are what gets typed.
     */
    @BindView(R.id.btnSpace)
    ImageView space;

    @BindView(R.id.btnDelete)
    ImageView delete;

    @BindView(R.id.btnA)
    TextView A;
    @BindView(R.id.btnB)
    TextView B;
    @BindView(R.id.btnC)
    TextView C;
    @BindView(R.id.btnD)
    TextView D;
    @BindView(R.id.btnE)
    TextView E;
    @BindView(R.id.btnF)
    TextView F;
    @BindView(R.id.btnG)
    TextView G;
    @BindView(R.id.btnH)
    TextView H;
    @BindView(R.id.btnI)
    TextView I;
    @BindView(R.id.btnJ)
    TextView J;
    @BindView(R.id.btnK)
    TextView K;
    @BindView(R.id.btnL)
    TextView L;
    @BindView(R.id.btnM)
    TextView M;
    @BindView(R.id.btnN)
    TextView N;
    @BindView(R.id.btnO)
    TextView O;
    @BindView(R.id.btnP)
    TextView P;
    @BindView(R.id.btnQ)
    TextView Q;
    /**
     * Named btnR rather than a single letter; the binding class and onClick refer to it under this
     * name.
     */
    @BindView(R.id.btnR)
    TextView btnR;
    @BindView(R.id.btnS)
    TextView S;
    @BindView(R.id.btnT)
    TextView T;
    @BindView(R.id.btnU)
    TextView U;
    @BindView(R.id.btnV)
    TextView V;
    @BindView(R.id.btnW)
    TextView W;
    @BindView(R.id.btnX)
    TextView X;
    @BindView(R.id.btnY)
    TextView Y;
    @BindView(R.id.btnZ)
    TextView Z;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.btn5)
    TextView btn5;
    @BindView(R.id.btn6)
    TextView btn6;
    @BindView(R.id.btn7)
    TextView btn7;
    @BindView(R.id.btn8)
    TextView btn8;
    @BindView(R.id.btn9)
    TextView btn9;
    @BindView(R.id.btn0)
    TextView btn0;

    /**
     * Starts empty and is replaced by the text given to newInstance. Each key press rewrites it.
     */
    private String searchText = "";


    /**
     * Receives the full text after every key press; onCreate closes the dialog when it is null.
     */
    private KeyboardDialogCallback callback;

    /**
     * Holds the starting text and callback only in fields, so both are lost if the system
     * recreates the dialog, which then closes.
     */
    public static KeyboardDF newInstance(String searchText, KeyboardDialogCallback callback) {
        KeyboardDF dialog = new KeyboardDF();
        dialog.init(searchText, callback);
        return dialog;
    }

    private void init(String searchText, KeyboardDialogCallback callback) {
        this.searchText = searchText;
        this.callback = callback;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's callback does not outlive a recreation: the keyboard opens again from its
        // field.
        if (callback == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Uses the KeyBoardTheme style for the dialog. The window is placed and sized below before
        // the dialog is returned.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.KeyBoardTheme);

        // Docks the window to the bottom edge, centered horizontally.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER;
        // Wrapping content in both directions keeps the window to the keyboard's own size instead
        // of filling the screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.keyboard_layout, container, false);
        // Binding happens here, before onViewCreated, because setKeyboardListener uses the bound
        // fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setKeyboardListener();

    }


    /**
     * Registers this fragment on all 38 keys: space, delete, 26 letters and 10 digits. A key left
     * out here would still show but would type nothing.
     */
    private void setKeyboardListener() {


        space.setOnClickListener(this);
        delete.setOnClickListener(this);

        A.setOnClickListener(this);
        B.setOnClickListener(this);
        C.setOnClickListener(this);
        D.setOnClickListener(this);
        E.setOnClickListener(this);
        F.setOnClickListener(this);
        J.setOnClickListener(this);
        H.setOnClickListener(this);
        I.setOnClickListener(this);
        G.setOnClickListener(this);
        K.setOnClickListener(this);
        L.setOnClickListener(this);
        M.setOnClickListener(this);
        N.setOnClickListener(this);
        O.setOnClickListener(this);
        P.setOnClickListener(this);
        Q.setOnClickListener(this);
        btnR.setOnClickListener(this);
        S.setOnClickListener(this);
        T.setOnClickListener(this);
        U.setOnClickListener(this);
        V.setOnClickListener(this);
        W.setOnClickListener(this);
        X.setOnClickListener(this);
        Y.setOnClickListener(this);
        Z.setOnClickListener(this);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        // Gives the A key focus first, so focus-based navigation starts on it.
        A.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every registered key has a case, and each press then reaches the
        // callback below.
        switch (v.getId()) {


            case R.id.btnSpace:
                // Appends one blank each time, even at the start of the text or after another
                // blank.
                searchText = searchText + " ";
                break;


            case R.id.btnDelete:
                // Goes through deleteChar, so pressing delete on empty text leaves it empty.
                searchText = deleteChar(searchText);
                break;

            // Letter and digit keys append their current label text, so the typed character
            // follows the layout's label. For example, with searchText "AB", a press on a key
            // labelled "C" gives "ABC".
            case R.id.btnA:
                searchText = searchText + A.getText();
                break;
            case R.id.btnB:
                searchText = searchText + B.getText();
                break;
            case R.id.btnC:
                searchText = searchText + C.getText();
                break;
            case R.id.btnD:
                searchText = searchText + D.getText();
                break;
            case R.id.btnE:
                searchText = searchText + E.getText();
                break;
            case R.id.btnF:
                searchText = searchText + F.getText();
                break;
            case R.id.btnG:
                searchText = searchText + G.getText();
                break;
            case R.id.btnH:
                searchText = searchText + H.getText();
                break;
            case R.id.btnI:
                searchText = searchText + I.getText();
                break;
            case R.id.btnJ:
                searchText = searchText + J.getText();
                break;
            case R.id.btnK:
                searchText = searchText + K.getText();
                break;
            case R.id.btnL:
                searchText = searchText + L.getText();
                break;
            case R.id.btnM:
                searchText = searchText + M.getText();
                break;
            case R.id.btnN:
                searchText = searchText + N.getText();
                break;
            case R.id.btnO:
                searchText = searchText + O.getText();
                break;
            case R.id.btnP:
                searchText = searchText + P.getText();
                break;
            case R.id.btnQ:
                searchText = searchText + Q.getText();
                break;
            case R.id.btnR:
                searchText = searchText + btnR.getText();
                break;
            case R.id.btnS:
                searchText = searchText + S.getText();
                break;
            case R.id.btnT:
                searchText = searchText + T.getText();
                break;
            case R.id.btnU:
                searchText = searchText + U.getText();
                break;
            case R.id.btnV:
                searchText = searchText + V.getText();
                break;
            case R.id.btnW:
                searchText = searchText + W.getText();
                break;
            case R.id.btnX:
                searchText = searchText + X.getText();
                break;
            case R.id.btnY:
                searchText = searchText + Y.getText();
                break;
            case R.id.btnZ:
                searchText = searchText + Z.getText();
                break;
            case R.id.btn1:
                searchText = searchText + btn1.getText();
                break;
            case R.id.btn2:
                searchText = searchText + btn2.getText();
                break;
            case R.id.btn3:
                searchText = searchText + btn3.getText();
                break;
            case R.id.btn4:
                searchText = searchText + btn4.getText();
                break;
            case R.id.btn5:
                searchText = searchText + btn5.getText();
                break;
            case R.id.btn6:
                searchText = searchText + btn6.getText();
                break;
            case R.id.btn7:
                searchText = searchText + btn7.getText();
                break;
            case R.id.btn8:
                searchText = searchText + btn8.getText();
                break;
            case R.id.btn9:
                searchText = searchText + btn9.getText();
                break;
            case R.id.btn0:
                searchText = searchText + btn0.getText();
                break;
        }
        // Runs after every key, including delete on empty text, which sends "" again.
        callback.onKeyboardClicked(searchText);

    }

    /**
     * Drops the last character: "abc" gives "ab" and "a" gives "". Null or "" comes back
     * unchanged.
     */
    public String deleteChar(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Implemented by the caller; gets the whole current text, not just the key that was pressed.
     */
    public interface KeyboardDialogCallback {
        void onKeyboardClicked(String current_text);
    }


}
