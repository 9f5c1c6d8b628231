/*
 * Binds the item_tuya layout, a ConstraintLayout root with two required ImageViews, iv_item and
 * iv_tuya. The container field is the root itself, not a looked-up child. Every path ends in bind,
 * which casts the root, then checks iv_item and iv_tuya in that order. It throws
 * NullPointerException naming the first missing one, so a returned binding has all fields set.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemTuyaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivItem;

    @NonNull
    public final ImageView ivTuya;

    private ItemTuyaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                            @NonNull ImageView ivItem, @NonNull ImageView ivTuya) {
        this.rootView = rootView;
        this.container = container;
        this.ivItem = ivItem;
        this.ivTuya = ivTuya;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTuyaBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller attaches getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTuyaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attachment, if requested, happens through addView below, so bind
        // receives the layout root.
        View view = inflater.inflate(R.layout.item_tuya, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTuyaBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
            // fails with ClassCastException before the missing-ID checks run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // If this or the next lookup returns null, the break leaves id holding that lookup's
            // ID for the error message.
            id = R.id.iv_item;
            ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) {
                break missingId;
            }

            id = R.id.iv_tuya;
            ImageView ivTuya = ViewBindings.findChildViewById(rootView, id);
            if (ivTuya == null) {
                break missingId;
            }

            return new ItemTuyaBinding((ConstraintLayout) rootView, container, ivItem, ivTuya);
        }
        // Reports the missing view by its resource name rather than its integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
