/*
 * Binds the chat-room list screen layout to typed fields. inflate loads
 * R.layout.c_vp_activity_chat_room_list and passes the root to bind, which looks up each required
 * child by resource id and builds an instance only when every lookup succeeds. Two included
 * sub-layouts are wrapped in their own binding classes during that search. The RelativeLayout root
 * is held twice, as the private rootView that getRoot returns and as the public rootLayout field.
 * A missing child, or a root or child of the wrong class, makes bind throw rather than return a
 * partial binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, through the private constructor, so each plain view field has
 * passed a non-null check before the object exists.
 */
public final class CVpActivityChatRoomListBinding implements ViewBinding {
    /**
     * Same object as rootLayout; it is kept private and exposed as the ViewBinding root through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgBack;
    /**
     * Holds a binding built from the view found under R.id.interestTagLayout, not that raw view,
     * so the included layout's children are reached through this object.
     */
    @NonNull
    public final CVpChatRoomInterestTagBinding interestTagLayout;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSearch;
    /**
     * The barriers are looked up like any other view, so the layout must still contain both of
     * them for bind to succeed.
     */
    @NonNull
    public final Barrier leftBarrier;
    @NonNull
    public final CardView llCard;
    /**
     * Like interestTagLayout, this wraps an included layout found by R.id.permissionAlertLayout in
     * its own binding class.
     */
    @NonNull
    public final CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout;
    @NonNull
    public final View redPoint;
    @NonNull
    public final Barrier rightBarrier;
    /**
     * The same RelativeLayout as rootView, obtained by casting the bound view rather than by an id
     * lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ConstraintLayout rlTitle;
    @NonNull
    public final TabLayout tabsChatroomList;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvCreateRoom;
    @NonNull
    public final LottieAnimationView tvQuickFlash;
    @NonNull
    public final TextView tvRandomMatch;
    @NonNull
    public final View viewSpace;
    /**
     * findChildViewById is generic, so assigning its result to this pager type throws
     * ClassCastException if the view with this id has another class.
     */
    @NonNull
    public final NoScrollViewPager viewpageChatroomList;

