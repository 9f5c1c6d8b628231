/*
 * Holds typed references to the views of the item_post layout, whose root is a LinearLayout, so
 * callers can fill in one post row without repeated id lookups. Callers get an instance from
 * inflate, which inflates R.layout.item_post and hands the root to bind, or by calling bind on a
 * view that is already inflated. bind looks up the 22 child views by id in a fixed order. It then
 * either builds the binding or throws on the first id it cannot find. Every field is final and set
 * once in the private constructor, so the references never change after construction.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.syvefen.android.platform.view.MyLinkTextView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.VoteOperateView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 朋友圈动态
 */
public final class ItemPostBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts the view it is given to LinearLayout only at the
     * very end, so a layout whose root is another class fails with ClassCastException after all
     * child lookups have passed.
     */
    @NonNull
    private final LinearLayout rootView;

    /** 标签 */
    @NonNull
    public final FlowTagView flowTagView;

    @NonNull
    public final FrameLayout frameUserBg;

    /** 活动按钮图标 */
    @NonNull
    public final ImageView ivActivityArrow;

    /** 定位标识 */
    @NonNull
    public final ImageView ivLoAr;

    /** 心情 */
    @NonNull
    public final ImageView ivMood;

    @NonNull
    public final LinearLayout layoutActivity;

    /** 位置 */
    @NonNull
    public final LinearLayout llPosition;

    @NonNull
    public final ImageView point;

    /** 附件 */
    @NonNull
    public final LinearLayout postAttachment;

    /** 文字/表情内容 */
    @NonNull
    public final MyLinkTextView postContent;

    @NonNull
    public final View postFirst;

    /** 文字/表情/附件/发布时间等区域 */
    @NonNull
    public final LinearLayout postInfo;

    @NonNull
    public final TextView postOpen;

    /** 仅朋友可见 */
    @NonNull
    public final LinearLayout postPrivate;

    @NonNull
    public final LinearLayout postPublic;

    /** 发布时间 */
    @NonNull
    public final TextView postTime;

    /** 头像 */
    @NonNull
    public final CircleImageView squareItemIcon;

    /** 帖子置顶标签 */
    @NonNull
    public final View top;

    /** 活动名称 */
    @NonNull
    public final TextView tvActivityName;

    /** 定位标志 */
    @NonNull
    public final TextView tvLocation;

    /** 投票人数 */
    @NonNull
    public final TextView tvVotedNumberOfPeople;

    /** 投票 */
    @NonNull
    public final VoteOperateView vovVote;

    /**
     * Private, so instances come only through bind, which has already checked that none of these
     * views is null; the constructor only stores them.
     */
    private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull FlowTagView flowTagView,
            @NonNull FrameLayout frameUserBg, @NonNull ImageView ivActivityArrow,
            @NonNull ImageView ivLoAr, @NonNull ImageView ivMood, @NonNull LinearLayout layoutActivity,
            @NonNull LinearLayout llPosition, @NonNull ImageView point,
            @NonNull LinearLayout postAttachment, @NonNull MyLinkTextView postContent,
            @NonNull View postFirst, @NonNull LinearLayout postInfo, @NonNull TextView postOpen,
            @NonNull LinearLayout postPrivate, @NonNull LinearLayout postPublic,
            @NonNull TextView postTime, @NonNull CircleImageView squareItemIcon,
            @NonNull View top, @NonNull TextView tvActivityName, @NonNull TextView tvLocation,
            @NonNull TextView tvVotedNumberOfPeople, @NonNull VoteOperateView vovVote) {
        this.rootView = rootView;
        this.flowTagView = flowTagView;
        this.frameUserBg = frameUserBg;
        this.ivActivityArrow = ivActivityArrow;
        this.ivLoAr = ivLoAr;
        this.ivMood = ivMood;
        this.layoutActivity = layoutActivity;
        this.llPosition = llPosition;
        this.point = point;
        this.postAttachment = postAttachment;
        this.postContent = postContent;
        this.postFirst = postFirst;
        this.postInfo = postInfo;
        this.postOpen = postOpen;
        this.postPrivate = postPrivate;
        this.postPublic = postPublic;
        this.postTime = postTime;
        this.squareItemIcon = squareItemIcon;
        this.top = top;
        this.tvActivityName = tvActivityName;
        this.tvLocation = tvLocation;
        this.tvVotedNumberOfPeople = tvVotedNumberOfPeople;
        this.vovVote = vovVote;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers can
     * use LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without layout params derived from a parent, so its own
     * layout_width and layout_height attributes are not applied; use the three-argument form with
     * a parent when they matter.
     */
    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because parent.addView is called on it
     * directly. With a null parent and attachToParent true, this throws NullPointerException
     * before bind runs. With attachToParent false, parent is only used to give the root its layout
     * params.
     */
    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the item's own root rather than
        // the parent, which is the view bind needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of an item_post layout. Each id is written to the shared local id
     * before its lookup, so when a lookup returns null and control breaks out of the labeled
     * block, id still names the missing view. Example: if frame_user_bg is absent, flowTagView is
     * found, id becomes R.id.frame_user_bg, the lookup returns null, and the exception names
     * frame_user_bg; the views after it are never checked.
     */
    @NonNull
    public static ItemPostBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break leaves this block, skips the constructor call and falls through to the error
        // path below; the only normal exit is the return at the block's end.
        missingId: {
            // Lookups run in field order, and only the first missing id in this sequence is
            // reported, even if several are absent. A view of the wrong class raises
            // ClassCastException at its assignment.
            id = R.id.flowTagView;
            FlowTagView flowTagView = ViewBindings.findChildViewById(rootView, id);
            if (flowTagView == null) {
                break missingId;
            }

            id = R.id.frame_user_bg;
            FrameLayout frameUserBg = ViewBindings.findChildViewById(rootView, id);
            if (frameUserBg == null) {
                break missingId;
            }

            id = R.id.iv_activity_arrow;
            ImageView ivActivityArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityArrow == null) {
                break missingId;
            }

            id = R.id.iv_lo_ar;
            ImageView ivLoAr = ViewBindings.findChildViewById(rootView, id);
            if (ivLoAr == null) {
                break missingId;
            }

            id = R.id.ivMood;
            ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }

            id = R.id.layout_activity;
            LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivity == null) {
                break missingId;
            }

            id = R.id.ll_position;
            LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
            if (llPosition == null) {
                break missingId;
            }

            id = R.id.point;
            ImageView point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.post_attachment;
            LinearLayout postAttachment = ViewBindings.findChildViewById(rootView, id);
            if (postAttachment == null) {
                break missingId;
            }

            id = R.id.post_content;
            MyLinkTextView postContent = ViewBindings.findChildViewById(rootView, id);
            if (postContent == null) {
                break missingId;
            }

            id = R.id.post_first;
            View postFirst = ViewBindings.findChildViewById(rootView, id);
            if (postFirst == null) {
                break missingId;
            }

            id = R.id.post_info;
            LinearLayout postInfo = ViewBindings.findChildViewById(rootView, id);
            if (postInfo == null) {
                break missingId;
            }

            id = R.id.post_open;
            TextView postOpen = ViewBindings.findChildViewById(rootView, id);
            if (postOpen == null) {
                break missingId;
            }

            id = R.id.post_private;
            LinearLayout postPrivate = ViewBindings.findChildViewById(rootView, id);
            if (postPrivate == null) {
                break missingId;
            }

            id = R.id.post_public;
            LinearLayout postPublic = ViewBindings.findChildViewById(rootView, id);
            if (postPublic == null) {
                break missingId;
            }

            id = R.id.post_time;
            TextView postTime = ViewBindings.findChildViewById(rootView, id);
            if (postTime == null) {
                break missingId;
            }

            id = R.id.square_item_icon;
            CircleImageView squareItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (squareItemIcon == null) {
                break missingId;
            }

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_activity_name;
            TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityName == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_voted_number_of_people;
            TextView tvVotedNumberOfPeople = ViewBindings.findChildViewById(rootView, id);
            if (tvVotedNumberOfPeople == null) {
                break missingId;
            }

            id = R.id.vov_vote;
            VoteOperateView vovVote = ViewBindings.findChildViewById(rootView, id);
            if (vovVote == null) {
                break missingId;
            }

            // Reached only after all 22 lookups found a view. The cast of rootView happens here,
            // so a root that is not a LinearLayout is detected only after every child id has been
            // found.
            return new ItemPostBinding((LinearLayout) rootView, flowTagView, frameUserBg,
                    ivActivityArrow, ivLoAr, ivMood, layoutActivity, llPosition, point,
                    postAttachment, postContent, postFirst, postInfo, postOpen, postPrivate,
                    postPublic, postTime, squareItemIcon, top, tvActivityName, tvLocation,
                    tvVotedNumberOfPeople, vovVote);
        }
        // getResourceName turns the integer id into its full package:type/entry name so the
        // message is readable. If the id cannot be resolved, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never receive a partly filled binding: the layout and this binding either match
        // on every id or construction fails here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
