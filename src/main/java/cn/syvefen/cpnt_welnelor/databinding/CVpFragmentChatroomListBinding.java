/*
 * Binds the chatroom-list layout, whose root is an OnlyAllowSlideLeftView, to typed fields for its
 * tabs, pager, texts, animation, barriers, spacer views and two included sub-layouts. Callers
 * inflate it through either inflate overload, both ending in bind, or pass an existing tree to
 * bind directly. bind makes fourteen id lookups in a fixed order, wraps the two included
 * sub-layouts in their own binding types, and takes one more field from the root itself. It
 * returns only once every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.ui.OnlyAllowSlideLeftView;
import cn.syvefen.cpnt_welnelor.widget.NoScrollRecViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class CVpFragmentChatroomListBinding implements ViewBinding {
    @NonNull
    private final OnlyAllowSlideLeftView rootView;

    /**
     * Holds a nested binding for the included interest-tag layout, not a plain view, so its
     * children are reached through this object.
     */
    @NonNull
    public final CVpChatRoomInterestTagBinding interestTag;

    @NonNull
    public final Barrier leftBarrier;

    @NonNull
    public final CardView cardView;

    /**
     * Also a nested binding, built over the view found at permissionAlertLayout.
     */
    @NonNull
    public final CVpAlertRoomOwnerPermmitionBinding permissionAlert;

    @NonNull
    public final Barrier rightBarrier;

    /**
     * The same object as rootView, exposed under this field name as well as through getRoot.
     */
    @NonNull
    public final OnlyAllowSlideLeftView slideLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TabLayout chatroomTabs;

    @NonNull
    public final TextView createText;

    @NonNull
    public final TextView createRoomText;

    @NonNull
    public final LottieAnimationView quickFlashAnimation;

    @NonNull
    public final TextView randomMatchText;

    /**
     * Typed only as View because the lookup yields a plain View; the concrete class is whatever
     * the layout holds.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final View titleView;

    @NonNull
    public final NoScrollRecViewPager chatroomPager;

    /**
     * Private so every instance comes from bind, which passes fifteen non-null values taken from
     * the same root.
     */
    private CVpFragmentChatroomListBinding(@NonNull OnlyAllowSlideLeftView rootView,
            @NonNull CVpChatRoomInterestTagBinding interestTag, @NonNull Barrier leftBarrier,
            @NonNull CardView cardView, @NonNull CVpAlertRoomOwnerPermmitionBinding permissionAlert,
            @NonNull Barrier rightBarrier, @NonNull OnlyAllowSlideLeftView slideLayout,
            @NonNull ConstraintLayout titleLayout, @NonNull TabLayout chatroomTabs,
            @NonNull TextView createText, @NonNull TextView createRoomText,
            @NonNull LottieAnimationView quickFlashAnimation, @NonNull TextView randomMatchText,
            @NonNull View spaceView, @NonNull View titleView,
            @NonNull NoScrollRecViewPager chatroomPager) {
        this.rootView = rootView;
        this.interestTag = interestTag;
        this.leftBarrier = leftBarrier;
        this.cardView = cardView;
        this.permissionAlert = permissionAlert;
        this.rightBarrier = rightBarrier;
        this.slideLayout = slideLayout;
        this.titleLayout = titleLayout;
        this.chatroomTabs = chatroomTabs;
        this.createText = createText;
        this.createRoomText = createRoomText;
        this.quickFlashAnimation = quickFlashAnimation;
        this.randomMatchText = randomMatchText;
        this.spaceView = spaceView;
        this.titleView = titleView;
        this.chatroomPager = chatroomPager;
    }

    @Override
    @NonNull
    public OnlyAllowSlideLeftView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params only; addView attaches when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_chatroom_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentChatroomListBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its id.
        int id;
        missingId: {
            // Lookups run in the order of the statements below; the first null stops the chain, so
            // later ids are never checked and only that first id appears in the message.
            id = R.id.interestTagLayout;
            View interestTag = ViewBindings.findChildViewById(rootView, id);
            if (interestTag == null) {
                break missingId;
            }
            // The found view is handed to the sub-layout's own bind, so its children are resolved
            // relative to that view rather than to rootView.
            CVpChatRoomInterestTagBinding binding_interestTag = CVpChatRoomInterestTagBinding.bind(interestTag);

            id = R.id.leftBarrier;
            // Barriers are ConstraintLayout helpers but are found by id like any other child and
            // must be present.
            Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
            if (leftBarrier == null) {
                break missingId;
            }

            id = R.id.ll_card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.permissionAlertLayout;
            View permissionAlert = ViewBindings.findChildViewById(rootView, id);
            if (permissionAlert == null) {
                break missingId;
            }
            // Built over the found view the same way as the interest-tag binding, and before
            // rightBarrier is checked.
            CVpAlertRoomOwnerPermmitionBinding binding_permissionAlert = CVpAlertRoomOwnerPermmitionBinding.bind(permissionAlert);

            id = R.id.rightBarrier;
            Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
            if (rightBarrier == null) {
                break missingId;
            }

            // The root is cast here, midway through the chain, so a root that is not an
            // OnlyAllowSlideLeftView throws ClassCastException only after the first five lookups
            // succeed.
            OnlyAllowSlideLeftView slideLayout = (OnlyAllowSlideLeftView) rootView;

            id = R.id.rl_title;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tabs_chatroom_list;
            TabLayout chatroomTabs = ViewBindings.findChildViewById(rootView, id);
            if (chatroomTabs == null) {
                break missingId;
            }

            id = R.id.tv_create;
            TextView createText = ViewBindings.findChildViewById(rootView, id);
            if (createText == null) {
                break missingId;
            }

            id = R.id.tv_create_room;
            TextView createRoomText = ViewBindings.findChildViewById(rootView, id);
            if (createRoomText == null) {
                break missingId;
            }

            id = R.id.tv_quick_flash;
            // Held as a LottieAnimationView, so the view under this id must be of that class or
            // the assignment fails with ClassCastException.
            LottieAnimationView quickFlashAnimation = ViewBindings.findChildViewById(rootView, id);
            if (quickFlashAnimation == null) {
                break missingId;
            }

            id = R.id.tv_random_match;
            TextView randomMatchText = ViewBindings.findChildViewById(rootView, id);
            if (randomMatchText == null) {
                break missingId;
            }

            id = R.id.viewSpace;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.viewpage_chatroom_list;
            // Last lookup; reaching the constructor means all fourteen ids resolved.
            NoScrollRecViewPager chatroomPager = ViewBindings.findChildViewById(rootView, id);
            if (chatroomPager == null) {
                break missingId;
            }

            // rootView is cast again here though slideLayout already holds the same object, so the
            // root and slideLayout fields end up equal.
            return new CVpFragmentChatroomListBinding((OnlyAllowSlideLeftView) rootView,
                    binding_interestTag, leftBarrier, cardView, binding_permissionAlert, rightBarrier,
                    slideLayout, titleLayout, chatroomTabs, createText, createRoomText,
                    quickFlashAnimation, randomMatchText, spaceView, titleView, chatroomPager);
        }
        // id still holds the value set just before the failed lookup, so getResourceName names
        // that view, for example a message ending in id/tv_create when only that text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
