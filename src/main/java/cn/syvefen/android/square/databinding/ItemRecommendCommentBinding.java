/*
 * Binds the item_recommend_comment layout, a LinearLayout root holding a FrameLayout, a
 * RoundedImageView and an EmojiTextView, each found by ID. Both inflate overloads funnel into
 * bind. bind checks the IDs in the order fl_comment, img_head, tv_comment and throws for the first
 * one it cannot find, so a layout missing several views reports only the earliest. Once the
 * binding exists, every field points into the one inflated tree and none can be reassigned.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiTextView;
import cn.syvefen.android.square.view.RoundedImageView;
import cn.syvefen.android.square.R;

public final class ItemRecommendCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flComment;

    @NonNull
    public final RoundedImageView imgHead;

    @NonNull
    public final EmojiTextView tvComment;

    /**
     * Private, so instances come only from bind, which passes non-null views only.
     */
    private ItemRecommendCommentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flComment,
                                        @NonNull RoundedImageView imgHead, @NonNull EmojiTextView tvComment) {
        this.rootView = rootView;
        this.flComment = flComment;
        this.imgHead = imgHead;
        this.tvComment = tvComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller places getRoot() into a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater use it for the root's layout parameters, while false
        // keeps the root unattached until the check below.
        View view = inflater.inflate(R.layout.item_recommend_comment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecommendCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and falls to the error path. Because id is set before each
        // lookup, it holds the ID that failed.
        missingId:
        {
            id = R.id.fl_comment;
            FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
            if (flComment == null) {
                break missingId;
            }

            id = R.id.img_head;
            RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            EmojiTextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new ItemRecommendCommentBinding((LinearLayout) rootView, flComment, imgHead,
                    tvComment);
        }
        // Resolves the failing integer ID to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
