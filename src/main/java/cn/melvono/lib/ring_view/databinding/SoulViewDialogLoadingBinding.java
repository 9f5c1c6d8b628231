/*
 * Wraps the soul_view_dialog_loading layout in a ViewBinding holding its root LinearLayout, an
 * inner dialog_loading_view LinearLayout, a Lottie animation view and two text views. The inflate
 * overloads build the tree and pass it to bind, which resolves the four children by id in order.
 * An absent child stops binding with a NullPointerException naming that id.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.airbnb.lottie.LottieAnimationView;

public final class SoulViewDialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id among the root's descendants, so this is a separate view from rootView and is
     * not the root itself.
     */
    @NonNull
    public final LinearLayout dialogLoadingView;

    /**
     * Bound to the id progressBar, so a missing animation is reported under that name, not under
     * loadingAnimation.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private SoulViewDialogLoadingBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout dialogLoadingView,
                                         @NonNull LottieAnimationView loadingAnimation,
                                         @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.dialogLoadingView = dialogLoadingView;
        this.loadingAnimation = loadingAnimation;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoulViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoulViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the return value as the inflated root. A
        // requested attach is then done with parent.addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.soul_view_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoulViewDialogLoadingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run in a fixed order: dialog_loading_view, progressBar, tvTipSubTitle, then
        // tvTipTitle. When several are absent, only the first in this order appears in the
        // exception.
        missingId:
        {
            id = R.id.dialog_loading_view;
            LinearLayout dialogLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (dialogLoadingView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.tvTipSubTitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvTipTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed. A root of the wrong type
            // therefore throws ClassCastException rather than the missing-id error.
            return new SoulViewDialogLoadingBinding((LinearLayout) rootView, dialogLoadingView, loadingAnimation,
                    subtitleText, titleText);
        }
        // id still holds the failed lookup, and its resource name becomes the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
