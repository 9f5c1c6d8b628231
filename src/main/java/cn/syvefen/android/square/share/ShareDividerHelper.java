package cn.syvefen.android.square.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * Puts a thin full-width line under the rows of the share sheet.
 */
public final class ShareDividerHelper {

    private ShareDividerHelper() {
    }

    /**
     * Appends a divider to container: a view as wide as the container, heightPx pixels high, in the
     * colour colorRes.
     */
    public static View addDivider(ViewGroup container, int colorRes, int heightPx) {
        View divider = new View(container.getContext());
        divider.setBackgroundColor(ContextCompat.getColor(container.getContext(), colorRes));
        container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return divider;
    }
}
