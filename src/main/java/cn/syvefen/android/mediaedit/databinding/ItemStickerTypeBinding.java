/*
 * Wraps the item_sticker_type layout, exposing its RelativeLayout root, the tvType text view and
 * the plain vType view as fields. The inflate overloads build the tree and call bind, which
 * resolves both children in turn and fails on the first one absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class ItemStickerTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final View vType;

    private ItemStickerTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvType,
            @NonNull View vType) {
        this.rootView = rootView;
        this.tvType = tvType;
        this.vType = vType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; with attachToParent true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_sticker_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Checked after tvType, so if both ids are missing the error names tv_type; id is
            // overwritten only once the previous view was found.
            id = R.id.v_type;
            View vType = ViewBindings.findChildViewById(rootView, id);
            if (vType == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type raises
            // ClassCastException here.
            return new ItemStickerTypeBinding((RelativeLayout) rootView, tvType, vType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
