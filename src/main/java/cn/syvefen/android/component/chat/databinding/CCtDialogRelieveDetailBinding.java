/*
 * Binds the nine child views of layout c_ct_dialog_relieve_detail to public fields, with a
 * ConstraintLayout as root. The inflate overloads inflate the layout and pass the result to bind.
 * bind looks the children up in a fixed order inside a labeled block, leaves it at the first one
 * not found and throws with that view's resource name, so a constructed binding holds no null
 * view. The class keeps no other state; callers read the views from the fields.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;

/** Views of the c_ct_dialog_relieve_detail layout (root ConstraintLayout). */
public final class CCtDialogRelieveDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvToWonderfulShop;
    @NonNull
    public final RingAvatarView ivAvatar;
    /**
     * Typed as a plain View, so the view with this id can be of any class.
     */
    @NonNull
    public final View vUserOnline;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvRelieveShop;
    /**
     * A ConstraintLayout found among the root's descendants, separate from the root itself.
     */
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final TextView tvCallNow;
    @NonNull
    public final TextView tvDetailLetter;
    @NonNull
    public final ImageView ivClose;

    /**
     * Private; instances come only from bind, after every lookup has succeeded.
     */
    private CCtDialogRelieveDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvToWonderfulShop, @NonNull RingAvatarView ivAvatar, @NonNull View vUserOnline, @NonNull TextView tvDuration, @NonNull TextView tvRelieveShop, @NonNull ConstraintLayout clBottom, @NonNull TextView tvCallNow, @NonNull TextView tvDetailLetter, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.tvToWonderfulShop = tvToWonderfulShop;
        this.ivAvatar = ivAvatar;
        this.vUserOnline = vUserOnline;
        this.tvDuration = tvDuration;
        this.tvRelieveShop = tvRelieveShop;
        this.clBottom = clBottom;
        this.tvCallNow = tvCallNow;
        this.tvDetailLetter = tvDetailLetter;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent there is nothing to attach to, and the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static CCtDialogRelieveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogRelieveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but attached only in the next step, and only when asked;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_relieve_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogRelieveDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error after the block can name the view.
        int id;
        // A break skips every later lookup; e.g. if tv_duration is missing, tv_relieve_shop
        // through iv_close are never searched.
        missingId: {
            id = R.id.tv_to_wonderful_shop;
            // findChildViewById searches the children of rootView and their descendants, but never
            // matches rootView itself.
            TextView tvToWonderfulShop = ViewBindings.findChildViewById(rootView, id);
            if (tvToWonderfulShop == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.v_user_online;
            View vUserOnline = ViewBindings.findChildViewById(rootView, id);
            if (vUserOnline == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_relieve_shop;
            TextView tvRelieveShop = ViewBindings.findChildViewById(rootView, id);
            if (tvRelieveShop == null) {
                break missingId;
            }
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }
            id = R.id.tv_call_now;
            TextView tvCallNow = ViewBindings.findChildViewById(rootView, id);
            if (tvCallNow == null) {
                break missingId;
            }
            id = R.id.tv_detail_letter;
            TextView tvDetailLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailLetter == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws.
            return new CCtDialogRelieveDetailBinding((ConstraintLayout) rootView, tvToWonderfulShop, ivAvatar, vUserOnline, tvDuration, tvRelieveShop, clBottom, tvCallNow, tvDetailLetter, ivClose);
        }
        // For example, a missing tv_duration gives a name of the form package:id/tv_duration in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
