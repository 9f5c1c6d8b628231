/*
 * Binds the c_ct_layout_bubble_vh_scroll layout, whose FrameLayout root holds two
 * LottieAnimationView children, a LinearLayout, an ImageView and a BubbleScrollView. Callers
 * inflate with or without a parent; either path ends in bind, which resolves all five children in
 * a fixed order and returns a holder only when every one is found. The first absent child stops
 * the lookup, and its resource name goes into the NullPointerException message.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.bubble.view.BubbleScrollView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtLayoutBubbleVhScrollBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView explodeLottieView;

    @NonNull
    public final LinearLayout guideLl;

    @NonNull
    public final LottieAnimationView guideLottieView;

    @NonNull
    public final ImageView guideTipIv;

    @NonNull
    public final BubbleScrollView scrollView;

    private CCtLayoutBubbleVhScrollBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView explodeLottieView, @NonNull LinearLayout guideLl,
            @NonNull LottieAnimationView guideLottieView, @NonNull ImageView guideTipIv,
            @NonNull BubbleScrollView scrollView) {
        this.rootView = rootView;
        this.explodeLottieView = explodeLottieView;
        this.guideLl = guideLl;
        this.guideLottieView = guideLottieView;
        this.guideTipIv = guideTipIv;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleVhScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleVhScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; attaching is a separate step because
        // inflating with attach true would return the parent, and bind must receive the inflated
        // root itself.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_vh_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleVhScrollBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.explodeLottieView;
            LottieAnimationView explodeLottieView = ViewBindings.findChildViewById(rootView, id);
            if (explodeLottieView == null) {
                break missingId;
            }

            id = R.id.guideLl;
            LinearLayout guideLl = ViewBindings.findChildViewById(rootView, id);
            if (guideLl == null) {
                break missingId;
            }

            id = R.id.guideLottieView;
            LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, id);
            if (guideLottieView == null) {
                break missingId;
            }

            id = R.id.guideTipIv;
            ImageView guideTipIv = ViewBindings.findChildViewById(rootView, id);
            if (guideTipIv == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // The view under scroll_View's ID is read as a BubbleScrollView; a view of another
            // class there fails with ClassCastException at this assignment.
            BubbleScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast to FrameLayout, which throws
            // ClassCastException if the layout's top element is another type.
            return new CCtLayoutBubbleVhScrollBinding((FrameLayout) rootView, explodeLottieView,
                    guideLl, guideLottieView, guideTipIv, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
