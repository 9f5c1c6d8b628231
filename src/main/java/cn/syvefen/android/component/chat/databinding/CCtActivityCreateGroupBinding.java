/*
 * Inflates the c_ct_activity_create_group layout and binds its root LinearLayout with three
 * children: an ImageView, a TabLayout and a ViewPager. inflate defers to bind, which finds each
 * child by id and then either constructs the binding or throws a NullPointerException naming the
 * missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

public final class CCtActivityCreateGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView fansBackImage;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * The ViewPager and TabLayout are bound separately. Nothing here links them or gives the pager
     * an adapter, so the caller has to do both.
     */
    @NonNull
    public final ViewPager viewPager;

    private CCtActivityCreateGroupBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView fansBackImage, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.fansBackImage = fansBackImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The root is attached separately below, so bind
        // receives the inflated LinearLayout itself rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_activity_create_group, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityCreateGroupBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Checked in the order fans_back, tabLayout, viewpager. If tabLayout is absent, id is
        // R.id.tabLayout at the break and viewpager is never searched.
        missingId: {
            id = R.id.fans_back;
            ImageView fansBackImage = ViewBindings.findChildViewById(rootView, id);
            if (fansBackImage == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a LinearLayout.
            return new CCtActivityCreateGroupBinding((LinearLayout) rootView, fansBackImage,
                    tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
