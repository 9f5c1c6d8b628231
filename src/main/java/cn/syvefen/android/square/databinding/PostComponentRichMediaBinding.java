/*
 * Keeps typed references to six child views of post_component_rich_media under a FrameLayout root:
 * three LinearLayouts, a SquareRoomView, a TextView and a VoteOperateView. Both inflate overloads
 * funnel into bind, which resolves the children in a fixed order and throws a NullPointerException
 * naming the first id that has no matching view. The constructor is private and only bind calls
 * it, so every public field of an instance is non-null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.SquareRoomView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.VoteOperateView;

public final class PostComponentRichMediaBinding implements ViewBinding {
    /**
     * Returned by getRoot; because of the cast in bind it is the very view passed in there.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout postAttachment;
    @NonNull
    public final LinearLayout postPrivate;
    @NonNull
    public final LinearLayout postPublic;
    @NonNull
    public final SquareRoomView squareRoomView;
    /**
     * votedNumberOfPeople is looked up as R.id.tv_voted_number_of_people and voteView below as
     * R.id.vov_vote, so a renamed layout id must be changed in bind, not matched by field name.
     */
    @NonNull
    public final TextView votedNumberOfPeople;
    @NonNull
    public final VoteOperateView voteView;

    private PostComponentRichMediaBinding(@NonNull FrameLayout rootView,
                                          @NonNull LinearLayout postAttachment,
                                          @NonNull LinearLayout postPrivate,
                                          @NonNull LinearLayout postPublic,
                                          @NonNull SquareRoomView squareRoomView,
                                          @NonNull TextView votedNumberOfPeople,
                                          @NonNull VoteOperateView voteView) {
        this.rootView = rootView;
        this.postAttachment = postAttachment;
        this.postPrivate = postPrivate;
        this.postPublic = postPublic;
        this.squareRoomView = squareRoomView;
        this.votedNumberOfPeople = votedNumberOfPeople;
        this.voteView = voteView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostComponentRichMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view: a null parent with attachToParent false means the addView
        // branch below is never taken.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentRichMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing false keeps inflate returning the FrameLayout itself; with true it would return
        // parent, and bind would then search and cast the wrong view. Adding to parent afterwards
        // gives the same attachment.
        View root = inflater.inflate(R.layout.post_component_rich_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostComponentRichMediaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a failed lookup reports that id.
        int id;
        // Lookups run in field order: post_attachment, post_private, post_public, squareRoomView,
        // tv_voted_number_of_people, vov_vote. The first one that returns null stops the rest and
        // becomes the id in the exception message.
        missingId:
        {
            id = R.id.post_attachment;
            LinearLayout postAttachment = ViewBindings.findChildViewById(rootView, id);
            if (postAttachment == null) {
                break missingId;
            }

            id = R.id.post_private;
            LinearLayout postPrivate = ViewBindings.findChildViewById(rootView, id);
            if (postPrivate == null) {
                break missingId;
            }

            id = R.id.post_public;
            LinearLayout postPublic = ViewBindings.findChildViewById(rootView, id);
            if (postPublic == null) {
                break missingId;
            }

            id = R.id.squareRoomView;
            SquareRoomView squareRoomView = ViewBindings.findChildViewById(rootView, id);
            if (squareRoomView == null) {
                break missingId;
            }

            id = R.id.tv_voted_number_of_people;
            TextView votedNumberOfPeople = ViewBindings.findChildViewById(rootView, id);
            if (votedNumberOfPeople == null) {
                break missingId;
            }

            id = R.id.vov_vote;
            VoteOperateView voteView = ViewBindings.findChildViewById(rootView, id);
            if (voteView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views; a root that is not a FrameLayout
            // fails this cast with ClassCastException.
            return new PostComponentRichMediaBinding((FrameLayout) rootView, postAttachment, postPrivate,
                    postPublic, squareRoomView, votedNumberOfPeople, voteView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
