/*
 * Sets the selected state across a view hierarchy, either on a group and every descendant, or on
 * one view while clearing it on its siblings.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupUtils {

    public static void setSelectedRecursively(ViewGroup viewGroup, boolean selected) {
        viewGroup.setSelected(selected);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            // Nested groups get setSelected here and again at the top of the recursive call, and
            // the second call sets the same value.
            child.setSelected(selected);
            if (child instanceof ViewGroup) {
                setSelectedRecursively((ViewGroup) child, selected);
            }
        }
    }

    /**
     * Returns false when the view has no parent. Otherwise every sibling ends up unselected, the
     * view ends up selected, and true is returned.
     */
    public static boolean selectOnlyView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return false;
        }

        boolean found = false;
        int cnt = parent.getChildCount();
        for (int idx = 0; idx < cnt; ++idx) {
            View child = parent.getChildAt(idx);
            if (view == child) {
                child.setSelected(true);
                found = true;
            } else {
                child.setSelected(false);
            }
        }
        return found;
    }
}
