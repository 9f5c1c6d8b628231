/*
 * Gives typed, non-null access to the views of one dialog layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each child id in a fixed order and calls the private
 * constructor only when every lookup succeeds, so code holding an instance can use any field
 * without null checks.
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

/**
 * Typed references for R.layout.c_vp_termination_of_contract_dialog: music market contract termination confirm dialog. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpTerminationOfContractDialogBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot; it is the same View object that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is assigned once and is never null, because bind builds
     * no instance when any lookup fails.
     */
    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvSignedDays;

    /**
     * Private, so bind is the only way to get an instance; it stores the references as given and
     * checks nothing itself.
     */
    private CVpTerminationOfContractDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull ImageView ivGift, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice, @NonNull TextView tvRule, @NonNull TextView tvSignedDays) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivGift = ivGift;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvRule = tvRule;
        this.tvSignedDays = tvSignedDays;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpTerminationOfContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot make layout params for the root, so the width and
        // height set in the XML go unused until a container adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpTerminationOfContractDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_termination_of_contract_dialog, parent, false);
        // Inflating with attach false and then calling addView keeps root as the layout's own top
        // view; letting the inflater attach would return parent, and bind would then search and
        // cast that instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpTerminationOfContractDialogBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that failed;
        // if tvDesc and tvRule are both absent, the lookups stop at tvDesc and only it is
        // reported.
        int id;
        missingId: {
            id = R.id.avatar;
            // findChildViewById searches below rootView, not rootView itself, and gives null when
            // rootView is not a ViewGroup.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvGiftName;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tvGiftPrice;
            TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPrice == null) {
                break missingId;
            }

            id = R.id.tvRule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tvSignedDays;
            TextView tvSignedDays = ViewBindings.findChildViewById(rootView, id);
            if (tvSignedDays == null) {
                break missingId;
            }

            // The cast runs only after all nine lookups succeed; a root that is not a
            // ConstraintLayout fails here with ClassCastException, not with the missing-id
            // message.
            return new CVpTerminationOfContractDialogBinding((ConstraintLayout) rootView, avatar, ivGift, tvCancel, tvConfirm, tvDesc, tvGiftName, tvGiftPrice, tvRule, tvSignedDays);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
