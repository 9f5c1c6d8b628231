/*
 * Binds the c_ct_chat_layout_buzz_guidance layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout head, two images, a Lottie animation view, a RecyclerView and a title tip text.
 * bind searches for the six children in a fixed sequence and builds the holder only when all are
 * found; inflate creates the tree from the layout and hands it to bind.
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

import com.airbnb.lottie.LottieAnimationView;

public final class CCtChatLayoutBuzzGuidanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout conBuzzHead;
    @NonNull
    public final ImageView imgChatBuzz;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LottieAnimationView lottieLoading;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final TextView txtTitleTip;

    /**
     * Parameters are assigned by position, so the two ImageView arguments map to imgChatBuzz then
     * imgClose; bind passes them in that order.
     */
    private CCtChatLayoutBuzzGuidanceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.conBuzzHead = constraintLayout;
        this.imgChatBuzz = imageView;
        this.imgClose = imageView2;
        this.lottieLoading = lottieAnimationView;
        this.rvItems = recyclerView;
        this.txtTitleTip = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtChatLayoutBuzzGuidanceBinding bind(@NonNull View view) {
        // conBuzzHead is a ConstraintLayout found below the root and is a separate view from the
        // root, which this lookup never returns.
        int id = R.id.con_buzz_head;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.img_chat_buzz;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.img_close;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.lottie_loading;
                    // The lookup returns a plain View; the cast requires the element with id
                    // lottie_loading to be a LottieAnimationView from the Lottie library.
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                    if (lottieAnimationView != null) {
                        id = R.id.rvItems;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.txt_title_tip;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                // All six lookups must succeed to reach this line; the nested ifs
                                // mean any single null drops straight to the throw below.
                                return new CCtChatLayoutBuzzGuidanceBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, lottieAnimationView, recyclerView, textView);
                            }
                        }
                    }
                }
            }
        }
        // For example, with con_buzz_head, img_chat_buzz and img_close present but lottie_loading
        // absent, id still equals R.id.lottie_loading here, so that name is reported and rvItems
        // and txt_title_tip are never searched.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtChatLayoutBuzzGuidanceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtChatLayoutBuzzGuidanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_chat_layout_buzz_guidance, viewGroup, false);
        if (attachToParent) {
            // Adding here rather than through the inflater keeps the returned view the layout root
            // in both cases.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
