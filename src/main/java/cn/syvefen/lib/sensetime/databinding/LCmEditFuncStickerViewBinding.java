/*
 * Binds the l_cm_edit_func_sticker_view layout, which is inflated directly into a parent supplied
 * by the caller rather than into a detached root. inflate attaches the layout's views to that
 * parent and then binds the parent itself. The binding's root is therefore the caller's ViewGroup,
 * and the five required ids are searched among all of its descendants. A missing id stops bind
 * with a NullPointerException naming that resource.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

public final class LCmEditFuncStickerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FuncNameView funcNameView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ViewPager stickerViewPager;

    @NonNull
    public final RingTabLayout tabLayout;

    private LCmEditFuncStickerViewBinding(@NonNull View rootView, @NonNull FrameLayout flContent,
            @NonNull FuncNameView funcNameView, @NonNull LinearLayout llContent,
            @NonNull ViewPager stickerViewPager, @NonNull RingTabLayout tabLayout) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.funcNameView = funcNameView;
        this.llContent = llContent;
        this.stickerViewPager = stickerViewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmEditFuncStickerViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message "parent" before anything is inflated, so a null argument
        // never reaches the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the inflated views to parent at
        // once; there is no detached variant of this binding.
        inflater.inflate(R.layout.l_cm_edit_func_sticker_view, parent);
        // Binding parent instead of an inflated root means each lookup covers all of parent's
        // descendants, not only the views just added.
        return bind(parent);
    }

    @NonNull
    public static LCmEditFuncStickerViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            // The layout id here is fl_content while the field is flContent; the order of these
            // checks decides which missing view is reported.
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.funcNameView;
            FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
            if (funcNameView == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.stickerViewPager;
            ViewPager stickerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (stickerViewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any View that contains these five ids can
            // serve as the root.
            return new LCmEditFuncStickerViewBinding(rootView, flContent, funcNameView, llContent,
                    stickerViewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
