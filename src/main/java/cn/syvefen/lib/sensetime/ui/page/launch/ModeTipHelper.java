package cn.syvefen.lib.sensetime.ui.page.launch;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import viewhelper.ViewHelper;

/**
 * Names the camera mode for a moment when the page switches function or proportion: "GIF" for
 * the GIF frame, else the proportion (mode 0 is 3:4, 1 is 9:16, 2 is 1:1, 3 GIF).
 */
public class ModeTipHelper {
    private static final String[] NAMES = {"3:4", "9:16", "1:1", "GIF"};
    private View root;
    private Toast toast;

    public void attach(ViewHelper vh) {
        root = vh == null ? null : vh.getRoot();
    }

    public void detach() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        root = null;
    }

    /** Shows the mode's name when the function changed and hints are on. */
    public void showModeTip(int mode, boolean functionChanged, boolean showHint) {
        if (root == null || !showHint || !functionChanged || mode < 0 || mode >= NAMES.length) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(root.getContext(), NAMES[mode], Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
