/*
 * Wraps the c_vp_sign_up_invitation_dialog layout: a FrameLayout root with a gift area (container,
 * image, name, price), signature and tips texts, a title image, and cancel, confirm and rejected
 * texts. Both inflate overloads end in bind. bind resolves the ten children one at a time, in the
 * same order as the constructor parameters, and passes them to the private constructor along with
 * the root cast to FrameLayout. A missing child aborts binding with a NullPointerException naming
 * its ID, so every binding that is returned has all its fields set.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpSignUpInvitationDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout, so a different root class
     * fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Bound from the ID gift_container and cast to ConstraintLayout, so that view in the layout
     * must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout giftContainer;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView giftName;
    @NonNull
    public final TextView giftPrice;
    @NonNull
    public final TextView signature;
    @NonNull
    public final TextView tips;
    /**
     * The title is an ImageView rather than text. It is bound from title_sign_up_invitation.
     */
    @NonNull
    public final ImageView titleSignUpInvitation;
    /**
     * The field is named btnCancel but is bound from the ID tvCancel. When editing the layout,
     * keep the tvCancel ID or this lookup fails.
     */
    @NonNull
    public final TextView btnCancel;
    /**
     * Likewise bound from the ID tvConfirm, not from an ID matching the field name.
     */
    @NonNull
    public final TextView btnConfirm;
    /**
     * Bound from tv_rejected, the last ID that bind checks, so it is reported only when the nine
     * lookups before it have succeeded.
     */
    @NonNull
    public final TextView tvRejected;

    /**
     * Parameter order matches the lookup order in bind. Only bind calls it, and only once all ten
     * views are non-null.
     */
    private CVpSignUpInvitationDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout giftContainer, @NonNull ImageView giftImage, @NonNull TextView giftName, @NonNull TextView giftPrice, @NonNull TextView signature, @NonNull TextView tips, @NonNull ImageView titleSignUpInvitation, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvRejected) {
        this.rootView = rootView;
        this.giftContainer = giftContainer;
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.signature = signature;
        this.tips = tips;
        this.titleSignUpInvitation = titleSignUpInvitation;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvRejected = tvRejected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent, so the inflated root has no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static CVpSignUpInvitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSignUpInvitationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the FrameLayout root itself, which bind
        // needs to cast. Attaching is done separately below.
        View root = inflater.inflate(R.layout.c_vp_sign_up_invitation_dialog, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSignUpInvitationDialogBinding bind(@NonNull View rootView) {
        // Holds the full resource name of the first ID whose lookup returned null. It is never
        // read on the success path.
        String missingId;
        // The same variable i is reused for each step, so getResourceName in a failure branch
        // always resolves the ID that just failed.
        int i = R.id.gift_container;
        // The nesting means each later lookup runs only when every earlier one has found its view.
        ConstraintLayout giftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (giftContainer == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.gift_image;
            ImageView giftImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (giftImage == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                i = R.id.gift_name;
                TextView giftName = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (giftName == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    i = R.id.gift_price;
                    TextView giftPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (giftPrice == null) {
                        missingId = rootView.getResources().getResourceName(i);
                    } else {
                        i = R.id.signature;
                        TextView signature = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (signature == null) {
                            missingId = rootView.getResources().getResourceName(i);
                        } else {
                            i = R.id.tips;
                            TextView tips = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tips == null) {
                                missingId = rootView.getResources().getResourceName(i);
                            } else {
                                i = R.id.title_sign_up_invitation;
                                ImageView titleSignUpInvitation = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (titleSignUpInvitation == null) {
                                    missingId = rootView.getResources().getResourceName(i);
                                } else {
                                    i = R.id.tvCancel;
                                    // The cast is unchecked until runtime, so a non-TextView under
                                    // tvCancel raises ClassCastException instead of the
                                    // missing-view message.
                                    TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (btnCancel == null) {
                                        missingId = rootView.getResources().getResourceName(i);
                                    } else {
                                        i = R.id.tvConfirm;
                                        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (btnConfirm == null) {
                                            missingId = rootView.getResources().getResourceName(i);
                                        } else {
                                            i = R.id.tv_rejected;
                                            TextView tvRejected = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (tvRejected == null) {
                                                missingId = rootView.getResources().getResourceName(i);
                                            } else {
                                                // Reached only when all ten lookups returned views.
                                                // This is the single place a binding is created.
                                                return new CVpSignUpInvitationDialogBinding((FrameLayout) rootView, giftContainer, giftImage, giftName, giftPrice, signature, tips, titleSignUpInvitation, btnCancel, btnConfirm, tvRejected);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if gift_price is missing, the message names gift_price, and signature, tips and
        // the later IDs are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
