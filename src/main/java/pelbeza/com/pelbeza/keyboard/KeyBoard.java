package pelbeza.com.pelbeza.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *
 * Hides the soft keyboard from the window of the given view.
 *
 * */
public class KeyBoard {
    public static void hide(Context context, View view) {
        // The flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
