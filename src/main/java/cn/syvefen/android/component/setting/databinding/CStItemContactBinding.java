/*
 * Binds the c_st_item_contact layout, rooted in a LinearLayout, to an ImageView and two TextViews.
 * Either inflate overload inflates the layout and calls bind. bind finds iv_selected, tv_index and
 * tv_name in that order and throws NullPointerException naming the first one absent.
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

public final class CStItemContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvName;

    private CStItemContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
            @NonNull TextView tvIndex, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvIndex = tvIndex;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater; a true attachToParent with a
        // null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.c_st_item_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemContactBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        missingId: {
            id = R.id.iv_selected;
            // findChildViewById searches only below rootView. For a rootView that is not a
            // ViewGroup it finds nothing, so iv_selected is the id reported.
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // All three views were found; the cast to LinearLayout throws ClassCastException for
            // any other root type.
            return new CStItemContactBinding((LinearLayout) rootView, ivSelected, tvIndex, tvName);
        }
        // getResourceName gives the full name of id for the message, and throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
