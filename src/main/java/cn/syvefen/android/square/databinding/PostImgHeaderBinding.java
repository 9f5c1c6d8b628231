/*
 * Wraps the post_img_header layout in typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and hands
 * them all to the private constructor. The root LinearLayout is exposed through getRoot and also
 * as contentLayout, so both names point to one view. Because the constructor is private, callers
 * must go through inflate or bind, and bind is where the presence of every child is checked.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.vanniktech.emoji.EmojiTextView;
import cn.syvefen.android.square.R;

public final class PostImgHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout detailNomoreLayout;

    @NonNull
    public final ImageView detailNomoreEmpty;

    /**
     * Same object as root: bind takes it from rootView itself instead of looking it up, so it
     * cannot be reported missing.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View segmentingLine;

    @NonNull
    public final EmojiTextView tvContent;

    private PostImgHeaderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout detailNomoreLayout, @NonNull ImageView detailNomoreEmpty, @NonNull LinearLayout contentLayout, @NonNull View segmentingLine, @NonNull EmojiTextView tvContent) {
        this.root = rootView;
        this.detailNomoreLayout = detailNomoreLayout;
        this.detailNomoreEmpty = detailNomoreEmpty;
        this.contentLayout = contentLayout;
        this.segmentingLine = segmentingLine;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostImgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater applies no parent layout params, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostImgHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and the returned view is the inflated root, not the parent. Attaching happens by
        // hand below, which means attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.post_img_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostImgHeaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first absent child. For example, if both
        // detail_nomore and tv_content are absent, the message names only detail_nomore.
        missingId: {
            id = R.id.detail_nomore;
            RelativeLayout detailNomoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailNomoreLayout == null) {
                break missingId;
            }

            id = R.id.detail_nomore_empty;
            ImageView detailNomoreEmpty = ViewBindings.findChildViewById(rootView, id);
            if (detailNomoreEmpty == null) {
                break missingId;
            }

            // No lookup happens here and id is left as it was, so a failure reported after this
            // point names the next id assigned below.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.segmentingLine;
            View segmentingLine = ViewBindings.findChildViewById(rootView, id);
            if (segmentingLine == null) {
                break missingId;
            }

            id = R.id.tv_content;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new PostImgHeaderBinding((LinearLayout) rootView, detailNomoreLayout,
                    detailNomoreEmpty, contentLayout, segmentingLine, tvContent);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
