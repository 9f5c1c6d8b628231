// Stand-in for razerdp.util.KeyboardUtils (BasePopup library): hides the soft keyboard and tells a
// listener when the keyboard opens or closes (the visible window frame shrinks by over a quarter).
package razerdp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    public interface OnKeyboardChangeListener {
        void onKeyboardChange(Rect keyboardBounds, boolean isVisible);
    }

    private KeyboardUtils() {
    }

    public static void close(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void observerKeyboardChange(Activity activity, OnKeyboardChangeListener listener) {
        if (activity == null || listener == null) return;
        View root = activity.getWindow().getDecorView();
        final boolean[] shown = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int full = root.getRootView().getHeight();
            int keyboard = full - frame.bottom;
            boolean visible = keyboard > full / 4;
            if (visible != shown[0]) {
                shown[0] = visible;
                listener.onKeyboardChange(new Rect(0, frame.bottom, root.getWidth(), full), visible);
            }
        });
    }
}
