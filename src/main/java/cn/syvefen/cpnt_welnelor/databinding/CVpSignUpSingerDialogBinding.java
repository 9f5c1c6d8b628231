/*
 * Wraps the c_vp_sign_up_singer_dialog layout: a ConstraintLayout root with a RingAvatarView, a
 * gift area (container, image, name, price), a signature text, a title image, and cancel and
 * confirm texts. Either inflate overload builds the tree and passes it to bind. bind checks the
 * nine children one after another and constructs the binding only once every one is found. The
 * first missing ID is turned into its resource name and thrown as a NullPointerException; later
 * IDs are not checked.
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

public final class CVpSignUpSingerDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view to ConstraintLayout, so the layout root must be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound from the ID avatar and cast to RingAvatarView. This is the first ID bind checks, so if
     * it is absent, nothing else is looked up.
     */
    @NonNull
    public final RingAvatarView avatar;
    /**
     * Bound from gift_container and cast to ConstraintLayout.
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
    /**
     * The title is an ImageView, bound from title_sign_up_singer.
     */
    @NonNull
    public final ImageView titleSignUpSinger;
    /**
     * Bound from the ID tvCancel, although the field is named btnCancel.
     */
    @NonNull
    public final TextView btnCancel;
    /**
     * Bound from the ID tvConfirm, although the field is named btnConfirm.
     */
    @NonNull
    public final TextView btnConfirm;

    /**
     * Only bind calls this, after all nine lookups have succeeded, so every field of a returned
     * binding refers to a real view.
     */
    private CVpSignUpSingerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull ConstraintLayout giftContainer, @NonNull ImageView giftImage, @NonNull TextView giftName, @NonNull TextView giftPrice, @NonNull TextView signature, @NonNull ImageView titleSignUpSinger, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.giftContainer = giftContainer;
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.signature = signature;
        this.titleSignUpSinger = titleSignUpSinger;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    /**
     * Gives callers the root for setContentView or addView. It is the same object that was passed
     * to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and no attachment. The caller decides where the root goes.
     */
    @NonNull
    public static CVpSignUpSingerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSignUpSingerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. attachToRoot is false so the returned
        // view is the layout's own root.
        View root = inflater.inflate(R.layout.c_vp_sign_up_singer_dialog, parent, false);
        // addView is called on parent when attachToParent is true, so that case needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSignUpSingerDialogBinding bind(@NonNull View rootView) {
        // Set in whichever branch finds a null view, then read by the final throw.
        String missingId;
        // i tracks the ID being resolved, so the error branch can name it with getResourceName,
        // for example package:id/avatar.
        int i = R.id.avatar;
        // A view under this ID that is not a RingAvatarView throws ClassCastException at this
        // cast.
        RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
        if (avatar == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.gift_container;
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
                                i = R.id.title_sign_up_singer;
                                ImageView titleSignUpSinger = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (titleSignUpSinger == null) {
                                    missingId = rootView.getResources().getResourceName(i);
                                } else {
                                    // As in the other dialog bindings, the cancel and confirm
                                    // fields come from the IDs tvCancel and tvConfirm.
                                    i = R.id.tvCancel;
                                    TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (btnCancel == null) {
                                        missingId = rootView.getResources().getResourceName(i);
                                    } else {
                                        // This is the last lookup. Success here is the only route
                                        // to the constructor.
                                        i = R.id.tvConfirm;
                                        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (btnConfirm == null) {
                                            missingId = rootView.getResources().getResourceName(i);
                                        } else {
                                            // The root cast runs only after all children are
                                            // found, so a wrong root class fails here with
                                            // ClassCastException, not with the missing-view error.
                                            return new CVpSignUpSingerDialogBinding((ConstraintLayout) rootView, avatar, giftContainer, giftImage, giftName, giftPrice, signature, titleSignUpSinger, btnCancel, btnConfirm);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if signature is missing, title_sign_up_singer, tvCancel and tvConfirm are
        // skipped, and the message names signature.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
