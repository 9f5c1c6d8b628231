/*
 * Binds the c_vp_other_contract_dialog layout, a FrameLayout dialog with two
 * MusicMarketSignRingAvatarView avatars in an avatar container, close, sign-up and title images,
 * and sign-up-days, termination, confirm and description texts. inflate creates the tree from the
 * layout, attaches it to a parent only on request, and hands it to bind. bind looks up ten
 * children by ID in a fixed order. It returns a holder only when all ten are found; otherwise it
 * throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketSignRingAvatarView;

/**
 * A view binding for layout c_vp_other_contract_dialog.xml.
 */
public final class CVpOtherContractDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view given to bind after a cast, so it must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final MusicMarketSignRingAvatarView avatar1;

    @NonNull
    public final MusicMarketSignRingAvatarView avatar2;

    @NonNull
    public final FrameLayout avatarContainer;

    /**
     * closeBtn and imageSignUp are bound under the close_btn and image_sign_up IDs, and a layout
     * lacking either one makes bind fail.
     */
    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView imageSignUp;

    @NonNull
    public final TextView signUpDays;

    @NonNull
    public final TextView textTermination;

    @NonNull
    public final ImageView titleSignUpInvitation;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    private CVpOtherContractDialogBinding(@NonNull FrameLayout root,
            @NonNull MusicMarketSignRingAvatarView avatar1,
            @NonNull MusicMarketSignRingAvatarView avatar2,
            @NonNull FrameLayout avatarContainer, @NonNull ImageView closeBtn,
            @NonNull ImageView imageSignUp, @NonNull TextView signUpDays,
            @NonNull TextView textTermination, @NonNull ImageView titleSignUpInvitation,
            @NonNull TextView tvConfirm, @NonNull TextView tvDesc) {
        this.root = root;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatarContainer = avatarContainer;
        this.closeBtn = closeBtn;
        this.imageSignUp = imageSignUp;
        this.signUpDays = signUpDays;
        this.textTermination = textTermination;
        this.titleSignUpInvitation = titleSignUpInvitation;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpOtherContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with neither a parent nor attachment, so the caller is responsible for placing
        // the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpOtherContractDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's layout params
        // for that parent without adding it; adding happens only below. A null parent with
        // attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.c_vp_other_contract_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpOtherContractDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, and a null result breaks to the error path with
        // that ID. For example, a layout without tvDesc passes nine checks and then reports
        // tvDesc.
        missingId: {
            id = R.id.avatar1;
            MusicMarketSignRingAvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar2;
            MusicMarketSignRingAvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.image_sign_up;
            ImageView imageSignUp = ViewBindings.findChildViewById(rootView, id);
            if (imageSignUp == null) {
                break missingId;
            }

            id = R.id.sign_up_days;
            TextView signUpDays = ViewBindings.findChildViewById(rootView, id);
            if (signUpDays == null) {
                break missingId;
            }

            id = R.id.text_termination;
            TextView textTermination = ViewBindings.findChildViewById(rootView, id);
            if (textTermination == null) {
                break missingId;
            }

            id = R.id.title_sign_up_invitation;
            ImageView titleSignUpInvitation = ViewBindings.findChildViewById(rootView, id);
            if (titleSignUpInvitation == null) {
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

            // The cast runs only after all ten lookups succeed. A root of any other type throws
            // ClassCastException here.
            return new CVpOtherContractDialogBinding((FrameLayout) rootView, avatar1, avatar2,
                    avatarContainer, closeBtn, imageSignUp, signUpDays, textTermination,
                    titleSignUpInvitation, tvConfirm, tvDesc);
        }
        // Reached only through a break. getResourceName converts the ID to its resource name for
        // the message, and it throws Resources.NotFoundException itself if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
