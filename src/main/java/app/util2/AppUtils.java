/*
 * Static Android helpers with no shared state: hex-encoding bytes, copying text to the clipboard,
 * reading an asset into one string, focusing an edit field with the soft keyboard, and formatting
 * a duration as a clock string. Callers pass in the Context or Activity each method needs.
 */
package app.util2;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Formatter;

public class AppUtils {
    /**
     * Each byte becomes two uppercase hex digits, high nibble first, so the result is twice as
     * long as the array. A byte of -1 gives "FF", and an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        int i = 0;
        for (byte b : bytes) {
            // The byte is sign-extended to int before the shift, so the 0xF mask is what keeps
            // only the high nibble.
            hexChars[i++] = hexArray[(b >>> 4) & 0xF];
            hexChars[i++] = hexArray[b & 0xF];
        }
        return new String(hexChars);
    }

    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // A SecurityException from the clipboard is printed, and the text is simply not
            // copied.
            clipboard.setText(text);
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }

    /**
     * Lines are appended with no separators, so line breaks are lost. On any failure the text read
     * so far, possibly "", is returned instead of an exception.
     */
    public static String readAssetText(String assetName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getResources().getAssets().open(assetName);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception inner) {
                inner.getMessage();
            }
        }
        return stringBuilder.toString();
    }

    public static void requestEditFocus(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Besides focusing the field, this asks the window to keep the soft keyboard visible.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void toggleKeyboard(Activity activity, boolean show) {
        // Returns without effect for a null activity or when no view has focus, because hiding
        // needs the focused view's window token.
        if (activity == null) return;
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView == null) return;
        // toggleSoftInput flips the keyboard's current state rather than only showing it.
        if (show) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    /**
     * A timeInPortion of 0 means duration is in milliseconds, and any other value means seconds.
     * Hours appear only when nonzero: 3725000 with 0 becomes 3725 s and gives "1:02:05", while 125
     * with 1 gives "02:05".
     */
    public static String formatDuration(int duration, int timeInPortion) {
        Formatter formatter = new Formatter();
        if (timeInPortion == 0) {
            duration /= 1000;
        }
        int second = duration % 60;
        duration /= 60;
        int minute = duration % 60;
        int hour = duration / 60;
        if (hour > 0) {
            return formatter.format("%d:%02d:%02d", hour, minute, second).toString();
        }

        return formatter.format("%02d:%02d", minute, second).toString();
    }
}
