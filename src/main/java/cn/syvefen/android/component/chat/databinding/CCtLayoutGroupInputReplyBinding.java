/*
 * Wraps the group input reply layout, whose FrameLayout root is exposed as flReplayLayout next to
 * a close icon and an EmojiTextView. It is used on its own through inflate, or nested inside the
 * input bar binding through bind. bind resolves the two children by id and throws a
 * NullPointerException naming the first one missing.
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

public final class CCtLayoutGroupInputReplyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as the root; bind takes it from the cast root rather than a lookup, so it cannot
     * be reported missing.
     */
    @NonNull
    public final FrameLayout flReplayLayout;

    @NonNull
    public final ImageView imgReplyClose;

    @NonNull
    public final EmojiTextView tvReplyContent;

    private CCtLayoutGroupInputReplyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flReplayLayout,
            @NonNull ImageView imgReplyClose, @NonNull EmojiTextView tvReplyContent) {
        this.rootView = rootView;
        this.flReplayLayout = flReplayLayout;
        this.imgReplyClose = imgReplyClose;
        this.tvReplyContent = tvReplyContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGroupInputReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated detached and added afterwards only when attachToParent is true,
     * so parent must be non-null in that case.
     */
    @NonNull
    public static CCtLayoutGroupInputReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_group_input_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutGroupInputReplyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before any child is checked.
            FrameLayout flReplayLayout = (FrameLayout) rootView;

            id = R.id.img_reply_close;
            ImageView imgReplyClose = ViewBindings.findChildViewById(rootView, id);
            if (imgReplyClose == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            EmojiTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent == null) {
                break missingId;
            }

            return new CCtLayoutGroupInputReplyBinding((FrameLayout) rootView, flReplayLayout,
                    imgReplyClose, tvReplyContent);
        }
        // Reached only through a break; id then holds img_reply_close or tv_reply_content,
        // whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
