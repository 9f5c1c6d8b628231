/*
 * Binds the c_ct_group_dynamic_party_tips layout, whose root is a LinearLayout, to nine child
 * views: two ConstraintLayouts, two arrow images, a GroupDynamicIndicatorView, a
 * RingAvatarContainView, two count texts and a ViewPager2. The inflate methods funnel into bind,
 * which looks each view up in a fixed order and builds the binding only when all nine are found.
 * Any missing view stops the chain and raises an exception naming that view's resource id, so a
 * partial binding is never returned.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.chatroom.view.RingAvatarContainView;
import cn.syvefen.android.component.cg.view.GroupDynamicIndicatorView;
import cn.syvefen.android.component.chat.R;

/**
 * All fields are final and set once in the constructor, so a binding instance always refers to the
 * views found during bind.
 */
public final class CCtGroupDynamicPartyTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final GroupDynamicIndicatorView llDotContainer;

    @NonNull
    public final ConstraintLayout more;

    @NonNull
    public final RingAvatarContainView moreAvatarLayout;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitleCount;

    @NonNull
    public final ViewPager2 viewPager;

    private CCtGroupDynamicPartyTipsBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivArrow,
            @NonNull ImageView ivArrowUp, @NonNull GroupDynamicIndicatorView llDotContainer,
            @NonNull ConstraintLayout more, @NonNull RingAvatarContainView moreAvatarLayout,
            @NonNull TextView tvCount, @NonNull TextView tvTitleCount,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.container = container;
        this.ivArrow = ivArrow;
        this.ivArrowUp = ivArrowUp;
        this.llDotContainer = llDotContainer;
        this.more = more;
        this.moreAvatarLayout = moreAvatarLayout;
        this.tvCount = tvCount;
        this.tvTitleCount = tvTitleCount;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupDynamicPartyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupDynamicPartyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching keeps the parent's layout params while
        // leaving attachment to the explicit check below.
        View root = inflater.inflate(R.layout.c_ct_group_dynamic_party_tips, parent, false);
        // attachToParent true assumes a non-null parent; the single-argument inflate avoids this
        // by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupDynamicPartyTipsBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups share one id variable, so whichever lookup breaks out leaves its own id
        // behind for the error message.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivArrowUp;
            ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) {
                break missingId;
            }

            // The indicator view is looked up by the llDotContainer id and bound under the
            // GroupDynamicIndicatorView type; a view of another type under this id fails with
            // ClassCastException.
            id = R.id.llDotContainer;
            GroupDynamicIndicatorView llDotContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDotContainer == null) {
                break missingId;
            }

            id = R.id.more;
            ConstraintLayout more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // Found views are only bound here; what moreAvatarLayout and the view pager display is
            // set up by callers.
            id = R.id.moreAvatarLayout;
            RingAvatarContainView moreAvatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreAvatarLayout == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvTitleCount;
            TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCount == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type throws ClassCastException
            // even when all nine children exist.
            return new CCtGroupDynamicPartyTipsBinding((LinearLayout) rootView, container, ivArrow,
                    ivArrowUp, llDotContainer, more, moreAvatarLayout, tvCount, tvTitleCount,
                    viewPager);
        }
        // Example: if both container and viewPager were absent, container is checked first, so the
        // exception names only the container id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
