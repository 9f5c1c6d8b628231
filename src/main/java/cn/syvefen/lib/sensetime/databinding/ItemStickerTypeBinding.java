/*
 * Binds the item_sticker_type layout's root RelativeLayout and three of its children to final
 * fields, going from inflate to bind to the private constructor. bind looks up iv_red, tv_type and
 * v_type in that order and throws a NullPointerException naming the first one it cannot find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class ItemStickerTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Typed as plain View, so any view class with id iv_red satisfies the lookup; only tv_type
     * must be a TextView.
     */
    @NonNull
    public final View redDot;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final View typeView;

    private ItemStickerTypeBinding(@NonNull RelativeLayout rootLayout,
                                   @NonNull View redDot,
                                   @NonNull TextView typeText,
                                   @NonNull View typeView) {
        this.rootLayout = rootLayout;
        this.redDot = redDot;
        this.typeText = typeText;
        this.typeView = typeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching is done by addView below, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sticker_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerTypeBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // For example, if iv_red and tv_type resolve but v_type does not, id is left at
        // R.id.v_type and the message names it.
        missingId: {
            id = R.id.iv_red;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.v_type;
            View typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ItemStickerTypeBinding((RelativeLayout) rootView, redDot, typeText, typeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
