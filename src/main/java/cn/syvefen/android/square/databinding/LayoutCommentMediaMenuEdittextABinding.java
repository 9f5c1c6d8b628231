/*
 * Binds the views of a comment input layout that shows an avatar. Either inflate overload loads
 * the layout and passes its root to bind. bind looks up the avatar, the send text, the edit box
 * and the gift icon by id and wraps them, with the root, in one holder whose fields are final. Any
 * lookup that finds nothing ends bind with a NullPointerException naming that id, so a holder
 * never carries a null child view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.android.square.R;

public final class LayoutCommentMediaMenuEdittextABinding implements ViewBinding {
    @NonNull
    private final SizeChangeLayout rootView;
    @NonNull
    public final SizeChangeLayout container;
    @NonNull
    public final MyEditText editText;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final ImageView sendGift;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private LayoutCommentMediaMenuEdittextABinding(@NonNull SizeChangeLayout rootView, @NonNull SizeChangeLayout container, @NonNull MyEditText editText, @NonNull RingAvatarView avatar, @NonNull TextView sendButton, @NonNull ImageView sendGift) {
        this.rootView = rootView;
        this.container = container;
        this.editText = editText;
        this.avatar = avatar;
        this.sendButton = sendButton;
        this.sendGift = sendGift;
    }

    @Override
    @NonNull
    public SizeChangeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentMediaMenuEdittextABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentMediaMenuEdittextABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so that the root gets layout params suited to
        // it. Attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_comment_media_menu_edittext_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentMediaMenuEdittextABinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the last lookup tried, so after a break it names the missing
        // view. For example, if the avatar is found but btn_send is absent, the message carries
        // the resource name of R.id.btn_send.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_send;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.editText;
            MyEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // The root is cast before the ivSendGift lookup. A root of another type therefore
            // fails with a ClassCastException, even when the gift icon is also missing.
            SizeChangeLayout container = (SizeChangeLayout) rootView;

            id = R.id.ivSendGift;
            ImageView sendGift = ViewBindings.findChildViewById(rootView, id);
            if (sendGift == null) {
                break missingId;
            }

            return new LayoutCommentMediaMenuEdittextABinding(container, container, editText,
                    avatar, sendButton, sendGift);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
