/*
 * Holds typed references to 31 child views of the item_user_home_post layout together with its
 * RelativeLayout root. The inflate overloads turn the layout resource into a view tree and pass it
 * to bind. bind looks up every required child by ID in a fixed order and calls the private
 * constructor only after all of them are found. Because bind is the only way to get an instance, a
 * binding exists only when every child was present, so its public fields can be read without null
 * checks. If any child is absent, the call ends with an exception that names the first missing ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.SquareRoomView;
import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.syvefen.android.platform.view.MyLinkTextView;
import cn.syvefen.android.square.ui.PostGiftView;
import cn.syvefen.android.square.view.VoteOperateView;

import de.hdodenhof.circleimageview.CircleImageView;
import cn.syvefen.android.square.R;

/**
 * The class is final and its constructor private, so instances come only from bind, either
 * directly or through inflate. All fields are final, so a binding keeps the views of exactly one
 * inflated tree for its whole life and is never re-pointed at another.
 */
public final class ItemUserHomePostBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot. It is the same view object
     * that was passed to bind, cast to RelativeLayout there.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Filled from the child with ID chosen, so the field name and the layout ID differ here. Code
     * that looks the view up by hand must use R.id.chosen.
     */
    @NonNull
    public final ImageView chosenIcon;
    /**
     * Typed as FlowTagView from the ring_view library. If the view found under flowTagView is some
     * other class, the assignment in bind throws ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final FlowTagView flowTagView;
    /**
     * Taken from ID frame_user_bg. Most fields follow the same snake_case-to-camelCase mapping,
     * for example iv_activity_arrow becomes ivActivityArrow and tv_voted_number_of_people becomes
     * tvVotedNumberOfPeople.
     */
    @NonNull
    public final FrameLayout frameUserBg;
    @NonNull
    public final ImageView imgLocation;
    @NonNull
    public final ImageView ivActivityArrow;
    @NonNull
    public final ImageView ivLoAr;
    @NonNull
    public final ImageView ivMood;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivOtherAction;
    @NonNull
    public final LinearLayout layoutActivity;
    @NonNull
    public final LinearLayout layoutExcellentJudge;
    @NonNull
    public final LinearLayout llPosition;
    @NonNull
    public final ImageView point;
    @NonNull
    public final LinearLayout postAttachment;
    /**
     * A MyLinkTextView from the platform view package, looked up under post_content. Only the type
     * of this reference is fixed here; how it renders text is defined in that class.
     */
    @NonNull
    public final MyLinkTextView postContent;
    @NonNull
    public final LinearLayout postContentLayout;
    /**
     * Typed only as View, so any view class placed under post_first satisfies bind. Callers must
     * cast it before they can use subclass methods. postSpace is typed the same way.
     */
    @NonNull
    public final View postFirst;
    /**
     * A PostGiftView from this module's ui package, looked up under postGiftView. bind requires it
     * just as strictly as the plain widgets, so a layout variant without it cannot be bound at
     * all.
     */
    @NonNull
    public final PostGiftView postGiftView;
    @NonNull
    public final TextView postOpen;
    @NonNull
    public final LinearLayout postPrivate;
    @NonNull
    public final LinearLayout postPublic;
    @NonNull
    public final LinearLayout postRiskTips;
    @NonNull
    public final View postSpace;
    @NonNull
    public final TextView postTime;
    @NonNull
    public final CircleImageView squareItemIcon;
    /**
     * A SquareRoomView from the ring_view library, looked up under the camelCase ID squareRoomView
     * rather than a snake_case one.
     */
    @NonNull
    public final SquareRoomView squareRoomView;
    /**
     * Filled from ID top, not topText. This is the second field whose name does not follow from
     * its layout ID.
     */
    @NonNull
    public final TextView topText;
    @NonNull
    public final TextView tvActivityName;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvVotedNumberOfPeople;
    /**
     * A VoteOperateView taken from vov_vote, the last of the 31 IDs that bind checks. Its absence
     * is reported only when all thirty views before it exist.
     */
    @NonNull
    public final VoteOperateView vovVote;

    /**
     * Receives the views already resolved by bind and stores each one in its field one-to-one,
     * with no lookups or null checks of its own. Many parameters share a type (several ImageView,
     * LinearLayout and TextView), so swapping two arguments in bind would still compile and would
     * bind the wrong view without any error.
     */
    private ItemUserHomePostBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chosenView,
                                    @NonNull FlowTagView flowTagViewView, @NonNull FrameLayout frameUserBgView,
                                    @NonNull ImageView imgLocationView, @NonNull ImageView ivActivityArrow,
                                    @NonNull ImageView ivLoArView, @NonNull ImageView ivMoodView,
                                    @NonNull ImageView ivMoreView, @NonNull ImageView ivOtherActionView,
                                    @NonNull LinearLayout layoutActivity, @NonNull LinearLayout layoutExcellentJudge,
                                    @NonNull LinearLayout llPosition, @NonNull ImageView pointView,
                                    @NonNull LinearLayout postAttachment, @NonNull MyLinkTextView postContentView,
                                    @NonNull LinearLayout postContentLayoutView, @NonNull View postFirstView,
                                    @NonNull PostGiftView postGiftViewView, @NonNull TextView postOpenView,
                                    @NonNull LinearLayout postPrivateView, @NonNull LinearLayout postPublicView,
                                    @NonNull LinearLayout postRiskTipsView, @NonNull View postSpaceView,
                                    @NonNull TextView postTimeView, @NonNull CircleImageView squareItemIconView,
                                    @NonNull SquareRoomView squareRoomViewView, @NonNull TextView topTextView,
                                    @NonNull TextView tvActivityName, @NonNull TextView tvLocation,
                                    @NonNull TextView tvVotedNumberOfPeople,
                                    @NonNull VoteOperateView vovVote) {
        this.rootLayout = rootView;
        this.chosenIcon = chosenView;
        this.flowTagView = flowTagViewView;
        this.frameUserBg = frameUserBgView;
        this.imgLocation = imgLocationView;
        this.ivActivityArrow = ivActivityArrow;
        this.ivLoAr = ivLoArView;
        this.ivMood = ivMoodView;
        this.ivMore = ivMoreView;
        this.ivOtherAction = ivOtherActionView;
        this.layoutActivity = layoutActivity;
        this.layoutExcellentJudge = layoutExcellentJudge;
        this.llPosition = llPosition;
        this.point = pointView;
        this.postAttachment = postAttachment;
        this.postContent = postContentView;
        this.postContentLayout = postContentLayoutView;
        this.postFirst = postFirstView;
        this.postGiftView = postGiftViewView;
        this.postOpen = postOpenView;
        this.postPrivate = postPrivateView;
        this.postPublic = postPublicView;
        this.postRiskTips = postRiskTipsView;
        this.postSpace = postSpaceView;
        this.postTime = postTimeView;
        this.squareItemIcon = squareItemIconView;
        this.squareRoomView = squareRoomViewView;
        this.topText = topTextView;
        this.tvActivityName = tvActivityName;
        this.tvLocation = tvLocation;
        this.tvVotedNumberOfPeople = tvVotedNumberOfPeople;
        this.vovVote = vovVote;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Equivalent to inflate(inflater, null, false). With no parent, the inflater has nothing to
     * build LayoutParams from, so the root's layout_ attributes are not applied until a container
     * adds it.
     */
    @NonNull
    public static ItemUserHomePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_user_home_post, optionally appends it to parent, then binds it. The returned
     * binding's root is the new view and never parent.
     */
    @NonNull
    public static ItemUserHomePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with false for attachment, so it returns the inflated root
        // rather than parent, and bind needs that root. A non-null parent still supplies
        // LayoutParams for the root.
        View view = inflater.inflate(R.layout.item_user_home_post, parent, false);
        // When attachToParent is true, parent must be non-null; with a null parent, addView throws
        // NullPointerException. addView with no index appends the view after parent's existing
        // children.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach step. If a required child is missing, the exception is thrown
        // after the view has already been added to parent.
        return bind(view);
    }

    /**
     * Before each lookup, bind writes the ID into id. When a lookup returns null, the nested ifs
     * fall through to the end with id still naming the missing view, and no later ID is checked.
     * For example, if chosen and flowTagView are found but frame_user_bg is not, id holds
     * R.id.frame_user_bg and the exception message ends with that resource's name.
     */
    @NonNull
    public static ItemUserHomePostBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the descendants of rootView, so an ID carried by the
        // root itself does not count. A rootView that is not a ViewGroup fails at this first
        // lookup.
        int id = R.id.chosen;
        // The found view is cast to the variable's type when it is assigned. A non-ImageView under
        // chosen therefore throws ClassCastException at this point rather than reaching the
        // missing-ID message.
        ImageView chosenView = ViewBindings.findChildViewById(rootView, id);
        if (chosenView != null) {
            id = R.id.flowTagView;
            FlowTagView flowTagViewView = ViewBindings.findChildViewById(rootView, id);
            if (flowTagViewView != null) {
                id = R.id.frame_user_bg;
                FrameLayout frameUserBgView = ViewBindings.findChildViewById(rootView, id);
                if (frameUserBgView != null) {
                    id = R.id.img_location;
                    // img_location and iv_lo_ar are both bound as plain ImageView, so only their
                    // presence and type are checked; their content is set elsewhere.
                    ImageView imgLocationView = ViewBindings.findChildViewById(rootView, id);
                    if (imgLocationView != null) {
                        id = R.id.iv_activity_arrow;
                        ImageView ivActivityArrow = ViewBindings.findChildViewById(rootView, id);
                        if (ivActivityArrow != null) {
                            id = R.id.iv_lo_ar;
                            ImageView ivLoArView = ViewBindings.findChildViewById(rootView, id);
                            if (ivLoArView != null) {
                                id = R.id.ivMood;
                                ImageView ivMoodView = ViewBindings.findChildViewById(rootView, id);
                                if (ivMoodView != null) {
                                    id = R.id.ivMore;
                                    ImageView ivMoreView = ViewBindings.findChildViewById(rootView, id);
                                    if (ivMoreView != null) {
                                        id = R.id.ivOtherAction;
                                        ImageView ivOtherActionView = ViewBindings.findChildViewById(rootView, id);
                                        if (ivOtherActionView != null) {
                                            id = R.id.layout_activity;
                                            // layout_activity, layout_excellent_judge and
                                            // ll_position are each required as LinearLayout. A
                                            // layout that swaps one of them for another ViewGroup
                                            // fails the cast, not the null check.
                                            LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutActivity != null) {
                                                id = R.id.layout_excellent_judge;
                                                LinearLayout layoutExcellentJudge = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutExcellentJudge != null) {
                                                    id = R.id.ll_position;
                                                    LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
                                                    if (llPosition != null) {
                                                        id = R.id.point;
                                                        ImageView pointView = ViewBindings.findChildViewById(rootView, id);
                                                        if (pointView != null) {
                                                            id = R.id.post_attachment;
                                                            LinearLayout postAttachment = ViewBindings.findChildViewById(rootView, id);
                                                            if (postAttachment != null) {
                                                                id = R.id.post_content;
                                                                // The view under post_content must be a
                                                                // MyLinkTextView; a plain TextView there throws
                                                                // ClassCastException on this assignment.
                                                                MyLinkTextView postContentView = ViewBindings.findChildViewById(rootView, id);
                                                                if (postContentView != null) {
                                                                    id = R.id.post_content_layout;
                                                                    LinearLayout postContentLayoutView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (postContentLayoutView != null) {
                                                                        id = R.id.post_first;
                                                                        // post_first is bound as View, so unlike its
                                                                        // neighbours this step can fail only when the ID is
                                                                        // absent, never because of the view's class.
                                                                        View postFirstView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (postFirstView != null) {
                                                                            id = R.id.postGiftView;
                                                                            PostGiftView postGiftViewView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (postGiftViewView != null) {
                                                                                id = R.id.post_open;
                                                                                TextView postOpenView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (postOpenView != null) {
                                                                                    id = R.id.post_private;
                                                                                    // post_private and post_public are looked up
                                                                                    // separately and both are required. Dropping either
                                                                                    // one from the layout makes bind fail even if the
                                                                                    // other is present.
                                                                                    LinearLayout postPrivateView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (postPrivateView != null) {
                                                                                        id = R.id.post_public;
                                                                                        LinearLayout postPublicView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (postPublicView != null) {
                                                                                            id = R.id.post_risk_tips;
                                                                                            LinearLayout postRiskTipsView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (postRiskTipsView != null) {
                                                                                                id = R.id.post_space;
                                                                                                View postSpaceView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (postSpaceView != null) {
                                                                                                    id = R.id.post_time;
                                                                                                    TextView postTimeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (postTimeView != null) {
                                                                                                        id = R.id.square_item_icon;
                                                                                                        // square_item_icon must be a CircleImageView from
                                                                                                        // the circleimageview library, not a plain
                                                                                                        // ImageView.
                                                                                                        CircleImageView squareItemIconView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (squareItemIconView != null) {
                                                                                                            id = R.id.squareRoomView;
                                                                                                            SquareRoomView squareRoomViewView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (squareRoomViewView != null) {
                                                                                                                id = R.id.top;
                                                                                                                // The lookup uses R.id.top, which is the value
                                                                                                                // reported if this view is missing, even though the
                                                                                                                // field is named topText.
                                                                                                                TextView topTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (topTextView != null) {
                                                                                                                    id = R.id.tv_activity_name;
                                                                                                                    TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvActivityName != null) {
                                                                                                                        id = R.id.tv_location;
                                                                                                                        TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvLocation != null) {
                                                                                                                            id = R.id.tv_voted_number_of_people;
                                                                                                                            TextView tvVotedNumberOfPeople = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvVotedNumberOfPeople != null) {
                                                                                                                                id = R.id.vov_vote;
                                                                                                                                // Last lookup. Reaching it means thirty children
                                                                                                                                // have already been confirmed.
                                                                                                                                VoteOperateView vovVote = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (vovVote != null) {
                                                                                                                                    // Runs only after all 31 lookups succeed. The cast
                                                                                                                                    // of rootView to RelativeLayout happens here, after
                                                                                                                                    // every child check, so a root of the wrong type
                                                                                                                                    // surfaces only when all children exist. The
                                                                                                                                    // arguments must stay in the constructor's order.
                                                                                                                                    return new ItemUserHomePostBinding((RelativeLayout) rootView, chosenView, flowTagViewView,
                                                                                                                                            frameUserBgView, imgLocationView, ivActivityArrow, ivLoArView, ivMoodView,
                                                                                                                                            ivMoreView, ivOtherActionView, layoutActivity, layoutExcellentJudge,
                                                                                                                                            llPosition, pointView, postAttachment, postContentView, postContentLayoutView,
                                                                                                                                            postFirstView, postGiftViewView, postOpenView, postPrivateView, postPublicView,
                                                                                                                                            postRiskTipsView, postSpaceView, postTimeView, squareItemIconView, squareRoomViewView,
                                                                                                                                            topTextView, tvActivityName, tvLocation, tvVotedNumberOfPeople, vovVote);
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
                        }
                    }
                }
            }
        }
        // Every failed branch ends here. getResourceName turns the int held in id into a
        // package:type/entry name, so the message shows a readable ID instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, which keeps bind's @NonNull return
        // type true. The message carries the resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
