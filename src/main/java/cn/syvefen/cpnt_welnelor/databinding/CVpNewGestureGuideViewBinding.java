/*
 * Binds the three views of the c_vp_new_gesture_guide_view layout: a background view, a
 * LottieAnimationView and a tips text. inflate adds the layout's views straight into a required
 * parent and binds that parent, so the binding root is the caller's parent. bind can also be used
 * on its own with a view that already holds these children.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding for layout c_vp_new_gesture_guide_view.xml.
 */
public final class CVpNewGestureGuideViewBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final View bg;

    @NonNull
    public final LottieAnimationView lottieSlideLeft;

    @NonNull
    public final TextView tips;

    private CVpNewGestureGuideViewBinding(@NonNull View root, @NonNull View bg,
            @NonNull LottieAnimationView lottieSlideLeft, @NonNull TextView tips) {
        this.root = root;
        this.bg = bg;
        this.lottieSlideLeft = lottieSlideLeft;
        this.tips = tips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CVpNewGestureGuideViewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last ID looked up. A break leaves it at the first missing view, which the
        // exception then names.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.lottie_slide_left;
            LottieAnimationView lottieSlideLeft = ViewBindings.findChildViewById(rootView, id);
            if (lottieSlideLeft == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            return new CVpNewGestureGuideViewBinding(rootView, bg, lottieSlideLeft, tips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpNewGestureGuideViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the views have nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, and bind then searches parent,
        // so all three children must end up under it.
        inflater.inflate(R.layout.c_vp_new_gesture_guide_view, parent);
        return bind(parent);
    }
}
