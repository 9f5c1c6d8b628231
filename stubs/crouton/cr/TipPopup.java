// Stand-in for Crouton (de.keyboardsurfer.android.widget.crouton, here under the shortened package
// "cr"), which no registry serves: a custom view shown inside one view group of an activity for a
// while, one tip at a time.
package cr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TipPopup {
    private static TipPopup current;

    private final Activity activity;
    private final View customView;
    private final int viewGroupResId;
    private TipConfig config = new TipConfig.Builder().build();

    private TipPopup(Activity activity, View customView, int viewGroupResId) {
        this.activity = activity;
        this.customView = customView;
        this.viewGroupResId = viewGroupResId;
    }

    /** A tip showing customView inside the activity's view group viewGroupResId. */
    public static TipPopup make(Activity activity, View customView, int viewGroupResId) {
        return new TipPopup(activity, customView, viewGroupResId);
    }

    public TipPopup setConfig(TipConfig config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    /** Replaces the tip on screen (if any) with this one and hides it after the configured time. */
    public void show() {
        cancelAll();
        View group = activity.findViewById(viewGroupResId);
        if (!(group instanceof ViewGroup) || customView == null) {
            return;
        }
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        ((ViewGroup) group).addView(customView);
        current = this;
        customView.postDelayed(this::hide, config.durationInMilliseconds);
    }

    /** Removes this tip from its view group. */
    public void hide() {
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        if (current == this) {
            current = null;
        }
    }

    /** Hides the tip on screen, if any. */
    public static void cancelAll() {
        if (current != null) {
            current.hide();
        }
    }
}
