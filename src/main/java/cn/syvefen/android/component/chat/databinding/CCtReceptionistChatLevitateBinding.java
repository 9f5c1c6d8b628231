/*
 * Wraps one inflated layout tree and exposes its ConstraintLayout root and five named child views
 * as final fields, so callers need not look them up again. Both inflate overloads end in bind.
 * bind resolves each child by resource id and either builds the instance or throws, naming the
 * first id it did not find. containerLayout ends up as the same object as the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

/**
 * A view binding for the {@code c_ct_receptionist_chat_levitate} layout.
 */
@SuppressWarnings("unused")
public final class CCtReceptionistChatLevitateBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; the cast in bind fixes its type as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    /** A reference to the root view of this layout, since the generation of a view binding has no guarantee over its type */
    @NonNull
    public final ConstraintLayout containerLayout;
    
    /**
     * Resolved from R.id.iv_receptionist_avatar; like every public view field here, it is non-null
     * once bind returns.
     */
    @NonNull
    public final RingAvatarView receptionistAvatar;
    
    /**
     * Resolved from R.id.iv_receptionist_bg, with the same non-null rule as the avatar field.
     */
    @NonNull
    public final MateImageView receptionistBg;
    
    @NonNull
    public final TextView receptionistChat;
    
    @NonNull
    public final TextView receptionistContent;
    
    @NonNull
    public final TextView receptionistTitle;
    
    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private CCtReceptionistChatLevitateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull RingAvatarView receptionistAvatar,
            @NonNull MateImageView receptionistBg, @NonNull TextView receptionistChat,
            @NonNull TextView receptionistContent, @NonNull TextView receptionistTitle) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.receptionistAvatar = receptionistAvatar;
        this.receptionistBg = receptionistBg;
        this.receptionistChat = receptionistChat;
        this.receptionistContent = receptionistContent;
        this.receptionistTitle = receptionistTitle;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtReceptionistChatLevitateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtReceptionistChatLevitateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own root rather
        // than parent, which is what bind expects; parent still supplies layout params. Attaching,
        // when wanted, is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_receptionist_chat_levitate, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly and a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtReceptionistChatLevitateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // containerLayout is the root itself cast to ConstraintLayout, so no id lookup is
            // involved; a root of another type throws ClassCastException here, before any child
            // lookup.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.iv_receptionist_avatar;
            RingAvatarView receptionistAvatar = ViewBindings.findChildViewById(rootView, id);
            if (receptionistAvatar == null) {
                // Breaking leaves id holding R.id.iv_receptionist_avatar, which the code after the
                // block turns into the error message.
                break missingId;
            }

            id = R.id.iv_receptionist_bg;
            MateImageView receptionistBg = ViewBindings.findChildViewById(rootView, id);
            if (receptionistBg == null) {
                break missingId;
            }

            id = R.id.tv_receptionist_chat;
            TextView receptionistChat = ViewBindings.findChildViewById(rootView, id);
            if (receptionistChat == null) {
                break missingId;
            }

            id = R.id.tv_receptionist_content;
            TextView receptionistContent = ViewBindings.findChildViewById(rootView, id);
            if (receptionistContent == null) {
                break missingId;
            }

            id = R.id.tv_receptionist_title;
            TextView receptionistTitle = ViewBindings.findChildViewById(rootView, id);
            if (receptionistTitle == null) {
                break missingId;
            }

            return new CCtReceptionistChatLevitateBinding((ConstraintLayout) rootView, containerLayout,
                    receptionistAvatar, receptionistBg, receptionistChat, receptionistContent,
                    receptionistTitle);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the failed id. For example, if tv_receptionist_content were absent, the message would
        // end with that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
