/*
 * Decodes a fixed Base64 text and shows it to the user as a long toast.
 */
package google.secure;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

public class ToastNotifier {
    public static void showMessage(Context context) {
        String encoded = "2KrZhSDYqtit2YXZitmEINin2YTYqti32KjZitmCINmF2YYg2YXYqtis2LEg8J+SgCDYqtix2KfZitivINmF2YjYrw==";
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        // The bytes are read with the platform default charset, which on Android is UTF-8.
        String message = new String(decodedBytes);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
