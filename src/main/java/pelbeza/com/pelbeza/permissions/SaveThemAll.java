package pelbeza.com.pelbeza.permissions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class saves everything to shared preferences.
 * */
public class SaveThemAll {
    /**
     * Pairs keys and values by index and stops at the shorter array: 3 keys and 2 values write
     * only the first two pairs, and extra values are ignored.
     */
    public static void save(Context context, String fileName, String[] keys, String[] values) {
        // get the shared preferences
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // All puts go through one editor, so the single apply commits them together.
        SharedPreferences.Editor editor = preferences.edit();

        // Add the stored values to the shared preferences

        for (int i = 0; i < keys.length; i++) {
            if (i < values.length)
                editor.putString(keys[i], values[i]);
            else
                break;
        }

        // apply and save the changes
        editor.apply();
    }
}
