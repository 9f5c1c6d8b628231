/*
 * Binds the item_music_comment layout to typed view fields so callers can reach its sixteen child
 * views without repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up every required child by ID, in a fixed order, and fails on the first one
 * that is missing. Only when all sixteen are found does it call the private constructor, so a
 * binding that exists holds a non-null reference in every public field.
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
import cn.syvefen.android.square.view.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import cn.syvefen.android.square.R;

public final class ItemMusicCommentBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; bind casts whatever view it receives to LinearLayout,
     * so a root of another type fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final TextView itemCommentFollownum;
    @NonNull
    public final RingAvatarView itemCommentIcon;
    @NonNull
    public final TextView itemCommentName;
    @NonNull
    public final TextView itemCommentSize;
    @NonNull
    public final TextViewFixTouchConsume itemCommentText;
    @NonNull
    public final TextView itemCommentTime;
    @NonNull
    public final ImageView ivSsr;
    @NonNull
    public final ImageView ivVip;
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

    private ItemMusicCommentBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView image,
                                   @NonNull TextView itemCommentFollownum, @NonNull RingAvatarView itemCommentIcon,
                                   @NonNull TextView itemCommentName, @NonNull TextView itemCommentSize,
                                   @NonNull TextViewFixTouchConsume itemCommentText, @NonNull TextView itemCommentTime,
                                   @NonNull ImageView ivSsr, @NonNull ImageView ivVip, @NonNull LottieAnimationView lotLike,
                                   @NonNull LinearLayout nameTimeLayout, @NonNull TextView seeAllHot,
                                   @NonNull LinearLayout showAllLayout, @NonNull ImageView sortImg,
                                   @NonNull LinearLayout topLayout, @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.image = image;
        this.itemCommentFollownum = itemCommentFollownum;
        this.itemCommentIcon = itemCommentIcon;
        this.itemCommentName = itemCommentName;
        this.itemCommentSize = itemCommentSize;
        this.itemCommentText = itemCommentText;
        this.itemCommentTime = itemCommentTime;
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

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent and no attach; with a null parent the inflater has no container to
     * build layout params from, so the root's layout_ attributes are not turned into params until
     * some container adds the view.
     */
    @NonNull
    public static ItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can still build layout params
        // from it while attachment waits for the next step; with attach true the inflater would
        // return the parent, not the layout root that bind needs.
        View root = inflater.inflate(R.layout.item_music_comment, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMusicCommentBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress and is overwritten before each one, so
        // when a lookup returns null control falls out of the nest with id naming that view.
        // Example: if image, item_comment_follownum and item_comment_icon are found but
        // item_comment_name is not, id is R.id.item_comment_name when the throw below runs.
        int id = R.id.image;
        // findChildViewById searches the descendants of rootView, so each view only has to sit
        // somewhere beneath the root, not directly under it.
        RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
        if(image != null) {
            id = R.id.item_comment_follownum;
            TextView itemCommentFollownum = ViewBindings.findChildViewById(rootView, id);
            if(itemCommentFollownum != null) {
                id = R.id.item_comment_icon;
                RingAvatarView itemCommentIcon = ViewBindings.findChildViewById(rootView, id);
                if(itemCommentIcon != null) {
                    id = R.id.item_comment_name;
                    TextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
                    if(itemCommentName != null) {
                        id = R.id.item_comment_size;
                        TextView itemCommentSize = ViewBindings.findChildViewById(rootView, id);
                        if(itemCommentSize != null) {
                            id = R.id.item_comment_text;
                            TextViewFixTouchConsume itemCommentText = ViewBindings.findChildViewById(rootView, id);
                            if(itemCommentText != null) {
                                id = R.id.item_comment_time;
                                TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
                                if(itemCommentTime != null) {
                                    id = R.id.ivSsr;
                                    ImageView ivSsr = ViewBindings.findChildViewById(rootView, id);
                                    if(ivSsr != null) {
                                        id = R.id.iv_vip;
                                        ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
                                        if(ivVip != null) {
                                            id = R.id.lotLike;
                                            LottieAnimationView lotLike = ViewBindings.findChildViewById(rootView, id);
                                            if(lotLike != null) {
                                                id = R.id.nameTimeLayout;
                                                LinearLayout nameTimeLayout = ViewBindings.findChildViewById(rootView, id);
                                                if(nameTimeLayout != null) {
                                                    id = R.id.seeAllHot;
                                                    TextView seeAllHot = ViewBindings.findChildViewById(rootView, id);
                                                    if(seeAllHot != null) {
                                                        id = R.id.showAllLayout;
                                                        LinearLayout showAllLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if(showAllLayout != null) {
                                                            id = R.id.sortImg;
                                                            ImageView sortImg = ViewBindings.findChildViewById(rootView, id);
                                                            if(sortImg != null) {
                                                                id = R.id.topLayout;
                                                                LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if(topLayout != null) {
                                                                    id = R.id.typeTv;
                                                                    TextView typeTv = ViewBindings.findChildViewById(rootView, id);
                                                                    if(typeTv != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the views are passed in the same order as the
                                                                        // constructor's parameters, so swapping two of the
                                                                        // same type here would silently bind the wrong
                                                                        // views.
                                                                        return new ItemMusicCommentBinding((LinearLayout)rootView, image, itemCommentFollownum, itemCommentIcon, itemCommentName, itemCommentSize, itemCommentText, itemCommentTime, ivSsr, ivVip, lotLike, nameTimeLayout, seeAllHot, showAllLayout, sortImg, topLayout, typeTv);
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

        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // shows the readable name of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
