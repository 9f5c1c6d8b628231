/*
 * Binds the c_vp_termination_contract_detail_dialog layout, a FrameLayout root holding nine
 * required child views. These are an avatar, a gift group with its image, name and price,
 * signature and tips text, a title image and a confirm text. inflate loads the layout detached
 * and, if asked, adds it to a parent before calling bind. bind resolves the nine ids one after
 * another, nesting each check inside the previous one, and builds the binding only when every view
 * is present. The first missing view is reported by resource name in a NullPointerException.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpTerminationContractDetailDialogBinding implements ViewBinding {
    @NonNull
    public final RingAvatarView avatar;
    /**
     * Found by id like the other views rather than taken from the root. giftImage, giftName and
     * giftPrice are also searched from the root, so bind succeeds wherever they sit in the
     * hierarchy.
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
    @NonNull
    public final ImageView titleSignUpInvitation;
    @NonNull
    public final TextView tvConfirm;
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so only bind creates instances, and it does so only after all nine views are
     * non-null.
     */
    private CVpTerminationContractDetailDialogBinding(@NonNull FrameLayout rootView, @NonNull RingAvatarView avatar, @NonNull ConstraintLayout giftContainer, @NonNull ImageView giftImage, @NonNull TextView giftName, @NonNull TextView giftPrice, @NonNull TextView signature, @NonNull TextView tips, @NonNull ImageView titleSignUpInvitation, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.giftContainer = giftContainer;
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.signature = signature;
        this.tips = tips;
        this.titleSignUpInvitation = titleSignUpInvitation;
        this.tvConfirm = tvConfirm;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpTerminationContractDetailDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the root comes back detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpTerminationContractDetailDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. A non-null parent only gives the root its layout
        // params.
        View root = layoutInflater.inflate(R.layout.c_vp_termination_contract_detail_dialog, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpTerminationContractDetailDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the throw names the first view not found. For
        // example, if avatar, gift_container and gift_image are found but gift_name is not, id
        // holds R.id.gift_name when control reaches the throw.
        int id = R.id.avatar;
        // findChildViewById looks through the root's descendants and returns null when the id is
        // absent. The result is cast to RingAvatarView.
        RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.gift_container;
            // Cast to ConstraintLayout, so a gift_container of another view type throws
            // ClassCastException.
            ConstraintLayout giftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftContainer != null) {
                id = R.id.gift_image;
                ImageView giftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (giftImage != null) {
                    id = R.id.gift_name;
                    TextView giftName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (giftName != null) {
                        id = R.id.gift_price;
                        TextView giftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (giftPrice != null) {
                            id = R.id.signature;
                            TextView signature = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (signature != null) {
                                id = R.id.tips;
                                TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tips != null) {
                                    id = R.id.title_sign_up_invitation;
                                    ImageView titleSignUpInvitation = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleSignUpInvitation != null) {
                                        id = R.id.tvConfirm;
                                        // The ninth and last lookup, and the only id here written
                                        // in camelCase.
                                        TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvConfirm != null) {
                                            // Reached only after all nine checks pass.
                                            return new CVpTerminationContractDetailDialogBinding((FrameLayout) rootView, avatar, giftContainer, giftImage, giftName, giftPrice, signature, tips, titleSignUpInvitation, tvConfirm);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns that id into readable text for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
