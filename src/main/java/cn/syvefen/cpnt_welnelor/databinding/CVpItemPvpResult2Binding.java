/*
 * Gives typed access to a result card's seven views: a card image, a win mark and five text views.
 * inflate creates the layout's own root, may add it to a parent, and passes that root to bind.
 * bind resolves each id in a fixed order and casts the root to ConstraintLayout before building
 * the instance. bind can also be called on its own for a view inflated elsewhere from the same
 * layout.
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

/**
 * Typed references for R.layout.c_vp_item_pvp_result2: two-column result card. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpItemPvpResult2Binding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot returns it without a cast at the call site; bind
     * requires the root it is given to be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final TextView tvFeedbackRate;

    @NonNull
    public final TextView tvMySupport;

    @NonNull
    public final TextView tvSeatNo;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvUserSupport;

    @NonNull
    public final ImageView winMark;

    private CVpItemPvpResult2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard, @NonNull TextView tvFeedbackRate, @NonNull TextView tvMySupport, @NonNull TextView tvSeatNo, @NonNull TextView tvSignature, @NonNull TextView tvUserSupport, @NonNull ImageView winMark) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.tvFeedbackRate = tvFeedbackRate;
        this.tvMySupport = tvMySupport;
        this.tvSeatNo = tvSeatNo;
        this.tvSignature = tvSignature;
        this.tvUserSupport = tvUserSupport;
        this.winMark = winMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemPvpResult2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params, so
        // whoever adds the root later decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPvpResult2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_item_pvp_result2, parent, false);
        // Adding the root after inflation keeps root as the returned view, so bind searches only
        // this card and not the rest of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPvpResult2Binding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that was not found.
        int id;
        // Each lookup is tried in turn and the first miss ends the search. For example, if winMark
        // is the only absent view, the six earlier views are found, id ends as R.id.winMark, and
        // the message names winMark.
        missingId: {
            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.tvFeedbackRate;
            TextView tvFeedbackRate = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackRate == null) {
                break missingId;
            }

            id = R.id.tvMySupport;
            TextView tvMySupport = ViewBindings.findChildViewById(rootView, id);
            if (tvMySupport == null) {
                break missingId;
            }

            id = R.id.tvSeatNo;
            TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatNo == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tvUserSupport;
            TextView tvUserSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvUserSupport == null) {
                break missingId;
            }

            id = R.id.winMark;
            ImageView winMark = ViewBindings.findChildViewById(rootView, id);
            if (winMark == null) {
                break missingId;
            }

            // The cast runs only after every child was found, so a root of another type that does
            // hold all seven ids fails here with a ClassCastException, not the missing-view
            // message.
            return new CVpItemPvpResult2Binding((ConstraintLayout) rootView, ivCard, tvFeedbackRate, tvMySupport, tvSeatNo, tvSignature, tvUserSupport, winMark);
        }
        // getResourceName yields package:id/entry, e.g. ending in id/winMark for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
