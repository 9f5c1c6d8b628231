/*
 * Binds the message fragment layout into typed final fields: a ConstraintLayout root, also exposed
 * as rootContentLayout, a FrameLayout container, three MateImageViews and a TextView. inflate
 * builds the tree from the layout resource and passes the root to bind. bind looks up each
 * descendant by id in order and constructs the object only when all are present. Otherwise it
 * throws with the first missing view's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CSgFgmtMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frMsglistContainer;
    @NonNull
    public final MateImageView ivBackground;
    @NonNull
    public final MateImageView ivGamePartner;
    @NonNull
    public final MateImageView ivSystemNotify;
    /**
     * Not looked up: bind casts the root into this field, so it is the same instance that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootContentLayout;
    @NonNull
    public final TextView tvRedNum;

    private CSgFgmtMessageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frMsglistContainer,
                                  @NonNull MateImageView ivBackground, @NonNull MateImageView ivGamePartner,
                                  @NonNull MateImageView ivSystemNotify, @NonNull ConstraintLayout rootContentLayout,
                                  @NonNull TextView tvRedNum) {
        this.rootView = rootView;
        this.frMsglistContainer = frMsglistContainer;
        this.ivBackground = ivBackground;
        this.ivGamePartner = ivGamePartner;
        this.ivSystemNotify = ivSystemNotify;
        this.rootContentLayout = rootContentLayout;
        this.tvRedNum = tvRedNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and layout params on its root element
     * are not applied.
     */
    @NonNull
    public static CSgFgmtMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgFgmtMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With attachToParent true, the root is added manually
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.c_sg_fgmt_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgFgmtMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so on a null result id identifies the missing
        // view. For example, if fr_msglist_container and iv_background are found but
        // iv_game_partner is not, id is R.id.iv_game_partner and the later lookups never run.
        missingId:
        {
            id = R.id.fr_msglist_container;
            FrameLayout frMsglistContainer = ViewBindings.findChildViewById(rootView, id);
            if (frMsglistContainer == null) {
                break missingId;
            }
            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.iv_game_partner;
            MateImageView ivGamePartner = ViewBindings.findChildViewById(rootView, id);
            if (ivGamePartner == null) {
                break missingId;
            }
            id = R.id.iv_system_notify;
            MateImageView ivSystemNotify = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemNotify == null) {
                break missingId;
            }
            // The root is cast instead of looked up because findChildViewById searches only
            // descendants. A root that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout rootContentLayout = (ConstraintLayout) rootView;
            id = R.id.tv_red_num;
            TextView tvRedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRedNum == null) {
                break missingId;
            }

            // The three MateImageView arguments share a type, so their order must match the
            // constructor's parameters. A swap would still compile but bind the wrong views.
            return new CSgFgmtMessageBinding((ConstraintLayout) rootView, frMsglistContainer, ivBackground, ivGamePartner, ivSystemNotify, rootContentLayout, tvRedNum);
        }
        // Reached only via a break. getResourceName converts the failed id into its full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
