/*
 * Static helpers with no shared state: converting dp to pixels from the app's display density,
 * equality that tolerates null, a low-memory test, writing a bitmap to a file, and showing or
 * hiding the soft keyboard through InputMethodManager.
 */
package avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.syvefen.lib.basic.app.MartianApp;

import java.io.File;

import media.edit.utils.BitmapUtils2;
import app.util2.SystemUtils;

public class CommonUtils {

    /**
     * dp转px
     */
    public static float dpToPx(float dp) {
        // Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at densityDpi 480
        // gives 10 * 3 = 30 px.
        Context context = MartianApp.getInstance();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static boolean equalsSafe(Object o1, Object o2) {
        // Two nulls are equal. A null first argument with a non-null second is not, and equals is
        // only called on a non-null o1.
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    /**
     * 判断当前手机是否为低内存
     *
     * @return
     */
    public static boolean isLowMemory() {
        try {
            // Divides the reported available memory by 1024 and compares the result with 256; any
            // exception counts as not low.
            long mem = SystemUtils.getAvailableMemory() / 1024;
            return mem < 256;
        } catch (Exception e) {
        }
        return false;
    }

    public static String saveBitmap(Bitmap bitmap, String filePath, String name) {
        if (bitmap != null) {
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is appended to filePath directly, so filePath must end with a separator:
            // "/a/b/" with "x.png" gives "/a/b/x.png", but "/a/b" gives "/a/bx.png".
            File file = new File(filePath + name);

            BitmapUtils2.saveBitmap(bitmap, file);

            return file.getAbsolutePath();
        } else {
            // A null bitmap returns an empty string without touching the file system.
            return "";
        }
    }

    public static void toggleActivityKeyboard(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        // Nothing happens without a focused view, since hiding needs its window token.
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        if (show) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Unlike toggleActivityKeyboard, this uses the EditText's own window token, so it does not
     * depend on which view has focus.
     */
    public static void toggleEditTextKeyboard(EditText edit, boolean show) {
        if (edit == null) {
            return;
        }
        if (show) {
            ((InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ((InputMethodManager) edit.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

}
