/*
 * Binds a tag-choice layout whose LinearLayout root holds a TagRecyclerView and a TextView. The
 * inflate overloads create the tree, optionally attach it, and call bind, which finds both
 * children by ID and throws on the first one missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.TagRecyclerView;

public final class CVpViewTagChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TagRecyclerView tagItemLayout;

    @NonNull
    public final TextView tvTag;

    private CVpViewTagChooseBinding(@NonNull LinearLayout rootView,
                                    @NonNull TagRecyclerView tagItemLayout, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tagItemLayout = tagItemLayout;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewTagChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewTagChooseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, supplies layout params only; adding happens below when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_view_tag_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewTagChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tagItemLayout;
            TagRecyclerView tagItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagItemLayout == null) {
                break missingId;
            }

            // The ID is the underscored tv_tag while the field is tvTag; renaming the ID in the
            // layout must be matched here.
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Casting requires a LinearLayout root; any other root type throws ClassCastException.
            return new CVpViewTagChooseBinding((LinearLayout) rootView, tagItemLayout, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
