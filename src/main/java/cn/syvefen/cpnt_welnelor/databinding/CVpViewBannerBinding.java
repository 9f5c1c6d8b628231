/*
 * Wraps a layout whose root view is itself a BannerViewPager. bind does no child search; it casts
 * the root, so getRoot and bannerPager return the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

import com.zhpan.bannerview.BannerViewPager;

public final class CVpViewBannerBinding implements ViewBinding {
    @NonNull
    private final BannerViewPager rootView;
    @NonNull
    public final BannerViewPager bannerPager;

    private CVpViewBannerBinding(@NonNull BannerViewPager rootView, @NonNull BannerViewPager bannerPager) {
        this.rootView = rootView;
        this.bannerPager = bannerPager;
    }

    @NonNull
    @Override
    public BannerViewPager getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_view_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewBannerBinding bind(@NonNull View rootView) {
        // No child lookup touches rootView here, so this explicit check is what turns a null root
        // into a NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a BannerViewPager or this throws a ClassCastException. The same cast
        // result is then passed twice, once as the root and once as bannerPager.
        BannerViewPager bannerPager = (BannerViewPager) rootView;

        return new CVpViewBannerBinding((BannerViewPager) rootView, bannerPager);
    }
}
