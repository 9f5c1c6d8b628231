/*
 * Base for bottom-sheet item pickers built on CoordinatorLayout. Each constructor inflates the
 * subclass layout into this view and then calls bindView, where the subclass is expected to assign
 * bottomSheetBehavior. getState, setState and setStateChangeCallback delegate to that behavior, so
 * bindView must set it before any of them is called. itemSelectListener and selectedItem are left
 * for subclasses to use.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class ItemSelectCoordinatorLayout<T> extends CoordinatorLayout {
    protected BottomSheetBehavior<View> bottomSheetBehavior;
    protected OnItemSelect<T> itemSelectListener;
    protected T selectedItem;

    public ItemSelectCoordinatorLayout(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    protected abstract void bindView(View view);

    protected abstract int getLayoutId();

    /**
     * This runs inside this class's constructor, before the subclass constructor body and its
     * field initializers, so getLayoutId and bindView cannot rely on subclass fields assigned
     * there.
     */
    private void initLayout(Context context) {
        View.inflate(context, getLayoutId(), this);
        bindView(this);
    }

    public int getState() {
        return bottomSheetBehavior.getState();
    }

    public void setOnItemSelect(OnItemSelect<T> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setState(int state) {
        bottomSheetBehavior.setState(state);
    }

    public void setStateChangeCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        bottomSheetBehavior.setBottomSheetCallback(callback);
    }

}
