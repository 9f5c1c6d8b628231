/*
 * Inflates or wraps the board reply-item layout, which differs from the publish item by a second
 * avatar, savToAvatar, and holds its five children as typed fields. Both inflate overloads end in
 * bind, which resolves savAvatar, savToAvatar, tvContent, tvTag and ivHighlight in that order and
 * throws on the first absent one, so a built instance has every view non-null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;

/** Binding for l_cm_meta_message_board_reply_item: a LinearLayout root with savAvatar, savToAvatar, tvContent, tvTag, ivHighlight. */
public final class LCmMetaMessageBoardReplyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RingAvatarView savAvatar;

    @NonNull
    public final RingAvatarView savToAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final ImageView ivHighlight;

    private LCmMetaMessageBoardReplyItemBinding(@NonNull LinearLayout rootView, @NonNull RingAvatarView savAvatar, @NonNull RingAvatarView savToAvatar, @NonNull TextView tvContent, @NonNull TextView tvTag, @NonNull ImageView ivHighlight) {
        this.rootView = rootView;
        this.savAvatar = savAvatar;
        this.savToAvatar = savToAvatar;
        this.tvContent = tvContent;
        this.tvTag = tvTag;
        this.ivHighlight = ivHighlight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaMessageBoardReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaMessageBoardReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root takes layout params from parent; attachToParent true
        // then needs a non-null parent, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.l_cm_meta_message_board_reply_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaMessageBoardReplyItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block lands at the throw with id still naming the view just
        // looked up.
        missingId: {
            id = R.id.savAvatar;
            RingAvatarView savAvatar = ViewBindings.findChildViewById(rootView, id);
            if (savAvatar == null) {
                // The exception reports only this first miss, even if later views are also absent.
                break missingId;
            }

            id = R.id.savToAvatar;
            RingAvatarView savToAvatar = ViewBindings.findChildViewById(rootView, id);
            if (savToAvatar == null) {
                // A missing savToAvatar stops the lookups here, so tvContent, tvTag and
                // ivHighlight are not checked and the exception names savToAvatar.
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.ivHighlight;
            ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
            if (ivHighlight == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; another root type throws ClassCastException.
            return new LCmMetaMessageBoardReplyItemBinding((LinearLayout) rootView, savAvatar, savToAvatar, tvContent, tvTag, ivHighlight);
        }
        // getResourceName expands id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
