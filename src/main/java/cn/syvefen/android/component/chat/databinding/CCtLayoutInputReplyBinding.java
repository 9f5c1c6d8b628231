/*
 * Binds a FrameLayout-rooted reply layout that holds a close image and an EmojiTextView; the root
 * also serves as the container field. inflate inflates the layout and passes its root to bind.
 * bind checks the close image first, then the text. On failure it reports the resource name of the
 * first view it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtLayoutInputReplyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView replyCloseImage;

    @NonNull
    public final EmojiTextView replyContentText;

    /**
     * Private, so a binding exists only when bind found both children.
     */
    private CCtLayoutInputReplyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ImageView replyCloseImage, @NonNull EmojiTextView replyContentText) {
        this.rootView = rootView;
        this.container = container;
        this.replyCloseImage = replyCloseImage;
        this.replyContentText = replyContentText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutInputReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutInputReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only when attachToParent is true.
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.c_ct_layout_input_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutInputReplyBinding bind(@NonNull View rootView) {
        // Set in the branches below: id2 when the close image is missing, id3 when the text view
        // is missing. Either way the message names the first absent view.
        int id;
        // This cast runs before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when both children exist.
        FrameLayout frameLayout = (FrameLayout) rootView;
        int id2 = R.id.img_reply_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
        if (imageView != null) {
            int id3 = R.id.tv_reply_content;
            EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(rootView, id3);
            if (emojiTextView != null) {
                // The same FrameLayout fills both rootView and container.
                return new CCtLayoutInputReplyBinding(frameLayout, frameLayout, imageView, emojiTextView);
            }
            id = id3;
        } else {
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
