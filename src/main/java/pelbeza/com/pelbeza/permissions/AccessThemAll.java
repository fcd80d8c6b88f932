package pelbeza.com.pelbeza.permissions;

import android.content.Context;
import android.content.SharedPreferences;

import pelbeza.com.pelbeza.constants.BettingConstants;

/**
 *
 * This class gets the values from shared preferences.
 *
 * */
public class AccessThemAll {

    /**
     * Returns "" when the key was never saved, so callers get no null.
     */
    public static String access(Context context, String fileName, String key) {
        // get the shared preferences
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // get the values in the shared preferences files
        return preferences.getString(key, "");
    }

    public static boolean userLoggedIn(Context context) {
        // Logged in only when the stored value is exactly "1"; a missing value counts as logged
        // out.
        return access(context, BettingConstants.FILE_LOGGED_IN_CHECK, BettingConstants.KEY_THEM_ALL).contentEquals("1");
    }

    public static String getUserEmail(Context context) {
        // Both files use the same key name; they stay apart only by file name.
        return access(context, BettingConstants.FILE_SAVE_EMAIL, BettingConstants.KEY_THEM_ALL);
    }

}
