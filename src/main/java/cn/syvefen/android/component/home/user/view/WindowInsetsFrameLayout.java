/*
 * A FrameLayout that passes window insets to every child, rather than letting one child's
 * consumption hide them from its siblings.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the incoming insets untouched, so the parent sees them as not consumed. If they
     * arrive already consumed, no child receives them. Any exception during dispatch is swallowed,
     * and children after the failing one get no insets.
     */
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        try {
            if (!insets.isConsumed()) {
                int count = getChildCount();
                // each child gets its own copy so one child cannot consume the insets of the others
                for (int index = 0; index < count; index++) {
                    WindowInsets childInsets = new WindowInsets(insets);
                    getChildAt(index).dispatchApplyWindowInsets(childInsets);
                }
            }
        }catch (Exception e){

        }
        return insets;
    }
}
