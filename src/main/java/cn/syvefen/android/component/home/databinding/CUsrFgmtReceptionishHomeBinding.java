/*
 * Turns an inflated c_usr_fgmt_receptionish_home view tree into a holder of 31 typed references:
 * the CoordinatorLayout root plus 29 children found by id. The root is stored twice, once
 * privately for getRoot and once as rootContainer. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and then passes it to bind. bind looks up every id in one fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. All fields are final and set once by the
 * private constructor, so a binding never changes which views it points at.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import com.quarolor.slplayer.slgift.SLNGiftView;

public final class CUsrFgmtReceptionishHomeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final SLNGiftView animatedBgView;
    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final TextView followButton;
    @NonNull
    public final TextView goChatButton;
    @NonNull
    public final MateImageView metaBackIcon;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final ConstraintLayout briefInfoLayout;
    @NonNull
    public final ConstraintLayout userDescLayout;
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final Flow userTagsFlow;
    @NonNull
    public final MateImageView createAvatarImage;
    @NonNull
    public final ImageView postImage;
    @NonNull
    public final ImageView titlebarIcon;
    @NonNull
    public final ImageView titlebarBackImage;
    @NonNull
    public final ImageView titlebarMoreImage;
    @NonNull
    public final CoordinatorLayout rootContainer;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final MateImageView topBgImage;
    @NonNull
    public final ConstraintLayout postContainer;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final View topMask;
    @NonNull
    public final TextView createNameText;
    @NonNull
    public final TextView followedNumText;
    @NonNull
    public final TextView hotNumText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final TextView titlebarTitleText;
    @NonNull
    public final TextView userDescText;
    @NonNull
    public final MateImageView centerLineImage;

    /**
     * Only bind calls this private constructor. Its arguments are positional and many share a
     * type, including eleven TextView parameters. Swapping two of them in the call inside bind
     * still compiles but wires the wrong views, so that call must keep this parameter order.
     */
    private CUsrFgmtReceptionishHomeBinding(@NonNull CoordinatorLayout rootLayout, @NonNull SLNGiftView animatedBgView, @NonNull TextView deleteButton,
            @NonNull TextView editButton, @NonNull TextView followButton, @NonNull TextView goChatButton, @NonNull MateImageView metaBackIcon,
            @NonNull ConstraintLayout titleLayout, @NonNull ConstraintLayout briefInfoLayout, @NonNull ConstraintLayout userDescLayout,
            @NonNull NestedScrollView contentScrollView, @NonNull Flow userTagsFlow, @NonNull MateImageView createAvatarImage, @NonNull ImageView postImage,
            @NonNull ImageView titlebarIcon, @NonNull ImageView titlebarBackImage, @NonNull ImageView titlebarMoreImage, @NonNull CoordinatorLayout rootContainer,
            @NonNull LinearLayout bottomLayout, @NonNull MateImageView topBgImage, @NonNull ConstraintLayout postContainer, @NonNull Space bottomSpace,
            @NonNull View topMask, @NonNull TextView createNameText, @NonNull TextView followedNumText, @NonNull TextView hotNumText, @NonNull TextView labelText,
            @NonNull TextView likeCountText, @NonNull TextView titlebarTitleText, @NonNull TextView userDescText, @NonNull MateImageView centerLineImage) {
        this.rootLayout = rootLayout;
        this.animatedBgView = animatedBgView;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.followButton = followButton;
        this.goChatButton = goChatButton;
        this.metaBackIcon = metaBackIcon;
        this.titleLayout = titleLayout;
        this.briefInfoLayout = briefInfoLayout;
        this.userDescLayout = userDescLayout;
        this.contentScrollView = contentScrollView;
        this.userTagsFlow = userTagsFlow;
        this.createAvatarImage = createAvatarImage;
        this.postImage = postImage;
        this.titlebarIcon = titlebarIcon;
        this.titlebarBackImage = titlebarBackImage;
        this.titlebarMoreImage = titlebarMoreImage;
        this.rootContainer = rootContainer;
        this.bottomLayout = bottomLayout;
        this.topBgImage = topBgImage;
        this.postContainer = postContainer;
        this.bottomSpace = bottomSpace;
        this.topMask = topMask;
        this.createNameText = createNameText;
        this.followedNumText = followedNumText;
        this.hotNumText = hotNumText;
        this.labelText = labelText;
        this.likeCountText = likeCountText;
        this.titlebarTitleText = titlebarTitleText;
        this.userDescText = userDescText;
        this.centerLineImage = centerLineImage;
    }

    /**
     * Performs 29 lookups in a fixed order, each nested inside the success of the one before. The
     * binding is built only when all 29 return a view. The first null ends the chain and control
     * falls through to the single throw at the end. Later ids are never searched, so only the
     * first missing id in this order is reported, even if several are missing.
     */
    @NonNull
    public static CUsrFgmtReceptionishHomeBinding bind(@NonNull View view) {
        // Despite its name, this variable is a cursor rather than one id: it is reassigned to each
        // id just before that id is searched, which lets the single throw report whichever lookup
        // failed. For example, with btn_edit missing, the third lookup returns null and the cursor
        // still holds R.id.btn_edit. The exception message then ends with btn_edit's resource
        // name.
        int animview_bg_dynamic = R.id.animview_bg_dynamic;
        // Each cast trusts the layout. If the view found under an id has a different class, bind
        // throws ClassCastException rather than the NullPointerException used for missing ids.
        SLNGiftView animatedBgView = (SLNGiftView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
        if (animatedBgView != null) {
            animview_bg_dynamic = R.id.btn_delete;
            TextView deleteButton = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
            if (deleteButton != null) {
                animview_bg_dynamic = R.id.btn_edit;
                TextView editButton = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                if (editButton != null) {
                    animview_bg_dynamic = R.id.btn_follow;
                    TextView followButton = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                    if (followButton != null) {
                        animview_bg_dynamic = R.id.btn_go_chat;
                        TextView goChatButton = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                        if (goChatButton != null) {
                            animview_bg_dynamic = R.id.c_usr_meta_back_icon;
                            MateImageView metaBackIcon = (MateImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                            if (metaBackIcon != null) {
                                animview_bg_dynamic = R.id.cl_title;
                                ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                if (titleLayout != null) {
                                    animview_bg_dynamic = R.id.cstlayout_brief_info;
                                    ConstraintLayout briefInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                    if (briefInfoLayout != null) {
                                        animview_bg_dynamic = R.id.cstlayout_user_desc;
                                        ConstraintLayout userDescLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                        if (userDescLayout != null) {
                                            animview_bg_dynamic = R.id.flayout_content;
                                            // Lookups stop at the first null. A missing
                                            // flayout_content means flow_layout_usr_tags and every
                                            // later id go unchecked in this call.
                                            NestedScrollView contentScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                            if (contentScrollView != null) {
                                                animview_bg_dynamic = R.id.flow_layout_usr_tags;
                                                Flow userTagsFlow = (Flow) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                if (userTagsFlow != null) {
                                                    animview_bg_dynamic = R.id.img_create_avatar;
                                                    MateImageView createAvatarImage = (MateImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                    if (createAvatarImage != null) {
                                                        animview_bg_dynamic = R.id.img_post;
                                                        ImageView postImage = (ImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                        if (postImage != null) {
                                                            animview_bg_dynamic = R.id.img_titlebar_icon;
                                                            ImageView titlebarIcon = (ImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                            if (titlebarIcon != null) {
                                                                animview_bg_dynamic = R.id.imv_titlebar_back;
                                                                ImageView titlebarBackImage = (ImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                if (titlebarBackImage != null) {
                                                                    animview_bg_dynamic = R.id.imv_titlebar_more;
                                                                    ImageView titlebarMoreImage = (ImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                    if (titlebarMoreImage != null) {
                                                                        // The root is cast here, after sixteen lookups have
                                                                        // succeeded and before the remaining thirteen. A
                                                                        // root that is not a CoordinatorLayout therefore
                                                                        // surfaces as ClassCastException only when none of
                                                                        // the first sixteen ids is missing. If one of those
                                                                        // is missing, the NullPointerException comes first.
                                                                        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                                        animview_bg_dynamic = R.id.ll_bottom;
                                                                        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                        if (bottomLayout != null) {
                                                                            animview_bg_dynamic = R.id.mtimv_top_bg;
                                                                            MateImageView topBgImage = (MateImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                            if (topBgImage != null) {
                                                                                animview_bg_dynamic = R.id.post_container;
                                                                                ConstraintLayout postContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                if (postContainer != null) {
                                                                                    animview_bg_dynamic = R.id.space_bottom;
                                                                                    Space bottomSpace = (Space) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                    if (bottomSpace != null) {
                                                                                        animview_bg_dynamic = R.id.topmask;
                                                                                        // No cast is needed, since the field type matches
                                                                                        // what findChildViewById returns.
                                                                                        View topMask = ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                        if (topMask != null) {
                                                                                            animview_bg_dynamic = R.id.tv_create_name;
                                                                                            TextView createNameText = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                            if (createNameText != null) {
                                                                                                animview_bg_dynamic = R.id.tv_followed_num;
                                                                                                TextView followedNumText = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                                if (followedNumText != null) {
                                                                                                    animview_bg_dynamic = R.id.tv_hot_num;
                                                                                                    TextView hotNumText = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                                    if (hotNumText != null) {
                                                                                                        animview_bg_dynamic = R.id.tv_label;
                                                                                                        TextView labelText = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                                        if (labelText != null) {
                                                                                                            animview_bg_dynamic = R.id.tv_like_count;
                                                                                                            TextView likeCountText = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                                            if (likeCountText != null) {
                                                                                                                animview_bg_dynamic = R.id.tv_titlebar_title;
                                                                                                                TextView titlebarTitleText = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                                                if (titlebarTitleText != null) {
                                                                                                                    animview_bg_dynamic = R.id.tv_user_desc;
                                                                                                                    TextView userDescText = (TextView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                                                    if (userDescText != null) {
                                                                                                                        animview_bg_dynamic = R.id.view_center_line;
                                                                                                                        // The last lookup. Only when this one also returns a
                                                                                                                        // view does bind construct the binding; a null here
                                                                                                                        // still falls through to the throw with the cursor
                                                                                                                        // on view_center_line.
                                                                                                                        MateImageView centerLineImage = (MateImageView) ViewBindings.findChildViewById(view, animview_bg_dynamic);
                                                                                                                        if (centerLineImage != null) {
                                                                                                                            // rootLayout is passed twice, filling both the
                                                                                                                            // private root and the public rootContainer field
                                                                                                                            // from the same cast view.
                                                                                                                            return new CUsrFgmtReceptionishHomeBinding(rootLayout, animatedBgView, deleteButton,
                                                                                                                                    editButton, followButton, goChatButton, metaBackIcon, titleLayout, briefInfoLayout,
                                                                                                                                    userDescLayout, contentScrollView, userTagsFlow, createAvatarImage, postImage,
                                                                                                                                    titlebarIcon, titlebarBackImage, titlebarMoreImage, rootLayout, bottomLayout,
                                                                                                                                    topBgImage, postContainer, bottomSpace, topMask, createNameText, followedNumText,
                                                                                                                                    hotNumText, labelText, likeCountText, titlebarTitleText, userDescText, centerLineImage);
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
        // Reached only when some lookup returned null. getResourceName turns the id left in the
        // cursor into a package:type/entry string, for example one ending in id/tv_label, which is
        // appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(animview_bg_dynamic)));
    }

    @NonNull
    public static CUsrFgmtReceptionishHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root then gets no layout params from any
        // container, and the caller must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFgmtReceptionishHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent is used only so the inflater can build the
        // root's layout params, and attaching happens through addView below. attachToParent true
        // requires a non-null parent, or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.c_usr_fgmt_receptionish_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach. A missing id therefore throws after the view has already
        // been added to parent, leaving it attached.
        return bind(view);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same instance as rootContainer.
        return rootLayout;
    }
}
