/*
 * Base for bottom-sheet panels that inflate a subclass layout and report item selections. Each
 * constructor calls the CoordinatorLayout constructor and then inflates getLayoutId() into this
 * view and passes the result to initViews. So initViews runs inside the base constructor, before
 * any subclass constructor body or field initializer. initViews is expected to assign bottomSheet,
 * which the state methods use directly.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class ItemSelectCoordinatorLayout<T> extends CoordinatorLayout {
    protected BottomSheetBehavior<View> bottomSheet;
    protected OnItemSelect<T> itemSelectListener;
    /**
     * Item to preselect; the two-argument constructor sets it before inflation, so initViews can
     * already see it.
     */
    protected T adviceItem;

    public ItemSelectCoordinatorLayout(@NonNull Context context) {
        super(context);
        inflateContent(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, T item) {
        super(context);
        this.adviceItem = item;
        inflateContent(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent(context);
    }

    private void inflateContent(Context context) {
        final View inflatedView = inflate(context, getLayoutId(), this);
        initViews(inflatedView);
    }

    protected abstract void initViews(View inflatedView);

    protected abstract int getLayoutId();

    public int getState() {
        return bottomSheet.getState();
    }

    public void resetState() {
    }
    public void setOnItemSelect(OnItemSelect<T> listener) {
        this.itemSelectListener = listener;
    }

    public void setState(int state) {
        bottomSheet.setState(state);
    }

    /**
     * setBottomSheetCallback replaces any callback set before it rather than adding another.
     */
    public void setStateChangeCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        bottomSheet.setBottomSheetCallback(callback);
    }
}
