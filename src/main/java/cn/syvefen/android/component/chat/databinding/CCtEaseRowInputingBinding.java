/*
 * Binds the row layout c_ct_ease_row_inputing: bind finds a FrameLayout, a Lottie animation view
 * and a TextView under the root and wraps them with the LinearLayout root, while inflate creates
 * that layout and delegates to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 正在输入
 */
public final class CCtEaseRowInputingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bgLottie;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final TextView tvLoadingFlag;

    private CCtEaseRowInputingBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.bgLottie = frameLayout;
        this.loading = lottieAnimationView;
        this.tvLoadingFlag = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtEaseRowInputingBinding bind(@NonNull View view) {
        // Lookups run in the order bg_lottie, loading, tv_loading_flag, and id holds the one being
        // searched, so the thrown message names the first that is absent.
        int id = R.id.bg_lottie;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.loading;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = R.id.tv_loading_flag;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root is cast to LinearLayout last; a root of another type fails here
                    // with ClassCastException after all three children were found.
                    return new CCtEaseRowInputingBinding((LinearLayout) view, frameLayout, lottieAnimationView, textView);
                }
            }
        }
        // Thrown as NullPointerException even though the cause is a layout mismatch, so callers
        // that catch it must expect that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtEaseRowInputingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtEaseRowInputingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than viewGroup, which is
        // what bind needs to cast.
        View inflate = layoutInflater.inflate(R.layout.c_ct_ease_row_inputing, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup; the single-argument inflate never reaches this
            // because it passes false.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
