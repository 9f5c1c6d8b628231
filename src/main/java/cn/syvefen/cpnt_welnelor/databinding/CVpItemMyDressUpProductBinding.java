/*
 * Wraps the c_vp_item_my_dress_up_product layout, rooted in a ConstraintLayout, exposing an icon
 * image, a selection view and two text views. inflate builds the tree and always routes through
 * bind. bind looks the four children up in field order and either returns a fully populated
 * binding or throws for the first one absent. Nothing here sets content; callers read the public
 * fields after binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMyDressUpProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Typed as plain View, so a widget of any class carrying this id binds without a cast failure.
     */
    @NonNull
    public final View ivSelected;

    @NonNull
    public final TextView tvOverTime;

    @NonNull
    public final TextView tvUse;

    private CVpItemMyDressUpProductBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView ivIcon,
                                           @NonNull View ivSelected,
                                           @NonNull TextView tvOverTime,
                                           @NonNull TextView tvUse) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        this.tvOverTime = tvOverTime;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMyDressUpProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMyDressUpProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout parameters
        // from the parent without adding it yet.
        View root = inflater.inflate(R.layout.c_vp_item_my_dress_up_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMyDressUpProductBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            // Each lookup overwrites id before searching, so id always points at the current
            // candidate for the error path.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            View ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // A view with this id that is not a TextView throws ClassCastException at this
            // assignment instead of the missing-view exception.
            id = R.id.tvOverTime;
            TextView tvOverTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOverTime == null) {
                break missingId;
            }

            id = R.id.tvUse;
            TextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            return new CVpItemMyDressUpProductBinding((ConstraintLayout) rootView, ivIcon,
                    ivSelected, tvOverTime, tvUse);
        }
        // For example, if ivIcon and ivSelected are found but tvOverTime is absent, the break
        // leaves id at R.id.tvOverTime. tvUse is never searched, and the message ends in
        // id/tvOverTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
