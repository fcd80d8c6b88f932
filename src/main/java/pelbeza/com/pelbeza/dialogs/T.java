/*
 * Shows a toast with the given message in the given context, using either the platform's short or
 * long display duration.
 */
package pelbeza.com.pelbeza.dialogs;

import android.content.Context;
import android.widget.Toast;

/**
 * Custom toast messages.
 *
 * */
public class T {
    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
