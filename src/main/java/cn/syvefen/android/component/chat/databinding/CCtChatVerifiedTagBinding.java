/*
 * Binds the c_ct_chat_verified_tag layout: a ConstraintLayout root with two MateImageViews and one
 * TextView. The inflate methods inflate the layout and hand it to bind, which looks up
 * chat_verified_tag_bg, chat_verified_tag_icon and meta_verified_tag_text in that order. All three
 * must exist below the root. The first missing one ends the search and is named in a
 * NullPointerException, so every field of a returned binding is set.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtChatVerifiedTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Both MateImageView fields are typed assignments in bind, so the views at these ids must be
     * MateImageView or a subclass, or a ClassCastException follows.
     */
    @NonNull
    public final MateImageView chatVerifiedTagBg;
    @NonNull
    public final MateImageView chatVerifiedTagIcon;
    @NonNull
    public final TextView metaVerifiedTagText;

    private CCtChatVerifiedTagBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView chatVerifiedTagBg,
            @NonNull MateImageView chatVerifiedTagIcon, @NonNull TextView metaVerifiedTagText) {
        this.rootView = rootView;
        this.chatVerifiedTagBg = chatVerifiedTagBg;
        this.chatVerifiedTagIcon = chatVerifiedTagIcon;
        this.metaVerifiedTagText = metaVerifiedTagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatVerifiedTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which is the only way a null parent is accepted.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatVerifiedTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching. The addView below attaches when asked, and
        // that path needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_chat_verified_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatVerifiedTagBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the lookup in progress. If the background is found but the icon is
        // missing, the break leaves id at R.id.chat_verified_tag_icon and the text lookup never
        // runs.
        missingId: {
            id = R.id.chat_verified_tag_bg;
            MateImageView chatVerifiedTagBg = ViewBindings.findChildViewById(rootView, id);
            if (chatVerifiedTagBg == null) {
                break missingId;
            }
            id = R.id.chat_verified_tag_icon;
            MateImageView chatVerifiedTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (chatVerifiedTagIcon == null) {
                break missingId;
            }
            id = R.id.meta_verified_tag_text;
            TextView metaVerifiedTagText = ViewBindings.findChildViewById(rootView, id);
            if (metaVerifiedTagText == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
            return new CCtChatVerifiedTagBinding((ConstraintLayout) rootView, chatVerifiedTagBg,
                    chatVerifiedTagIcon, metaVerifiedTagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
