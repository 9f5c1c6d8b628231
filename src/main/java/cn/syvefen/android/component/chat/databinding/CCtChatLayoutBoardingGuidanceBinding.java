/*
 * Binds the c_ct_chat_layout_boarding_guidance layout: a ConstraintLayout root holding a close
 * image, a head image, a RecyclerView and a title. Both inflate overloads create the tree and call
 * bind, which looks up the four children in order and either returns the holder or throws naming
 * the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtChatLayoutBoardingGuidanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final TextView tvTitle;

    /**
     * The two ImageView parameters are told apart only by position: the first becomes imgClose,
     * the second imgHead.
     */
    private CCtChatLayoutBoardingGuidanceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imgClose = imageView;
        this.imgHead = imageView2;
        this.rvItems = recyclerView;
        this.tvTitle = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtChatLayoutBoardingGuidanceBinding bind(@NonNull View view) {
        int id = R.id.imgClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.imgHead;
            // A second ImageView lookup; swapping the imageView and imageView2 arguments in the
            // constructor call below would put the head image in imgClose without any error.
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.rvItems;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.tvTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new CCtChatLayoutBoardingGuidanceBinding((ConstraintLayout) view, imageView, imageView2, recyclerView, textView);
                    }
                }
            }
        }
        // Only the first missing view is reported; for instance, with both images present but
        // rvItems and tvTitle absent, the message names rvItems alone.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtChatLayoutBoardingGuidanceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtChatLayoutBoardingGuidanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_chat_layout_boarding_guidance, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true; the one-argument
            // overload passes null with false, so it never reaches this add.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
