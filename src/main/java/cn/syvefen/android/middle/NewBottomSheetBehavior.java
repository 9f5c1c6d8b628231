package cn.syvefen.android.middle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * A bottom sheet behavior whose scrolling list can be named (setScrollView): dragging that list
 * scrolls it until it is at its top, then moves the sheet. Pickers whose lists change (folders,
 * pages) name the visible one each time.
 */
public class NewBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** The callbacks of this sheet (the material ones). */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    public NewBottomSheetBehavior() {
        super();
    }

    public NewBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list the sheet drags through (null: the one found when the sheet was laid out). */
    public void setScrollView(@Nullable View scrollView) {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            field.set(this, scrollView == null ? null : new WeakReference<>(scrollView));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** The NewBottomSheetBehavior of view (a child of a CoordinatorLayout); a view without one gets one. */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> NewBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (lp.getBehavior() instanceof NewBottomSheetBehavior) {
            return (NewBottomSheetBehavior<V>) lp.getBehavior();
        }
        NewBottomSheetBehavior<V> behavior = new NewBottomSheetBehavior<>();
        lp.setBehavior(behavior);
        return behavior;
    }
}
