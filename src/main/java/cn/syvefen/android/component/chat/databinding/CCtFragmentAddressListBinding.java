/*
 * Holds typed references to the views of the c_ct_fragment_address_list layout so callers can
 * reach them without their own findViewById calls. Either inflate method builds the view tree from
 * that layout and hands it to bind. bind looks up every required child by id, casts each to its
 * widget type, and passes them all to the private constructor in one call. bind throws a
 * NullPointerException naming the first id it could not find, so a binding exists only when every
 * field is non-null. The included bubble-enter view is wrapped in its own nested binding rather
 * than stored as a raw view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Immutable after construction: every field is final and set once by the private constructor,
 * whose only caller here is bind.
 */
public final class CCtFragmentAddressListBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and exposed through getRoot. bind gets it by casting
     * the view it was given, so that view must itself be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final FrameLayout bubbleEnterFl;

    /**
     * Not a view but the result of CCtIncludeBubbleEnterItemBinding.bind applied to the child
     * found under the bubbleEnterRl id.
     */
    @NonNull
    public final CCtIncludeBubbleEnterItemBinding bubbleEnterRl;

    @NonNull
    public final LottieAnimationView bubbleLottieView;

    @NonNull
    public final ImageView imgShadow;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout llFriendMomentEntrance;

    @NonNull
    public final RingRedDotView redPointView;

    @NonNull
    public final RelativeLayout rlChatRoom;

    @NonNull
    public final RelativeLayout rlFollowEachOther;

    @NonNull
    public final RelativeLayout rlFollowMe;

    @NonNull
    public final RelativeLayout rlMpChat;

    @NonNull
    public final RelativeLayout rlRemarkList;

    @NonNull
    public final EasyRecyclerView rvFollow;

    @NonNull
    public final CommonSearchView searchLayout;

    @NonNull
    public final TextView tvChatroom;

    @NonNull
    public final TextView tvFansCount;

    @NonNull
    public final TextView tvFriendCount;

    @NonNull
    public final TextView tvFriendMomentEntranceButton;

    @NonNull
    public final TextView tvFriendMomentEntranceDesc;

    @NonNull
    public final TextView tvFriendMomentEntranceTitle;

    @NonNull
    public final TextView tvMpNums;

    @NonNull
    public final TextView tvMyFollowTitle;

    @NonNull
    public final TextView tvRemarkList;

    @NonNull
    public final TextView tvShowAll;

    @NonNull
    public final TextView tvShowFriendly;

    /**
     * Held as the stub itself. The ViewStub API replaces a stub in its parent once it is inflated,
     * so after that this reference no longer points at a view in the tree.
     */
    @NonNull
    public final ViewStub viewStub;

    /**
     * Assigns each argument to the field in the same position. The arguments include six
     * RelativeLayouts and eleven TextViews, so swapping two of the same type still compiles but
     * binds a field to the wrong view. bind passes them in field declaration order.
     */
    private CCtFragmentAddressListBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameLayout, @NonNull CCtIncludeBubbleEnterItemBinding cCtIncludeBubbleEnterItemBinding, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull RingRedDotView ringRedDotView, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull EasyRecyclerView easyRecyclerView, @NonNull CommonSearchView commonSearchView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull ViewStub viewStub) {
        this.root = relativeLayout;
        this.appbarLayout = appBarLayout;
        this.bubbleEnterFl = frameLayout;
        this.bubbleEnterRl = cCtIncludeBubbleEnterItemBinding;
        this.bubbleLottieView = lottieAnimationView;
        this.imgShadow = imageView;
        this.ivEmpty = imageView2;
        this.llFriendMomentEntrance = linearLayout;
        this.redPointView = ringRedDotView;
        this.rlChatRoom = relativeLayout2;
        this.rlFollowEachOther = relativeLayout3;
        this.rlFollowMe = relativeLayout4;
        this.rlMpChat = relativeLayout5;
        this.rlRemarkList = relativeLayout6;
        this.rvFollow = easyRecyclerView;
        this.searchLayout = commonSearchView;
        this.tvChatroom = textView;
        this.tvFansCount = textView2;
        this.tvFriendCount = textView3;
        this.tvFriendMomentEntranceButton = textView4;
        this.tvFriendMomentEntranceDesc = textView5;
        this.tvFriendMomentEntranceTitle = textView6;
        this.tvMpNums = textView7;
        this.tvMyFollowTitle = textView8;
        this.tvRemarkList = textView9;
        this.tvShowAll = textView10;
        this.tvShowFriendly = textView11;
        this.viewStub = viewStub;
    }

    /**
     * Looks up each required child in field order, with one nested null check per view, so the
     * first absent id stops the chain and falls through to the throw below. Before each lookup the
     * id variable is set to the id about to be searched, which is why it still holds the failing
     * id at the throw. Each result is cast to the field's widget type, so a view with the right id
     * but another class raises ClassCastException instead.
     */
    @NonNull
    public static CCtFragmentAddressListBinding bind(@NonNull View view) {
        int id = R.id.appbar_layout;
        // findChildViewById returns null rather than throwing when no descendant carries the id,
        // and each null check below relies on that.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.bubbleEnterFl;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            View findChildViewById;
            // The bubbleEnterRl id is assigned inside the condition, so the assignment happens
            // only after frameLayout has passed. If frameLayout is null the && short-circuits and
            // id still names bubbleEnterFl, so the reported id stays right. This child is kept as
            // a plain View because it is handed to the nested binding rather than cast.
            if (frameLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.bubbleEnterRl))) != null) {
                // The nested binding is built as soon as its root is found, before the later
                // lookups. If one of those lookups fails, this object is simply dropped when the
                // throw is reached.
                CCtIncludeBubbleEnterItemBinding bind = CCtIncludeBubbleEnterItemBinding.bind(findChildViewById);
                id = R.id.bubbleLottieView;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView != null) {
                    id = R.id.img_shadow;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.ivEmpty;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.ll_friend_moment_entrance;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.redPointView;
                                RingRedDotView ringRedDotView = (RingRedDotView) ViewBindings.findChildViewById(view, id);
                                if (ringRedDotView != null) {
                                    id = R.id.rlChatRoom;
                                    // Local names run one behind the constructor's parameter names
                                    // from here on. The local relativeLayout is the constructor's
                                    // relativeLayout2 and ends up in rlChatRoom, because the
                                    // constructor's first RelativeLayout is the root.
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout != null) {
                                        id = R.id.rlFollowEachOther;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout2 != null) {
                                            id = R.id.rlFollowMe;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (relativeLayout3 != null) {
                                                id = R.id.rlMpChat;
                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout4 != null) {
                                                    id = R.id.rl_remark_list;
                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout5 != null) {
                                                        id = R.id.rv_follow;
                                                        EasyRecyclerView easyRecyclerView = (EasyRecyclerView) ViewBindings.findChildViewById(view, id);
                                                        if (easyRecyclerView != null) {
                                                            id = R.id.searchLayout;
                                                            CommonSearchView commonSearchView = (CommonSearchView) ViewBindings.findChildViewById(view, id);
                                                            if (commonSearchView != null) {
                                                                id = R.id.tvChatroom;
                                                                // The TextView locals follow the constructor's
                                                                // order: textView becomes tvChatroom, and
                                                                // textView11, found last, becomes tvShowFriendly.
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView != null) {
                                                                    id = R.id.tvFansCount;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView2 != null) {
                                                                        id = R.id.tvFriendCount;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView3 != null) {
                                                                            id = R.id.tv_friend_moment_entrance_button;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView4 != null) {
                                                                                id = R.id.tv_friend_moment_entrance_desc;
                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView5 != null) {
                                                                                    id = R.id.tv_friend_moment_entrance_title;
                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView6 != null) {
                                                                                        id = R.id.tvMpNums;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView7 != null) {
                                                                                            id = R.id.tv_my_follow_title;
                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView8 != null) {
                                                                                                id = R.id.tv_remark_list;
                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView9 != null) {
                                                                                                    id = R.id.tv_show_all;
                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView10 != null) {
                                                                                                        id = R.id.tv_show_friendly;
                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView11 != null) {
                                                                                                            id = R.id.viewStub;
                                                                                                            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                                                                                                            if (viewStub != null) {
                                                                                                                // The root is the view passed in, cast to
                                                                                                                // RelativeLayout rather than looked up. Every local
                                                                                                                // is non-null here because each one passed its own
                                                                                                                // check on the way in.
                                                                                                                return new CCtFragmentAddressListBinding((RelativeLayout) view, appBarLayout, frameLayout, bind, lottieAnimationView, imageView, imageView2, linearLayout, ringRedDotView, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, easyRecyclerView, commonSearchView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, viewStub);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of that
        // id, for example the one for R.id.tvMpNums if that is the first view absent. Reordering
        // the lookups changes which id is reported when several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent. The caller adds getRoot() to a hierarchy itself.
     */
    @NonNull
    public static CCtFragmentAddressListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same RelativeLayout object that bind received and stored.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout with viewGroup as parent only for resolving layout params, passing false
     * so the inflater does not attach it. It then attaches the view by hand when attachToParent is
     * true and binds the new root. viewGroup must be non-null whenever attachToParent is true,
     * because addView is called on it directly.
     */
    @NonNull
    public static CCtFragmentAddressListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the return value the inflated layout root. With true the inflater
        // would return viewGroup instead, and bind would then search and cast the wrong view.
        View inflate = layoutInflater.inflate(R.layout.c_ct_fragment_address_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // When attachToParent is true, bind runs after the view is attached, so a missing id
        // throws with the view already added to viewGroup.
        return bind(inflate);
    }
}
