/*
 * Holds typed references to the twenty child views of the comment item layout, together with its
 * LinearLayout root. inflate loads R.layout.item_comment and passes the root to bind. bind
 * resolves each id in a fixed sequence and stops at the first one missing. The stop becomes a
 * NullPointerException that carries that id's resource name, so a returned binding has every field
 * set. The constructor just copies the twenty views and the root, in the same order bind finds
 * them.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import cn.syvefen.android.square.R;

public final class ItemCommentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout's top view
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allComment;

    @NonNull
    public final TextView currentBarrageComment;

    /**
     * Typed as RoundImageView from the common library, not a plain ImageView; the view under
     * R.id.image must be that class or one of its subclasses.
     */
    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final TextView itemCommentFollowNum;

    /**
     * Typed as RingAvatarView, so the view carrying item_comment_icon must be that class or one of
     * its subclasses.
     */
    @NonNull
    public final RingAvatarView itemCommentIcon;

    @NonNull
    public final TextView itemCommentName;

    @NonNull
    public final TextView itemCommentSchoolName;

    @NonNull
    public final TextView itemCommentSize;

    /**
     * Typed as the emoji library's TextViewFixTouchConsume rather than TextView, so code that sets
     * the comment text can use that subclass's methods without a cast.
     */
    @NonNull
    public final TextViewFixTouchConsume itemCommentText;

    @NonNull
    public final TextView itemCommentTime;

    @NonNull
    public final LinearLayout itemContent;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final ImageView ivVip;

    /**
     * Typed as LottieAnimationView, so callers can drive its animation directly without casting.
     */
    @NonNull
    public final LottieAnimationView lotLike;

    @NonNull
    public final LinearLayout nameTimeLayout;

    @NonNull
    public final TextView seeAllHot;

    @NonNull
    public final LinearLayout showAllLayout;

    @NonNull
    public final ImageView sortImg;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView typeTv;

    /**
     * The parameter order matches the order of the lookups in bind, and the positional call there
     * relies on it. Swapping two parameters of the same type, such as two TextViews, still
     * compiles but binds the wrong view.
     */
    private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView allComment,
                               @NonNull TextView currentBarrageComment,
                               @NonNull RoundImageView avatarImage,
                               @NonNull TextView itemCommentFollowNum,
                               @NonNull RingAvatarView itemCommentIcon,
                               @NonNull TextView itemCommentName,
                               @NonNull TextView itemCommentSchoolName,
                               @NonNull TextView itemCommentSize,
                               @NonNull TextViewFixTouchConsume itemCommentText,
                               @NonNull TextView itemCommentTime, @NonNull LinearLayout itemContent,
                               @NonNull ImageView ivSsr, @NonNull ImageView ivVip,
                               @NonNull LottieAnimationView lotLike,
                               @NonNull LinearLayout nameTimeLayout, @NonNull TextView seeAllHot,
                               @NonNull LinearLayout showAllLayout, @NonNull ImageView sortImg,
                               @NonNull LinearLayout topLayout, @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.allComment = allComment;
        this.currentBarrageComment = currentBarrageComment;
        this.avatarImage = avatarImage;
        this.itemCommentFollowNum = itemCommentFollowNum;
        this.itemCommentIcon = itemCommentIcon;
        this.itemCommentName = itemCommentName;
        this.itemCommentSchoolName = itemCommentSchoolName;
        this.itemCommentSize = itemCommentSize;
        this.itemCommentText = itemCommentText;
        this.itemCommentTime = itemCommentTime;
        this.itemContent = itemContent;
        this.ivSsr = ivSsr;
        this.ivVip = ivVip;
        this.lotLike = lotLike;
        this.nameTimeLayout = nameTimeLayout;
        this.seeAllHot = seeAllHot;
        this.showAllLayout = showAllLayout;
        this.sortImg = sortImg;
        this.topLayout = topLayout;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached and without
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and addView does it instead, so attachToParent true requires a
        // non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block. id is left holding the failing id, which
        // the throw after the block turns into the error message.
        missingId: {
            id = R.id.all_comment;
            TextView allComment = ViewBindings.findChildViewById(rootView, id);
            if (allComment == null) {
                break missingId;
            }

            // Lookups run strictly in this order, so the reported id is always the earliest
            // missing one. For example, with both ivSsr and typeTv absent, the message names
            // ivSsr, because its check comes first.
            id = R.id.current_barrage_comment;
            TextView currentBarrageComment = ViewBindings.findChildViewById(rootView, id);
            if (currentBarrageComment == null) {
                break missingId;
            }

            // The field avatarImage is bound to R.id.image, not to an id matching its name. When
            // editing the layout, search for the id, not the field.
            id = R.id.image;
            RoundImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The layout id is spelled item_comment_follownum, all lowercase, while the field uses
            // FollowNum; search the layout by the id spelling.
            id = R.id.item_comment_follownum;
            TextView itemCommentFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentFollowNum == null) {
                break missingId;
            }

            id = R.id.item_comment_icon;
            RingAvatarView itemCommentIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentIcon == null) {
                break missingId;
            }

            id = R.id.item_comment_name;
            TextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentName == null) {
                break missingId;
            }

            id = R.id.item_comment_school_name;
            TextView itemCommentSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentSchoolName == null) {
                break missingId;
            }

            id = R.id.item_comment_size;
            TextView itemCommentSize = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentSize == null) {
                break missingId;
            }

            id = R.id.item_comment_text;
            // If the view under item_comment_text is not a TextViewFixTouchConsume, assigning it
            // here throws ClassCastException rather than the missing-view error.
            TextViewFixTouchConsume itemCommentText = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentText == null) {
                break missingId;
            }

            id = R.id.item_comment_time;
            TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentTime == null) {
                break missingId;
            }

            id = R.id.item_content;
            LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            // Layout ids mix camelCase such as ivSsr and snake_case such as iv_vip; each lookup
            // uses the exact id as written in the layout.
            id = R.id.ivSsr;
            ImageView ivSsr = ViewBindings.findChildViewById(rootView, id);
            if (ivSsr == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            // A view that exists under lotLike but is not a LottieAnimationView fails with
            // ClassCastException when assigned here, so the null check below does not catch it.
            id = R.id.lotLike;
            LottieAnimationView lotLike = ViewBindings.findChildViewById(rootView, id);
            if (lotLike == null) {
                break missingId;
            }

            id = R.id.nameTimeLayout;
            LinearLayout nameTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameTimeLayout == null) {
                break missingId;
            }

            id = R.id.seeAllHot;
            TextView seeAllHot = ViewBindings.findChildViewById(rootView, id);
            if (seeAllHot == null) {
                break missingId;
            }

            id = R.id.showAllLayout;
            LinearLayout showAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (showAllLayout == null) {
                break missingId;
            }

            id = R.id.sortImg;
            ImageView sortImg = ViewBindings.findChildViewById(rootView, id);
            if (sortImg == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.typeTv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            // Reached only after all twenty ids resolved. The root cast throws ClassCastException
            // if the layout's top view is not a LinearLayout.
            return new ItemCommentBinding((LinearLayout) rootView, allComment,
                    currentBarrageComment, avatarImage, itemCommentFollowNum, itemCommentIcon,
                    itemCommentName, itemCommentSchoolName, itemCommentSize, itemCommentText,
                    itemCommentTime, itemContent, ivSsr, ivVip, lotLike, nameTimeLayout,
                    seeAllHot, showAllLayout, sortImg, topLayout, typeTv);
        }
        // getResourceName gives the full name of the id left from the failed lookup. That name is
        // appended to the message, so the error says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
