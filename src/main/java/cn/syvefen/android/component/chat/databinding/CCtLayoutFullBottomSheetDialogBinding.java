/*
 * Holds typed references to the parts of the full bottom sheet dialog layout: the coordinator, the
 * drawer frame and the touch-outside view, with a FrameLayout root behind getRoot. bind looks up
 * the three children by ID in order and throws, naming the first absent one. Both inflate
 * overloads inflate the layout detached and pass the root to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutFullBottomSheetDialogBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout bottomSheetCoordinator;

    @NonNull
    public final FrameLayout bottomSheetDrawer;

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Typed as plain View, so a view of any class may carry the touch_outside ID.
     */
    @NonNull
    public final View touchOutside;

    private CCtLayoutFullBottomSheetDialogBinding(@NonNull FrameLayout frameLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameLayout2, @NonNull View view) {
        this.rootLayout = frameLayout;
        this.bottomSheetCoordinator = coordinatorLayout;
        this.bottomSheetDrawer = frameLayout2;
        this.touchOutside = view;
    }

    @NonNull
    public static CCtLayoutFullBottomSheetDialogBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the exception names whichever of the three IDs was
        // not found.
        int id = R.id.bottom_sheet_coordinator;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
        if (coordinatorLayout != null) {
            id = R.id.bottom_sheet_drawer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            View findChildViewById;
            // touch_outside is looked up only when the drawer was found. Its ID is assigned inline
            // so the message names it when it alone is missing.
            if (frameLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.touch_outside))) != null) {
                // The root is cast to FrameLayout only at this point, after all three children
                // have been found.
                return new CCtLayoutFullBottomSheetDialogBinding((FrameLayout) view, coordinatorLayout, frameLayout, findChildViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutFullBottomSheetDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtLayoutFullBottomSheetDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the layout root, not the parent, is what bind receives.
        View inflate = layoutInflater.inflate(R.layout.c_ct_layout_full_bottom_sheet_dialog, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
