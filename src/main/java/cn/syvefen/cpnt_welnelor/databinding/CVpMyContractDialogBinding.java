/*
 * Binds the c_vp_my_contract_dialog layout. Its FrameLayout root holds two
 * MusicMarketSignRingAvatarView avatars in an avatar container, text views for expiry, sign-up
 * days, termination and confirm, and close and title images. Callers either inflate, which creates
 * the tree, optionally attaches it and then binds it, or call bind on an existing root. bind finds
 * the nine children by ID in a fixed order. It returns only when all nine are present, so every
 * public field of a returned holder is non-null.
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
 * A view binding for layout c_vp_my_contract_dialog.xml.
 */
public final class CVpMyContractDialogBinding implements ViewBinding {
    /**
     * The dialog's outer FrameLayout. It is the view passed to bind, cast to FrameLayout, not the
     * avatarContainer child.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * avatar1 and avatar2 have the same type and are told apart only by their IDs.
     */
    @NonNull
    public final MusicMarketSignRingAvatarView avatar1;

    @NonNull
    public final MusicMarketSignRingAvatarView avatar2;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final TextView expireTime;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final TextView signUpDays;

    @NonNull
    public final TextView textTermination;

    @NonNull
    public final ImageView titleSignUpInvitation;

    @NonNull
    public final TextView tvConfirm;

    private CVpMyContractDialogBinding(@NonNull FrameLayout root,
            @NonNull MusicMarketSignRingAvatarView avatar1,
            @NonNull MusicMarketSignRingAvatarView avatar2,
            @NonNull FrameLayout avatarContainer, @NonNull TextView expireTime,
            @NonNull ImageView iconClose, @NonNull TextView signUpDays,
            @NonNull TextView textTermination, @NonNull ImageView titleSignUpInvitation,
            @NonNull TextView tvConfirm) {
        this.root = root;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatarContainer = avatarContainer;
        this.expireTime = expireTime;
        this.iconClose = iconClose;
        this.signUpDays = signUpDays;
        this.textTermination = textTermination;
        this.titleSignUpInvitation = titleSignUpInvitation;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpMyContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root is returned detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMyContractDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards gives one path for both cases: the
        // same root is bound whether or not it was attached. attachToParent true with a null
        // parent throws from addView.
        View root = inflater.inflate(R.layout.c_vp_my_contract_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpMyContractDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out with id naming the view that was
        // missing. All nine checks must pass to reach the return.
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

            id = R.id.expire_time;
            TextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            id = R.id.icon_close;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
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

            // The cast requires the layout root to be a FrameLayout. It runs only after every
            // child lookup has succeeded.
            return new CVpMyContractDialogBinding((FrameLayout) rootView, avatar1, avatar2,
                    avatarContainer, expireTime, iconClose, signUpDays, textTermination,
                    titleSignUpInvitation, tvConfirm);
        }
        // Reached only by a break. The numeric id is turned into its resource name so the
        // NullPointerException says which required view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
