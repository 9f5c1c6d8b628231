/*
 * Binds a screen whose root is a DropFinishLayout holding a RelativeLayout, a ViewPager and a
 * TabLayout. bind looks up the three children in order and throws a NullPointerException naming
 * the first missing id. If all are found, it builds the binding, which stores the root twice: once
 * as the private root and once as the public dropFinishLayout field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.DropFinishLayout;

import com.google.android.material.tabs.TabLayout;

public final class CCtActGiftsBinding implements ViewBinding {
    @NonNull
    private final DropFinishLayout rootView;
    @NonNull
    public final RelativeLayout dropLayout;
    @NonNull
    public final ViewPager giftPager;
    /**
     * The same object that getRoot returns, stored as a public field for direct access.
     */
    @NonNull
    public final DropFinishLayout dropFinishLayout;
    @NonNull
    public final TabLayout tabLayout;

    private CCtActGiftsBinding(@NonNull DropFinishLayout rootView, @NonNull RelativeLayout dropLayout, @NonNull ViewPager giftPager, @NonNull DropFinishLayout dropFinishLayout, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.dropLayout = dropLayout;
        this.giftPager = giftPager;
        this.dropFinishLayout = dropFinishLayout;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public DropFinishLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGiftsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params; attachToRoot is false so the root, not parent,
        // comes back for bind.
        View root = inflater.inflate(R.layout.c_ct_act_gifts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGiftsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.dropLayout;
            RelativeLayout dropLayout = ViewBindings.findChildViewById(rootView, id);
            if (dropLayout == null) {
                break missingId;
            }

            id = R.id.gift_pager;
            ViewPager giftPager = ViewBindings.findChildViewById(rootView, id);
            if (giftPager == null) {
                break missingId;
            }

            // Not looked up, because findChildViewById searches only the root's children. The root
            // is cast instead, and a root of another type throws ClassCastException here, before
            // tab_layout is checked.
            DropFinishLayout dropFinishLayout = (DropFinishLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Casts rootView a second time; both casts yield the same object as dropFinishLayout.
            return new CCtActGiftsBinding((DropFinishLayout) rootView, dropLayout, giftPager,
                    dropFinishLayout, tabLayout);
        }
        // Names the id left after the first failed lookup, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
