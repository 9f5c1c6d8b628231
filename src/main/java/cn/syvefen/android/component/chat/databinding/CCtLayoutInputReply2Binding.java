/*
 * Wraps the inflated reply input layout, whose root is a ConstraintLayout, and holds typed
 * references to its content container, close image and emoji text. Callers use inflate to build
 * the view tree, or bind on a view tree they already have; inflate hands its root to bind. bind
 * finds each required child by id and builds the object only when all are present. Otherwise it
 * throws NullPointerException naming the view it could not find. The rootView and container fields
 * point at the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtLayoutInputReply2Binding implements ViewBinding {
    /**
     * Same view object as container, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView replyCloseImage;

    @NonNull
    public final EmojiTextView replyContentText;

    private CCtLayoutInputReply2Binding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout contentContainer, @NonNull ConstraintLayout container, @NonNull ImageView replyCloseImage, @NonNull EmojiTextView replyContentText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.container = container;
        this.replyCloseImage = replyCloseImage;
        this.replyContentText = replyContentText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutInputReply2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutInputReply2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means the inflater returns the layout's own root,
        // which bind expects. Attaching happens through the addView below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_input_reply2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutInputReply2Binding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when one returns null and control falls to the
        // throw, id names that view. For example, if img_reply_close2 is absent, id still holds
        // R.id.img_reply_close2 at the throw.
        int id = R.id.c_ct_content_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            // The root serves as both rootView and container. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.img_reply_close2;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.tv_reply_content2;
                EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
                if (emojiTextView != null) {
                    return new CCtLayoutInputReply2Binding(constraintLayout, relativeLayout, constraintLayout, imageView, emojiTextView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
