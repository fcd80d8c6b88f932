package pelbeza.com.pelbeza.permissions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * This class gets the values from shared references.
 *
 * */
public class AccessThemAll {

    /**
     * Returns "" when the key was never saved, so callers get no null.
     */
    public static String access(Context context, String fileName, String key) {
        // get the shared references
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // get the values in the shared references files
        return preferences.getString(key, "");
    }

    public static boolean userLoggedIn(Context context) {
        // Logged in only when the stored value is exactly "1"; a missing value counts as logged
        // out.
        return access(context, "file_logged_in_check", "key_them_all").contentEquals("1");
    }

    public static String getUserEmail(Context context) {
        // Both files use the same key name; they stay apart only by file name.
        return access(context, "file_save_email", "key_them_all");
    }

}
