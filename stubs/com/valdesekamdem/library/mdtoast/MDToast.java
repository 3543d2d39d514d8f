/*
 * Stand-in for the MDToast library (com.valdesekamdem.library.mdtoast), written from the app's
 * calls: makeText(...).show() puts the text up as a plain android.widget.Toast. The coloured look
 * per type is not rebuilt, so the type argument changes nothing on screen.
 */
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast {

    // Callers mix this with Toast.LENGTH_LONG, so it is the same value.
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    // Callers also pass the literal 3 for an error toast.
    public static final int TYPE_ERROR = 3;

    private final Toast toast;

    private MDToast(Toast toast) {
        this.toast = toast;
    }

    public static MDToast makeText(Context context, String message) {
        return new MDToast(Toast.makeText(context, message, Toast.LENGTH_SHORT));
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        return new MDToast(Toast.makeText(context, message, duration));
    }

    public void show() {
        toast.show();
    }
}
