/*
 * Binds bvp_layout, whose views are inflated straight into a caller-supplied parent rather than
 * into a root of their own, so the binding's root is that parent. It exposes the indicator
 * container and the ViewPager2 found under it.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.chatroom.R;

public final class BvpLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout bvpLayoutIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    private BvpLayoutBinding(@NonNull View rootView,
            @NonNull RelativeLayout bvpLayoutIndicator, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bvpLayoutIndicator = bvpLayoutIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BvpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is no detached form of inflate here: the layout is always added to parent, so a
        // null parent is rejected up front.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.bvp_layout, parent);
        // bind receives parent because inflate with a root and no attach flag adds the layout to
        // parent and returns parent. getRoot() will therefore return parent, not a view from the
        // layout.
        return bind(parent);
    }

    @NonNull
    public static BvpLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.bvp_layout_indicator;
            RelativeLayout bvpLayoutIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bvpLayoutIndicator == null) {
                break missingId;
            }

            id = R.id.vp_main;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new BvpLayoutBinding(rootView, bvpLayoutIndicator, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
