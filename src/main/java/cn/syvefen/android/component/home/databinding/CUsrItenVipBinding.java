/*
 * Binds layout c_usr_iten_vip: a RelativeLayout root holding one required LottieAnimationView.
 * inflate creates the tree and hands it to bind. bind finds the animation view by id and builds
 * the binding, or throws naming the missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CUsrItenVipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView lotSuper;

    /**
     * container is the root itself, the same object getRoot returns, not a separate child.
     * Changing it changes the whole item.
     */
    @NonNull
    public final RelativeLayout container;

    private CUsrItenVipBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView lotSuper, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.lotSuper = lotSuper;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItenVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItenVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The addView below runs when attachToParent is true
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_iten_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItenVipBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block; its resource name is then reported.
        int id;
        missingId: {
            // lot_super is the single lookup, so it is the only id that can be reported as
            // missing.
            id = R.id.lot_super;
            LottieAnimationView lotSuper = ViewBindings.findChildViewById(rootView, id);
            if (lotSuper == null) {
                break missingId;
            }

            // The root is reused rather than looked up, so no missing-view check applies. A
            // non-RelativeLayout root throws ClassCastException instead.
            RelativeLayout container = (RelativeLayout) rootView;

            // The same object is passed twice, as root and as container.
            return new CUsrItenVipBinding(container, lotSuper, container);
        }
        // Reached only when lot_super is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
