/*
 * Connects the c_vp_view_melancholy layout to typed view references. The inflate overloads build
 * the view tree and hand its root to bind. bind resolves eight child views by id and also exposes
 * the root itself as rootLayout. bind either returns a binding with all fields set or throws on
 * the first id that cannot be found. The root must be a ConstraintLayout, since it is cast twice
 * in bind.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.google.android.flexbox.FlexboxLayout;

public final class CVpViewMelancholyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id clBigPanel, so the field name and the layout id differ.
     * smallPanel pairs with clSmallPanel in the same way.
     */
    @NonNull
    public final ConstraintLayout bigPanel;

    @NonNull
    public final ConstraintLayout smallPanel;

    @NonNull
    public final RingAvatarView head;

    @NonNull
    public final ImageView ivBtnDown;

    @NonNull
    public final ImageView ivBtnUp;

    /**
     * Not looked up by id: this is the root view itself, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRecord;

    private CVpViewMelancholyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bigPanel, @NonNull ConstraintLayout smallPanel,
            @NonNull RingAvatarView head, @NonNull ImageView ivBtnDown, @NonNull ImageView ivBtnUp,
            @NonNull ConstraintLayout rootLayout, @NonNull FlexboxLayout tagContainer,
            @NonNull TextView tvName, @NonNull TextView tvRecord) {
        this.rootView = rootView;
        this.bigPanel = bigPanel;
        this.smallPanel = smallPanel;
        this.head = head;
        this.ivBtnDown = ivBtnDown;
        this.ivBtnUp = ivBtnUp;
        this.rootLayout = rootLayout;
        this.tagContainer = tagContainer;
        this.tvName = tvName;
        this.tvRecord = tvRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMelancholyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewMelancholyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the layout's own top view. The parent, if
        // any, only supplies layout params here.
        View root = inflater.inflate(R.layout.c_vp_view_melancholy, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewMelancholyBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on failure so the missing id can be reported below.
        int id;
        // Lookups run in field order, and the first id that is missing ends the block with id
        // still set to it. For example, if clSmallPanel is absent, head, ivBtnDown and the rest
        // are never searched, and the error names clSmallPanel.
        missingId: {
            id = R.id.clBigPanel;
            ConstraintLayout clBigPanel = ViewBindings.findChildViewById(rootView, id);
            if (clBigPanel == null) {
                break missingId;
            }

            id = R.id.clSmallPanel;
            ConstraintLayout clSmallPanel = ViewBindings.findChildViewById(rootView, id);
            if (clSmallPanel == null) {
                break missingId;
            }

            id = R.id.head;
            RingAvatarView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.ivBtnDown;
            ImageView ivBtnDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnDown == null) {
                break missingId;
            }

            id = R.id.ivBtnUp;
            ImageView ivBtnUp = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnUp == null) {
                break missingId;
            }

            // This cast runs after the first five lookups and before the last three. So a root
            // that is not a ConstraintLayout throws ClassCastException at this point, even if
            // tagContainer, tvName or tvRecord would also be missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tagContainer;
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            // rootView appears both as the root argument and, through rootLayout, as a field, so
            // both references point to one view.
            return new CVpViewMelancholyBinding((ConstraintLayout) rootView, clBigPanel,
                    clSmallPanel, head, ivBtnDown, ivBtnUp, rootLayout, tagContainer, tvName,
                    tvRecord);
        }
        // Converts the failing id into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
