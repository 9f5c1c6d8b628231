/*
 * Binds a group user-join card made of a RelativeLayout card, a content container, an emoji
 * description text, a fold image, a time label, a ring avatar and a welcome text. bind resolves
 * these seven ids in order under a plain View root and returns them together with that root. If an
 * id is missing, it throws a NullPointerException with the first missing id's name. inflate adds
 * the layout's views straight into the given parent and binds the parent, so the parent serves as
 * the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtGroupUserJoinCardViewBinding implements ViewBinding {
    /**
     * Held as a plain View, so bind needs no cast and accepts any root.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final RelativeLayout cardView;
    /**
     * Looked up with R.id.content_container; the field name differs from the id.
     */
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final EmojiTextView descTv;
    @NonNull
    public final ImageView fold;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final RingAvatarView userAvatar;
    @NonNull
    public final TextView welcomeView;

    private CCtGroupUserJoinCardViewBinding(@NonNull View rootView,
            @NonNull RelativeLayout cardView, @NonNull LinearLayout content,
            @NonNull EmojiTextView descTv, @NonNull ImageView fold, @NonNull TextView tvTime,
            @NonNull RingAvatarView userAvatar, @NonNull TextView welcomeView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.content = content;
        this.descTv = descTv;
        this.fold = fold;
        this.tvTime = tvTime;
        this.userAvatar = userAvatar;
        this.welcomeView = welcomeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupUserJoinCardViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // For example, with descTv absent, cardView and content are found, and id stays at descTv
        // when the break runs, so fold through welcomeView are never searched.
        missingId: {
            id = R.id.cardView;
            RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.descTv;
            EmojiTextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.fold;
            ImageView fold = ViewBindings.findChildViewById(rootView, id);
            if (fold == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.welcomeView;
            TextView welcomeView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeView == null) {
                break missingId;
            }

            return new CCtGroupUserJoinCardViewBinding(rootView, cardView, content, descTv, fold,
                    tvTime, userAvatar, welcomeView);
        }
        // Reached only through break; the name of id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupUserJoinCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check is needed because @NonNull is not enforced at run time; a null parent fails
        // here, before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, which is why parent, not a returned view, is
        // passed to bind.
        inflater.inflate(R.layout.c_ct_group_user_join_card_view, parent);
        return bind(parent);
    }
}
