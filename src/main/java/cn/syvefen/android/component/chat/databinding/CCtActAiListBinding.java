/*
 * Wraps the views of layout c_ct_act_ai_list as typed fields, so callers need not look them up. A
 * caller either inflates the layout, which then runs bind, or passes an already inflated root to
 * bind. bind checks that each of the five required children exists and only then builds the
 * object, so every public field is non-null once one exists.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.android.component.chat.R;

/** Binding for c_ct_act_ai_list: a FrameLayout root with ivTopBg, ivTitle, ivBack, tabLayout, viewPager. */
public final class CCtActAiListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RingTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private CCtActAiListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTopBg, @NonNull ImageView ivTitle, @NonNull ImageView ivBack, @NonNull RingTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivTopBg = ivTopBg;
        this.ivTitle = ivTitle;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActAiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the view is added to it below.
     */
    @NonNull
    public static CCtActAiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root still gets layout params from
        // parent; it is attached in the next step only when asked.
        View root = inflater.inflate(R.layout.c_ct_act_ai_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActAiListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        // A break leaves this labeled block at the first missing child and skips the later
        // lookups. Only a full pass reaches the return; falling out leads to the exception below.
        missingId: {
            id = R.id.ivTopBg;
            ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout; any other root type makes this cast throw
            // ClassCastException.
            return new CCtActAiListBinding((FrameLayout) rootView, ivTopBg, ivTitle, ivBack, tabLayout, viewPager);
        }
        // Example: when ivTitle is missing, the break leaves id = R.id.ivTitle, so the message
        // ends with that id's resource name, in the form package:id/ivTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
