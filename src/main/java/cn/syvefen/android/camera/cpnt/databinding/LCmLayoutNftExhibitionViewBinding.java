/*
 * Binds the views of an exhibition view layout, which are a title area, its title text and a
 * container for items, to typed fields. Inflation goes through bind, which looks up each child in
 * turn and throws with the name of the first one missing. A returned binding therefore holds all
 * three children and its LinearLayout root.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.camera.cpnt.R;

/** Views of l_cm_layout_nft_exhibition_view. */
public final class LCmLayoutNftExhibitionViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llItemContainer;

    private LCmLayoutNftExhibitionViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle, @NonNull TextView tvTitle, @NonNull LinearLayout llItemContainer) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.tvTitle = tvTitle;
        this.llItemContainer = llItemContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmLayoutNftExhibitionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmLayoutNftExhibitionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params and never lets the inflater attach. The
        // view is added to parent by hand when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmLayoutNftExhibitionViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order clTitle, tvTitle, llItemContainer; each break leaves id on the
        // view that failed, and the code after the block reports that view.
        missingId: {
            id = R.id.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.llItemContainer;
            LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (llItemContainer == null) break missingId;
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LCmLayoutNftExhibitionViewBinding((LinearLayout) rootView, clTitle, tvTitle, llItemContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
