/*
 * Binds the video_comment_menu layout, whose root is itself a VideoCommentPrimaryMenu with no
 * children looked up by id. bind casts the given view and stores it twice, so getRoot and
 * videoCommentPrimaryMenu return the same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.post.input.VideoCommentPrimaryMenu;
import cn.syvefen.android.square.R;

public final class VideoCommentMenuBinding implements ViewBinding {
    @NonNull
    private final VideoCommentPrimaryMenu rootView;
    @NonNull
    public final VideoCommentPrimaryMenu videoCommentPrimaryMenu;

    private VideoCommentMenuBinding(@NonNull VideoCommentPrimaryMenu rootView, @NonNull VideoCommentPrimaryMenu videoCommentPrimaryMenu) {
        this.rootView = rootView;
        this.videoCommentPrimaryMenu = videoCommentPrimaryMenu;
    }

    @NonNull
    public static VideoCommentMenuBinding bind(@NonNull View view) {
        // Null input throws with the message "rootView"; a view of any other type fails the cast.
        if (view != null) {
            VideoCommentPrimaryMenu menu = (VideoCommentPrimaryMenu) view;
            return new VideoCommentMenuBinding(menu, menu);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VideoCommentMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public VideoCommentPrimaryMenu getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoCommentMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Because attachToRoot is false, the parent only contributes layout params here; the
        // result is added to the parent only when z is true.
        View inflate = layoutInflater.inflate(R.layout.video_comment_menu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
