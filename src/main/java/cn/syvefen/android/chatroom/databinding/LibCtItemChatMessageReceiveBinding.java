/*
 * Wraps one inflated receive-side chat message row and exposes its root and nine required child
 * views as final fields, so callers read views without their own lookups. Both inflate overloads
 * build the view tree from the lib_ct_item_chat_message_receive layout and pass it to bind, which
 * is the only place an instance is built. bind looks up each child in a fixed order and stops at
 * the first one that is absent, reporting that view's resource name in a NullPointerException. The
 * root must be a ConstraintLayout, because bind casts it both for constraintRoot and for the
 * stored root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

public final class LibCtItemChatMessageReceiveBinding implements ViewBinding {
    @NonNull
    public final View baseBlockView;
    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView, the cast root itself rather than a looked-up child, so
     * callers reach the root through a public ConstraintLayout field as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * Stays a ViewStub until something calls inflate on it; the views it would add are not part of
     * this binding, and bind only requires the stub itself to be present.
     */
    @NonNull
    public final ViewStub layoutHeadPrompt;
    @NonNull
    public final ImageView superStarFlag;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final RingShapeTextView tvLabel;
    @NonNull
    public final TextView tvNikename;
    @NonNull
    public final RingShapeTextView tvNikenameFlag;

    /**
     * Private, so instances come only from bind, after every view has been checked non-null.
     */
    private LibCtItemChatMessageReceiveBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull View baseBlockView, @NonNull ChatAvatarTouchAnimatorView chatAvatar,
                                               @NonNull FrameLayout container, @NonNull ConstraintLayout root,
                                               @NonNull ViewStub layoutHeadPrompt, @NonNull ImageView superStarFlag,
                                               @NonNull TextView timestamp, @NonNull RingShapeTextView tvLabel,
                                               @NonNull TextView tvNikename, @NonNull RingShapeTextView tvNikenameFlag) {
        this.rootView = rootView;
        this.baseBlockView = baseBlockView;
        this.chatAvatar = chatAvatar;
        this.container = container;
        this.constraintRoot = root;
        this.layoutHeadPrompt = layoutHeadPrompt;
        this.superStarFlag = superStarFlag;
        this.timestamp = timestamp;
        this.tvLabel = tvLabel;
        this.tvNikename = tvNikename;
        this.tvNikenameFlag = tvNikenameFlag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LibCtItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LibCtItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true, so parent is used only to resolve the
        // root's layout params and attaching happens separately below; with attachToParent true
        // and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.lib_ct_item_chat_message_receive, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LibCtItemChatMessageReceiveBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so when the chain falls
        // through it names the first missing view; for example, if baseBlockView is found but
        // chat_avatar is not, id is left at R.id.chat_avatar.
        int id;
        {
            id = R.id.baseBlockView;
            View baseBlockView = ViewBindings.findChildViewById(rootView, id);
            if (baseBlockView != null) {
                id = R.id.chat_avatar;
                ChatAvatarTouchAnimatorView chatAvatar = ViewBindings.findChildViewById(rootView, id);
                if (chatAvatar != null) {
                    id = R.id.container;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        // Not a lookup: the root itself is cast, so a root of any other type
                        // throws ClassCastException here, before layout_head_promt is checked.
                        ConstraintLayout constraintRoot = (ConstraintLayout) rootView;
                        id = R.id.layout_head_promt;
                        ViewStub layoutHeadPrompt = ViewBindings.findChildViewById(rootView, id);
                        if (layoutHeadPrompt != null) {
                            id = R.id.super_star_flag;
                            ImageView superStarFlag = ViewBindings.findChildViewById(rootView, id);
                            if (superStarFlag != null) {
                                id = R.id.timestamp;
                                TextView timestamp = ViewBindings.findChildViewById(rootView, id);
                                if (timestamp != null) {
                                    id = R.id.tv_label;
                                    RingShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLabel != null) {
                                        id = R.id.tv_nikename;
                                        TextView tvNikename = ViewBindings.findChildViewById(rootView, id);
                                        if (tvNikename != null) {
                                            id = R.id.tv_nikename_flag;
                                            RingShapeTextView tvNikenameFlag = ViewBindings.findChildViewById(rootView, id);
                                            if (tvNikenameFlag != null) {
                                                return new LibCtItemChatMessageReceiveBinding((ConstraintLayout) rootView,
                                                        baseBlockView, chatAvatar, container, constraintRoot, layoutHeadPrompt, superStarFlag,
                                                        timestamp, tvLabel, tvNikename, tvNikenameFlag);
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
        // Reached only when a lookup returned null; getResourceName turns id into a
        // package:type/entry name such as one ending in id/timestamp, which is appended to the
        // message.
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
