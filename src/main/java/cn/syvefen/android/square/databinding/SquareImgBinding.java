/*
 * Binds the square_img layout, a FrameLayout root with a MateImageView, two ImageViews and a
 * TextView, to typed final fields. The inflate overloads create the view tree and hand it to bind.
 * bind finds gif_mark, img_bg, post_video_btn and tv_flag in that order and builds the binding
 * only when all four exist; otherwise it throws, naming the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

public final class SquareImgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView gifMark;

    @NonNull
    public final MateImageView imgBg;

    @NonNull
    public final ImageView postVideoBtn;

    @NonNull
    public final TextView tvFlag;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found and is non-null.
     */
    private SquareImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView gifMark,
            @NonNull MateImageView imgBg, @NonNull ImageView postVideoBtn, @NonNull TextView tvFlag) {
        this.rootView = rootView;
        this.gifMark = gifMark;
        this.imgBg = imgBg;
        this.postVideoBtn = postVideoBtn;
        this.tvFlag = tvFlag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SquareImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SquareImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies layout params; the view is attached separately below,
        // and attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.square_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SquareImgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.gif_mark;
            ImageView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.img_bg;
            // The lookup's result type is taken from the assignment, so img_bg must be a
            // MateImageView or a subclass, or this line throws ClassCastException.
            MateImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.post_video_btn;
            ImageView postVideoBtn = ViewBindings.findChildViewById(rootView, id);
            if (postVideoBtn == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast also requires a FrameLayout
            // root, and a tree with a different root fails here despite having every child.
            return new SquareImgBinding((FrameLayout) rootView, gifMark, imgBg, postVideoBtn,
                    tvFlag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
