package tip;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tip bar shown at the top of a container for two seconds. Only one tip is shown at a time:
 * showing another, or dismissCurrent, removes the one on screen.
 */
public class TipPopup {
    private static final long SHOW_MILLIS = 2000;
    private static TipPopup current;

    private final TextView view;
    private final ViewGroup container;

    private TipPopup(Context context, String text, TipConfig config, ViewGroup container) {
        this.container = container;
        view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(config.textSize);
        if (config.colorRes != 0) {
            view.setBackgroundColor(context.getResources().getColor(config.colorRes));
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                config.height > 0 ? config.height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TipPopup make(Context context, String text, TipConfig config, ViewGroup container) {
        return new TipPopup(context, text, config, container);
    }

    public void show() {
        dismissCurrent();
        current = this;
        container.addView(view);
        view.postDelayed(this::dismiss, SHOW_MILLIS);
    }

    public void dismiss() {
        container.removeView(view);
        if (current == this) {
            current = null;
        }
    }

    /** Removes the tip on screen, if any. */
    public static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
        }
    }
}
