/*
 * Binds the views of the activity_base_music_comment layout to typed, public final fields so
 * callers avoid repeated findViewById calls. The inflate overloads build the view tree and hand
 * its root to bind. bind looks up nine child views by ID and stops at the first one it cannot
 * find. When every lookup succeeds, bind passes the views, with the root cast to FrameLayout, to
 * the private constructor. Otherwise it throws with the resource name of the missing ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.ui.MusicStoryMediaMenu;

import com.jude.easyrecyclerview.EasyRecyclerView;
import cn.syvefen.android.square.R;

public final class ActivityBaseMusicCommentBinding implements ViewBinding {
    /**
     * Returned by getRoot and set to the same object as rootFrame, so both name the layout's
     * top-level FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clReply;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MusicStoryMediaMenu inputMenu;

    @NonNull
    public final ImageView ivCommentinputBg;

    @NonNull
    public final EasyRecyclerView recycler;

    /**
     * Not looked up by ID: bind fills it by casting the root view itself.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReplyNum;

    @NonNull
    public final RelativeLayout wrapper;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling.
     */
    private ActivityBaseMusicCommentBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clReply,
            @NonNull FrameLayout container,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull MusicStoryMediaMenu inputMenu,
            @NonNull ImageView ivCommentinputBg,
            @NonNull EasyRecyclerView recycler,
            @NonNull FrameLayout rootFrame,
            @NonNull TextView tvReply,
            @NonNull TextView tvReplyNum,
            @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.clReply = clReply;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.inputMenu = inputMenu;
        this.ivCommentinputBg = ivCommentinputBg;
        this.recycler = recycler;
        this.rootFrame = rootFrame;
        this.tvReply = tvReply;
        this.tvReplyNum = tvReplyNum;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not resolved against any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseMusicCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and
        // attaching is done by addView below. A caller passing attachToParent true must also pass
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_base_music_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseMusicCommentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it still holds the ID that was not found.
        int id;
        // Any break jumps past the return to the throw below; reaching the return means all nine
        // child lookups succeeded.
        missingId: {
            id = R.id.cl_reply;
            // findChildViewById returns null when no view under rootView has the ID. Its generic
            // result is cast to the declared type, so a view of another class fails here with
            // ClassCastException.
            ConstraintLayout clReply = ViewBindings.findChildViewById(rootView, id);
            if (clReply == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.input_menu;
            MusicStoryMediaMenu inputMenu = ViewBindings.findChildViewById(rootView, id);
            if (inputMenu == null) {
                break missingId;
            }

            id = R.id.iv_commentinput_bg;
            ImageView ivCommentinputBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentinputBg == null) {
                break missingId;
            }

            id = R.id.recycler;
            EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The root is cast, not searched for, and the cast fails with ClassCastException if
            // the top-level view is not a FrameLayout.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_reply_num;
            TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyNum == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            // The same cast root is passed twice, as rootView and as rootFrame.
            return new ActivityBaseMusicCommentBinding((FrameLayout) rootView, clReply, container,
                    coordinatorLayout, inputMenu, ivCommentinputBg, recycler, rootFrame, tvReply,
                    tvReplyNum, wrapper);
        }
        // Example: if tv_reply is absent, the six earlier lookups passed, id equals R.id.tv_reply,
        // and getResourceName yields a name of the form package:id/tv_reply for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
