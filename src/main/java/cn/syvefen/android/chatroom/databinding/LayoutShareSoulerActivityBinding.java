/*
 * Maps the layout_share_souler_activity layout to typed fields: a back ImageView, an
 * IndicatorTabLayout, an EditText search box and a ViewPager inside a LinearLayout root. inflate
 * builds the tree and passes it to bind, which looks up each child by id. The container field is
 * the root itself rather than a looked-up child, so container and getRoot return the same object.
 * A missing child stops bind with a NullPointerException naming that child's id.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

public final class LayoutShareSoulerActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView; changes made through either field affect the
     * same view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final EditText tvSearch;

    @NonNull
    public final ViewPager viewPager;

    private LayoutShareSoulerActivityBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout container, @NonNull ImageView ivBack,
                                             @NonNull IndicatorTabLayout tabLayout, @NonNull EditText tvSearch,
                                             @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.container = container;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareSoulerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareSoulerActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends the root its layout params even when attachToParent is false.
        View root = inflater.inflate(R.layout.layout_share_souler_activity, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareSoulerActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // ivBack is checked first. If it and every later view are missing, only ivBack is
        // reported, because the first failed check breaks out of the block.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The root is taken as the container directly because findChildViewById searches only
            // the root's descendants and would never return the root itself. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_search;
            EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // view_pager is the last required view; once it is found the binding is built and no
            // exception path remains.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new LayoutShareSoulerActivityBinding((LinearLayout) rootView, container, ivBack,
                    tabLayout, tvSearch, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
