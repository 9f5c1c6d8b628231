/*
 * Inflates view_call_icon and binds a Lottie animation view, a RelativeLayout, an ImageView and a
 * TextView beneath a LinearLayout root. bind finds each child by id in a fixed order and builds
 * the binding only when all four exist. If any is missing, it throws with that id's full resource
 * name. The root is cast after the lookups succeed.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewCallIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottie;

    /**
     * This is the child found under the id root, not the binding's own root. getRoot returns the
     * outer LinearLayout, while this field holds the RelativeLayout below it.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView statusIv;

    @NonNull
    public final TextView statusTv;

    private ViewCallIconBinding(@NonNull LinearLayout linearLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.lottie = lottieAnimationView;
        this.root = relativeLayout;
        this.statusIv = imageView;
        this.statusTv = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCallIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCallIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView attaches afterwards, so inflate still
        // hands the layout root to bind, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_call_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCallIconBinding bind(@NonNull View rootView) {
        // i tracks the id being sought, so the final exception names the missing view.
        int i = R.id.lottie;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
        if (lottieAnimationView != null) {
            // findChildViewById never matches the outer view it is given, so this lookup can only
            // return a descendant carrying the root id.
            i = R.id.root;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (relativeLayout != null) {
                i = R.id.statusIv;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = R.id.statusTv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        // The outer root is cast only now, after all four children were found.
                        return new ViewCallIconBinding((LinearLayout) rootView, lottieAnimationView, relativeLayout, imageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
