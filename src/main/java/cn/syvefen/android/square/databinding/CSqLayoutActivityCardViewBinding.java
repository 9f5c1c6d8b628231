/*
 * Binds a merge layout, which has no root of its own: inflate puts its children straight into the
 * given parent and binds the parent, so getRoot returns that parent. bind then looks up the cover,
 * description and title below it, in that order.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/** Views of c_sq_layout_activity_card_view (a merge layout: the root is the parent it was merged into). */
public final class CSqLayoutActivityCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivActivityCover;

    @NonNull
    public final TextView tvActivityDesc;

    @NonNull
    public final TextView tvActivityTitle;

    private CSqLayoutActivityCardViewBinding(@NonNull View rootView, @NonNull ImageView ivActivityCover,
            @NonNull TextView tvActivityDesc, @NonNull TextView tvActivityTitle) {
        this.rootView = rootView;
        this.ivActivityCover = ivActivityCover;
        this.tvActivityDesc = tvActivityDesc;
        this.tvActivityTitle = tvActivityTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutActivityCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate with a non-null root attaches the merged children to parent,
        // which a merge layout needs; there is no detached variant.
        inflater.inflate(R.layout.c_sq_layout_activity_card_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CSqLayoutActivityCardViewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break names the first of the three views that is
        // absent; lookups search under the parent, so its other children are searched as well.
        missingId: {
            id = R.id.iv_activity_cover;
            ImageView ivActivityCover = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityCover == null) {
                break missingId;
            }
            id = R.id.tv_activity_desc;
            TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityDesc == null) {
                break missingId;
            }
            id = R.id.tv_activity_title;
            TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTitle == null) {
                break missingId;
            }
            // No cast here: the root may be any View, matching the merge parent.
            return new CSqLayoutActivityCardViewBinding(rootView, ivActivityCover, tvActivityDesc, tvActivityTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
