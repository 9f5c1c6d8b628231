// Stand-in for cn.jzvd.JZUtils of JiaoZiVideoPlayer (not served here): only the window look-up the
// app calls, which the library does by walking the context's wrappers to its activity.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

public class JZUtils {

    /** The activity [context] stands for, unwrapping ContextWrappers; null when there is none. */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /** The window of the activity [context] belongs to. */
    public static Window getWindow(Context context) {
        return scanForActivity(context).getWindow();
    }
}
