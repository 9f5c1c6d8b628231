/*
 * Binds the video-content row layout, whose ConstraintLayout root holds a RoundImageView, an
 * ImageView and a TextView used as the read mark. bind checks those three children in turn and
 * builds the binding only when all exist; the inflate overloads create the layout and then call
 * bind, so both paths share the same checks.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

/**
 * 视频消息条目样式
 */
public final class CCtEaseRowVideoContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView chattingContentIv;

    @NonNull
    public final ImageView chattingStatusBtn;

    @NonNull
    public final TextView txtReadMark;

    private CCtEaseRowVideoContentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundImageView roundImageView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.chattingContentIv = roundImageView;
        this.chattingStatusBtn = imageView;
        this.txtReadMark = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtEaseRowVideoContentBinding bind(@NonNull View view) {
        // Each failed lookup falls through to the throw below with id still set to the missing
        // resource; for example, with chatting_content_iv present and chatting_status_btn absent
        // the message names chatting_status_btn.
        int id = R.id.chatting_content_iv;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            id = R.id.chatting_status_btn;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.txt_read_mark;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The ConstraintLayout cast is deferred until here, so it applies only to
                    // views whose children all matched.
                    return new CCtEaseRowVideoContentBinding((ConstraintLayout) view, roundImageView, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtEaseRowVideoContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with no parent: the view is returned detached and the layout's
        // root parameters are not resolved against a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtEaseRowVideoContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_ease_row_video_content, viewGroup, false);
        if (attachToParent) {
            // Added by hand because the inflate call above never attaches; viewGroup must be
            // non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
