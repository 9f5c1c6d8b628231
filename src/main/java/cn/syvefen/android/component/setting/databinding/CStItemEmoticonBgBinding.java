/*
 * Binds the c_st_item_emoticon_bg layout, rooted in a LinearLayout, to five fields: a
 * RoundSquaredImageView, two TextViews and two ImageViews. The inflate overloads inflate the
 * layout and pass its root to bind. bind requires all five children; otherwise it throws
 * NullPointerException naming the first missing id in lookup order.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.platform.view.RoundSquaredImageView;

public final class CStItemEmoticonBgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds the view with id bag_img; the field name does not follow that id.
     */
    @NonNull
    public final RoundSquaredImageView bagIcon;
    @NonNull
    public final TextView bagName;
    @NonNull
    public final ImageView checkbox;
    @NonNull
    public final ImageView deleteIv;
    @NonNull
    public final TextView title;

    private CStItemEmoticonBgBinding(@NonNull LinearLayout rootView,
            @NonNull RoundSquaredImageView bagIcon, @NonNull TextView bagName,
            @NonNull ImageView checkbox, @NonNull ImageView deleteIv, @NonNull TextView title) {
        this.rootView = rootView;
        this.bagIcon = bagIcon;
        this.bagName = bagName;
        this.checkbox = checkbox;
        this.deleteIv = deleteIv;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemEmoticonBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemEmoticonBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only provides layout params here. Attaching is done by addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_st_item_emoticon_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemEmoticonBgBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        // Lookups run bag_img, bag_name, checkbox, deleteIv, title. If checkbox and title are both
        // missing, checkbox is reported and title is never looked up.
        missingId: {
            id = R.id.bag_img;
            // Assigning to RoundSquaredImageView casts the found view, so a bag_img view of
            // another type throws ClassCastException rather than the missing-view error.
            RoundSquaredImageView bagIcon = ViewBindings.findChildViewById(rootView, id);
            if (bagIcon == null) {
                break missingId;
            }

            id = R.id.bag_name;
            TextView bagName = ViewBindings.findChildViewById(rootView, id);
            if (bagName == null) {
                break missingId;
            }

            id = R.id.checkbox;
            ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; rootView must be a LinearLayout or the
            // cast throws ClassCastException.
            return new CStItemEmoticonBgBinding((LinearLayout) rootView, bagIcon, bagName, checkbox,
                    deleteIv, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
