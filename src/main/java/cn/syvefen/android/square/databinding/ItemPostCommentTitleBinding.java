/*
 * Binds the item_post_comment_title layout, a LinearLayout root holding a title TextView and a
 * divider view, to typed fields. inflate inflates the layout and delegates to bind. bind resolves
 * tvTitle and then viewDivide by id, and either builds the binding or throws naming the first id
 * it cannot find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/**
 * 朋友圈的评论头部
 */
public final class ItemPostCommentTitleBinding implements ViewBinding {

    /**
     * Exposed through getRoot; bind casts the given root to LinearLayout, so the layout root must
     * be that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /** 评论头部 */
    @NonNull
    public final TextView tvTitle;

    /** 分割线 */
    @NonNull
    public final View viewDivide;

    private ItemPostCommentTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
            @NonNull View viewDivide) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewDivide = viewDivide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must not be null when attachToParent is true, since addView is called on it. The
     * layout itself is always inflated unattached so that bind receives the item root.
     */
    @NonNull
    public static ItemPostCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_comment_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup so the error path can name the view that was missing. tvTitle
     * is checked before viewDivide, so if both are absent only tvTitle is reported.
     */
    @NonNull
    public static ItemPostCommentTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDivide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // rootView is cast only after both lookups succeed; a root of another class raises
            // ClassCastException here.
            return new ItemPostCommentTitleBinding((LinearLayout) rootView, tvTitle, viewDivide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
