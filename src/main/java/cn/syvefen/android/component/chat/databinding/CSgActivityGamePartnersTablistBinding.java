/*
 * Binds the views of the game-partners tab-list layout into one object with final, typed
 * references. inflate builds the view tree from the layout resource and hands its root to bind.
 * bind finds each required descendant by id, casts the root itself to ConstraintLayout and passes
 * everything to the private constructor. Binding is all-or-nothing: one missing view throws and no
 * instance is created. The object holds only view references, and getRoot exposes the tree's root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CSgActivityGamePartnersTablistBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind stores this same object in
     * rootContentLayout too.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView ivBack;
    @NonNull
    public final MateImageView ivBackground;
    /**
     * Filled by casting the root view in bind rather than by a lookup, so it is the same instance
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootContentLayout;
    @NonNull
    public final RingTabLayout tabLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager2 viewPager;

    private CSgActivityGamePartnersTablistBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivBack,
                                                  @NonNull MateImageView ivBackground, @NonNull ConstraintLayout rootContentLayout,
                                                  @NonNull RingTabLayout tabLayout, @NonNull TextView tvTitle,
                                                  @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.rootContentLayout = rootContentLayout;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout params declared on the layout's root element are not
     * applied, and the root is left detached.
     */
    @NonNull
    public static CSgActivityGamePartnersTablistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgActivityGamePartnersTablistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added by hand
        // below, so a non-null parent is then required. Passing parent still lets the inflater
        // generate the root's layout params from it.
        View root = inflater.inflate(R.layout.c_sg_activity_game_partners_tablist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgActivityGamePartnersTablistBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a null result breaks out with id naming
        // exactly the missing view. For example, with iv_back present and iv_background absent, id
        // is R.id.iv_background at the break and later lookups never run.
        missingId:
        {
            id = R.id.iv_back;
            MateImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            // The root needs no lookup because findChildViewById searches only descendants of
            // rootView. A root that is not a ConstraintLayout makes this cast throw
            // ClassCastException.
            ConstraintLayout rootContentLayout = (ConstraintLayout) rootView;
            id = R.id.tabLayout;
            RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new CSgActivityGamePartnersTablistBinding((ConstraintLayout) rootView, ivBack, ivBackground,
                    rootContentLayout, tabLayout, tvTitle, viewPager);
        }
        // Reached only through a break. getResourceName turns the failed id into its full resource
        // name so the exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