    /**
     * Stores the given views without any checks; its only caller is bind, which passes views that
     * have already been found.
     */
    private CVpActivityChatRoomListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
                                          @NonNull CVpChatRoomInterestTagBinding interestTagLayout, @NonNull ImageView ivMore,
                                          @NonNull ImageView ivSearch, @NonNull Barrier leftBarrier, @NonNull CardView llCard,
                                          @NonNull CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout, @NonNull View redPoint,
                                          @NonNull Barrier rightBarrier, @NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout rlTitle,
                                          @NonNull TabLayout tabsChatroomList, @NonNull TextView tvCreate, @NonNull TextView tvCreateRoom,
                                          @NonNull LottieAnimationView tvQuickFlash, @NonNull TextView tvRandomMatch, @NonNull View viewSpace, @NonNull NoScrollViewPager viewpageChatroomList) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.interestTagLayout = interestTagLayout;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.leftBarrier = leftBarrier;
        this.llCard = llCard;
        this.permissionAlertLayout = permissionAlertLayout;
        this.redPoint = redPoint;
        this.rightBarrier = rightBarrier;
        this.rootLayout = rootLayout;
        this.rlTitle = rlTitle;
        this.tabsChatroomList = tabsChatroomList;
        this.tvCreate = tvCreate;
        this.tvCreateRoom = tvCreateRoom;
        this.tvQuickFlash = tvQuickFlash;
        this.tvRandomMatch = tvRandomMatch;
        this.viewSpace = viewSpace;
        this.viewpageChatroomList = viewpageChatroomList;
    }

    @NonNull
    public static CVpActivityChatRoomListBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the
        // failing id for the message at the end; for example, if img_back exists but
        // interestTagLayout does not, control falls out with id equal to R.id.interestTagLayout.
        int id = R.id.img_back;
        // findChildViewById searches the descendants of view through its children and returns null
        // when nothing matches; the ifs nest, so each later lookup runs only after every earlier
        // one has succeeded.
        ImageView imgBack = ViewBindings.findChildViewById(view, id);
        if (imgBack != null) {
            id = R.id.interestTagLayout;
            View interestTagView = ViewBindings.findChildViewById(view, id);
            if (interestTagView != null) {
                // The include is turned into its binding here, before the remaining lookups, so if
                // that nested bind throws, it does so before the later ids are searched.
                CVpChatRoomInterestTagBinding interestTagLayout = CVpChatRoomInterestTagBinding.bind(interestTagView);
                id = R.id.iv_more;
                ImageView ivMore = ViewBindings.findChildViewById(view, id);
                if (ivMore != null) {
                    id = R.id.ivSearch;
                    ImageView ivSearch = ViewBindings.findChildViewById(view, id);
                    if (ivSearch != null) {
                        id = R.id.leftBarrier;
                        Barrier leftBarrier = ViewBindings.findChildViewById(view, id);
                        if (leftBarrier != null) {
                            id = R.id.ll_card;
                            CardView llCard = ViewBindings.findChildViewById(view, id);
                            if (llCard != null) {
                                id = R.id.permissionAlertLayout;
                                View permissionAlertView = ViewBindings.findChildViewById(view, id);
                                if (permissionAlertView != null) {
                                    CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout = CVpAlertRoomOwnerPermmitionBinding.bind(permissionAlertView);
                                    id = R.id.redPoint;
                                    View redPoint = ViewBindings.findChildViewById(view, id);
                                    if (redPoint != null) {
                                        id = R.id.rightBarrier;
                                        Barrier rightBarrier = ViewBindings.findChildViewById(view, id);
                                        if (rightBarrier != null) {
                                            // The root is cast rather than looked up because
                                            // findChildViewById searches only below view, never
                                            // view itself; a root of another class throws
                                            // ClassCastException here, and id is not updated for
                                            // it.
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            id = R.id.rl_title;
                                            ConstraintLayout rlTitle = ViewBindings.findChildViewById(view, id);
                                            if (rlTitle != null) {
                                                id = R.id.tabs_chatroom_list;
                                                TabLayout tabsChatroomList = ViewBindings.findChildViewById(view, id);
                                                if (tabsChatroomList != null) {
                                                    id = R.id.tv_create;
                                                    TextView tvCreate = ViewBindings.findChildViewById(view, id);
                                                    if (tvCreate != null) {
                                                        id = R.id.tv_create_room;
                                                        TextView tvCreateRoom = ViewBindings.findChildViewById(view, id);
                                                        if (tvCreateRoom != null) {
                                                            id = R.id.tv_quick_flash;
                                                            LottieAnimationView tvQuickFlash = ViewBindings.findChildViewById(view, id);
                                                            if (tvQuickFlash != null) {
                                                                id = R.id.tv_random_match;
                                                                TextView tvRandomMatch = ViewBindings.findChildViewById(view, id);
                                                                if (tvRandomMatch != null) {
                                                                    id = R.id.viewSpace;
                                                                    View viewSpace = ViewBindings.findChildViewById(view, id);
                                                                    if (viewSpace != null) {
                                                                        id = R.id.viewpage_chatroom_list;
                                                                        NoScrollViewPager viewpageChatroomList = ViewBindings.findChildViewById(view, id);
                                                                        if (viewpageChatroomList != null) {
                                                                            // rootLayout is passed twice, once for rootView and
                                                                            // once for the public field of the same name.
                                                                            return new CVpActivityChatRoomListBinding(rootLayout, imgBack, interestTagLayout, ivMore, ivSearch, leftBarrier, llCard, permissionAlertLayout, redPoint, rightBarrier, rootLayout, rlTitle, tabsChatroomList, tvCreate, tvCreateRoom, tvQuickFlash, tvRandomMatch, viewSpace, viewpageChatroomList);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into a
        // name of the form package:id/entry, such as one ending in id/tv_create when that TextView
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpActivityChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout instance as rootLayout.
        return this.rootView;
    }

    @NonNull
    public static CVpActivityChatRoomListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted, so viewGroup only
        // supplies layout params and the call returns the inflated root rather than the parent.
        View root = layoutInflater.inflate(R.layout.c_vp_activity_chat_room_list, viewGroup, false);
        if (attachToParent) {
            // Attaching is done by hand so that bind still receives the inflated root; a caller
            // asking to attach must pass a non-null viewGroup.
            viewGroup.addView(root);
        }
        // Any view missing from the inflated layout surfaces here as the NullPointerException
        // thrown by bind.
        return bind(root);
    }
}
