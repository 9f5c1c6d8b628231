/*
 * Sets horizontal spacing from the adapter's item count. With two items, the first gets 20dp on
 * the left, and the second gets 16dp on the left and 20dp on the right. With more items, every
 * item gets 16dp on the left and the last also gets 16dp on the right. Counts of 0 or 1 add no
 * offsets.
 */
package cn.syvefen.android.component.home.user.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import media.edit.utils.ScreenUtils;

public class UserOperationConfigDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The parent must have an adapter attached, since getAdapter() is used without a null
        // check.
        int count = parent.getAdapter().getItemCount();

        if (count == 2) {
            if (parent.getChildPosition(view) == 0) {
                outRect.left = (int) ScreenUtils.dpiScaledPx(20f);
            } else if (parent.getChildPosition(view) == count - 1) {
                outRect.left = (int) ScreenUtils.dpiScaledPx(16f);
                outRect.right = (int) ScreenUtils.dpiScaledPx(20f);
            }
        } else if (count > 2) {
            if (parent.getChildPosition(view) == count - 1) {
                outRect.right = (int) ScreenUtils.dpiScaledPx(16f);
            }
            outRect.left = (int) ScreenUtils.dpiScaledPx(16f);
        }
    }
}
