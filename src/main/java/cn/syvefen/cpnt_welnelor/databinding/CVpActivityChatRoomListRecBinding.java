/*
 * Binds the recommended variant of the chat-room list layout,
 * R.layout.c_vp_activity_chat_room_list_rec, to typed fields. It has the same flow as the other
 * list binding: inflate creates the view tree, and bind walks a fixed sequence of resource ids,
 * wrapping two included layouts in their own bindings. bind constructs the object only after all
 * of these lookups succeed. Compared with that binding, the root is an OnlyAllowSlideLeftView, the
 * pager is a NoScrollRecViewPager, and there is one extra required view, viewTitle. The root
 * object is stored both as rootView and as rootLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Its only constructor is private, so callers obtain instances through bind or one of the inflate
 * overloads, each of which ends in bind.
 */
public final class CVpActivityChatRoomListRecBinding implements ViewBinding {
    /**
     * Typed as OnlyAllowSlideLeftView rather than a plain ViewGroup, so getRoot hands callers that
     * class directly without a cast.
     */
    @NonNull
    private final OnlyAllowSlideLeftView rootView;
    @NonNull
    public final ImageView imgBack;
    /**
     * Binding object for the included interest-tag layout, created from the view that carries
     * R.id.interestTagLayout.
     */
    @NonNull
    public final CVpChatRoomInterestTagBinding interestTagLayout;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final Barrier leftBarrier;
    @NonNull
    public final CardView llCard;
    /**
     * Binding object for the included permission-alert layout, created from the view that carries
     * R.id.permissionAlertLayout.
     */
    @NonNull
    public final CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout;
    @NonNull
    public final View redPoint;
    @NonNull
    public final Barrier rightBarrier;
    /**
     * Refers to the same instance as rootView; both come from casting the view given to bind.
     */
    @NonNull
    public final OnlyAllowSlideLeftView rootLayout;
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
     * Plain View with no other type requirement; it is checked after viewSpace and before the
     * pager, so it must be present for bind to return.
     */
    @NonNull
    public final View viewTitle;
    /**
     * Unlike the other list binding, the pager here must be a NoScrollRecViewPager; a view of
     * another class under this id fails at the assignment in bind with ClassCastException.
     */
    @NonNull
    public final NoScrollRecViewPager viewpageChatroomList;

    /**
     * Copies the arguments into final fields with no checks of its own; it takes one argument more
     * than the other list binding, for viewTitle.
     */
    private CVpActivityChatRoomListRecBinding(@NonNull OnlyAllowSlideLeftView rootView, @NonNull ImageView imgBack,
                                              @NonNull CVpChatRoomInterestTagBinding interestTagLayout, @NonNull ImageView ivMore,
                                              @NonNull ImageView ivSearch, @NonNull Barrier leftBarrier, @NonNull CardView llCard,
                                              @NonNull CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout, @NonNull View redPoint,
                                              @NonNull Barrier rightBarrier, @NonNull OnlyAllowSlideLeftView rootLayout, @NonNull ConstraintLayout rlTitle,
                                              @NonNull TabLayout tabsChatroomList, @NonNull TextView tvCreate, @NonNull TextView tvCreateRoom,
                                              @NonNull LottieAnimationView tvQuickFlash, @NonNull TextView tvRandomMatch, @NonNull View viewSpace,
                                              @NonNull View viewTitle, @NonNull NoScrollRecViewPager viewpageChatroomList) {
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
        this.viewTitle = viewTitle;
        this.viewpageChatroomList = viewpageChatroomList;
    }

    @NonNull
    public static CVpActivityChatRoomListRecBinding bind(@NonNull View view) {
        // Each lookup first records its id in this variable, so when a lookup comes back null, the
        // id of the view that was not found reaches the exception message.
        int id = R.id.img_back;
        // findChildViewById returns null, rather than throwing, when no descendant has the id; the
        // null checks below turn that into the single throw at the end.
        ImageView imgBack = ViewBindings.findChildViewById(view, id);
        if (imgBack != null) {
            id = R.id.interestTagLayout;
            View interestTagView = ViewBindings.findChildViewById(view, id);
            if (interestTagView != null) {
                // The nested binding is created as soon as the include's root is found; if it
                // throws, none of the later ids are searched.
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
                                    // Same handling as the interest-tag include: the found root is
                                    // converted into its binding before the search moves on to
                                    // redPoint.
                                    CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout = CVpAlertRoomOwnerPermmitionBinding.bind(permissionAlertView);
                                    id = R.id.redPoint;
                                    View redPoint = ViewBindings.findChildViewById(view, id);
                                    if (redPoint != null) {
                                        id = R.id.rightBarrier;
                                        Barrier rightBarrier = ViewBindings.findChildViewById(view, id);
                                        if (rightBarrier != null) {
                                            // Cast rather than looked up, because
                                            // findChildViewById searches only the children of
                                            // view; if the layout's root is not an
                                            // OnlyAllowSlideLeftView, ClassCastException is thrown
                                            // here instead of the NullPointerException below.
                                            OnlyAllowSlideLeftView rootLayout = (OnlyAllowSlideLeftView) view;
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
                                                                        // Required only by this variant; if it is missing,
                                                                        // id is left at R.id.viewTitle and the message names
                                                                        // viewTitle.
                                                                        id = R.id.viewTitle;
                                                                        View viewTitle = ViewBindings.findChildViewById(view, id);
                                                                        if (viewTitle != null) {
                                                                            id = R.id.viewpage_chatroom_list;
                                                                            NoScrollRecViewPager viewpageChatroomList = ViewBindings.findChildViewById(view, id);
                                                                            if (viewpageChatroomList != null) {
                                                                                // The root appears twice in the argument list,
                                                                                // filling rootView and rootLayout with the same
                                                                                // object.
                                                                                return new CVpActivityChatRoomListRecBinding(rootLayout, imgBack, interestTagLayout, ivMore, ivSearch, leftBarrier, llCard, permissionAlertLayout, redPoint, rightBarrier, rootLayout, rlTitle, tabsChatroomList, tvCreate, tvCreateRoom, tvQuickFlash, tvRandomMatch, viewSpace, viewTitle, viewpageChatroomList);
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
        }
        // Only reached after a failed lookup. For example, if every view through tv_random_match
        // exists but viewSpace does not, id is R.id.viewSpace and getResourceName yields a name
        // ending in id/viewSpace.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpActivityChatRoomListRecBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment; the caller adds the returned
        // root to a container itself.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public OnlyAllowSlideLeftView getRoot() {
        // Returns the root with its concrete class, which the covariant return type allows under
        // the ViewBinding interface.
        return this.rootView;
    }

    @NonNull
    public static CVpActivityChatRoomListRecBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here whatever the caller asked, so the returned value is the
        // inflated OnlyAllowSlideLeftView rather than viewGroup; viewGroup, when given, only
        // shapes the root's layout params.
        View root = layoutInflater.inflate(R.layout.c_vp_activity_chat_room_list_rec, viewGroup, false);
        if (attachToParent) {
            // Adding the root manually after inflation attaches it as the last child of viewGroup;
            // this branch requires viewGroup to be non-null.
            viewGroup.addView(root);
        }
        // bind validates the freshly inflated tree, so a layout edit that removes or renames one
        // of the required ids fails here, at the first missing id in the lookup sequence.
        return bind(root);
    }
}
