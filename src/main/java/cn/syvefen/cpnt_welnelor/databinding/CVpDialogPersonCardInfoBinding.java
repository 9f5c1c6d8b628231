/*
 * Builds the person-card dialog's view tree from its layout, or wraps an existing one, and keeps
 * forty-one child views as final fields so callers can reach avatars, action labels, the gift
 * player and the other-user list without repeated lookups. inflate hands the tree to bind. bind
 * searches forty ids one by one in a fixed order and throws on the first one missing, so no
 * binding is built over an incomplete layout. The root is cast to ConstraintLayout and stored
 * twice, as the private rootLayout and the public cardLayout. The two inflate overloads differ
 * only in whether a parent supplies layout params and receives the view.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.quarolor.slplayer.slgift.SLNGiftView;

public final class CVpDialogPersonCardInfoBinding implements ViewBinding {

    @NonNull
    public final TextView atText;

    @NonNull
    public final Space anchor;

    @NonNull
    public final Space anchorSvga;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView cardTopBg;

    @NonNull
    public final RingAvatarView cpAvatar;

    @NonNull
    public final TextView createRoomTipText;

    @NonNull
    public final View createRoomTipView;

    @NonNull
    public final View dividerMic;

    @NonNull
    public final LinearLayout fourLeafLayout;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final TextView followText;

    @NonNull
    public final SLNGiftView giftView;

    @NonNull
    public final TextView goChatText;

    @NonNull
    public final View goChatView;

    @NonNull
    public final TextView guestInviteText;

    @NonNull
    public final View guestInviteView;

    @NonNull
    public final RingAvatarView imgHead;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final TextView inviteText;

    @NonNull
    public final View inviteView;

    @NonNull
    public final ImageView levelBg;

    @NonNull
    public final View lookContractView;

    @NonNull
    public final TextView managerInviteText;

    @NonNull
    public final View managerInviteView;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final ImageView micStateIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final NestedScrollView nestedScrollOther;

    @NonNull
    public final RecyclerView picScreenOther;

    @NonNull
    public final TextView pushInviteText;

    @NonNull
    public final View pushInviteView;

    @NonNull
    public final TextView pvpSeatDownText;

    @NonNull
    public final View pvpSeatDownView;

    @NonNull
    public final RelativeLayout reportLayout;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView sendFourLeafText;

    @NonNull
    public final ImageView songList;

    @NonNull
    public final SVGAImageView svgaCpBg;

    @NonNull
    public final TextView toggleUserMicText;

    @NonNull
    public final ImageView userMoreIcon;

    /**
     * Parameters follow bind's lookup order, not field order. Many share a type: twelve TextViews,
     * nine plain Views, five ImageViews, three LinearLayouts and two each of Space, RingAvatarView
     * and ConstraintLayout. A misplaced argument therefore compiles and silently binds the wrong
     * view, so any new view must be added at the matching position in both this list and the call
     * in bind.
     */
    private CVpDialogPersonCardInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Space space, @NonNull Space space2, @NonNull RingAvatarView ringAvatarView, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull RingAvatarView ringAvatarView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull MedalContainerView medalContainerView, @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView5, @NonNull SVGAImageView sVGAImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull SLNGiftView sLNGiftView, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9) {
        // rootLayout here and cardLayout further down receive the same object, so getRoot() and
        // cardLayout always agree.
        this.rootLayout = constraintLayout;
        this.anchor = space;
        this.anchorSvga = space2;
        this.cpAvatar = ringAvatarView;
        this.dividerMic = view;
        this.flAvatar = frameLayout;
        this.imgHead = ringAvatarView2;
        this.cardTopBg = imageView;
        this.micStateIcon = imageView2;
        this.userMoreIcon = imageView3;
        this.levelBg = imageView4;
        this.medalContainer = medalContainerView;
        this.nameLayout = linearLayout;
        this.nestedScrollOther = nestedScrollView;
        this.picScreenOther = recyclerView;
        this.reportLayout = relativeLayout;
        this.cardLayout = constraintLayout2;
        this.iconLayout = linearLayout2;
        this.fourLeafLayout = linearLayout3;
        this.songList = imageView5;
        this.svgaCpBg = sVGAImageView;
        this.atText = textView;
        this.createRoomTipText = textView2;
        this.followText = textView3;
        this.goChatText = textView4;
        this.guestInviteText = textView5;
        this.inviteText = textView6;
        this.managerInviteText = textView7;
        this.nameText = textView8;
        this.pushInviteText = textView9;
        this.pvpSeatDownText = textView10;
        this.sendFourLeafText = textView11;
        this.toggleUserMicText = textView12;
        this.giftView = sLNGiftView;
        this.createRoomTipView = view2;
        this.goChatView = view3;
        this.guestInviteView = view4;
        this.inviteView = view5;
        this.lookContractView = view6;
        this.managerInviteView = view7;
        this.pushInviteView = view8;
        this.pvpSeatDownView = view9;
    }

    @NonNull
    public static CVpDialogPersonCardInfoBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one returns null control falls out of the
        // nesting with id naming that view, and the throw at the end reports it; e.g. if anchor
        // and anchorSvga exist but cpAvatar does not, the message names cpAvatar's resource.
        int id = R.id.anchor;
        // Each cast is checked only at runtime: a child with the right id but another class throws
        // ClassCastException instead of the missing-view exception.
        Space space = (Space) ViewBindings.findChildViewById(view, id);
        if (space != null) {
            id = R.id.anchorSvga;
            Space space2 = (Space) ViewBindings.findChildViewById(view, id);
            if (space2 != null) {
                id = R.id.cpAvatar;
                RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                if (ringAvatarView != null) {
                    id = R.id.dividerMic;
                    // No cast is applied, so any view class under R.id.dividerMic passes; the
                    // eight view_ lookups at the end work the same way.
                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById != null) {
                        id = R.id.flAvatar;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = R.id.img_head;
                            RingAvatarView ringAvatarView2 = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                            if (ringAvatarView2 != null) {
                                id = R.id.ivCardTopBg;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.ivMicState;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView2 != null) {
                                        id = R.id.iv_user_more;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView3 != null) {
                                            id = R.id.level_bg;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView4 != null) {
                                                id = R.id.medalContainer;
                                                MedalContainerView medalContainerView = (MedalContainerView) ViewBindings.findChildViewById(view, id);
                                                if (medalContainerView != null) {
                                                    id = R.id.nameLayout;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout != null) {
                                                        id = R.id.nestedScrollforOther;
                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                        if (nestedScrollView != null) {
                                                            id = R.id.picScreen_other;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                            if (recyclerView != null) {
                                                                id = R.id.report_layout;
                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                if (relativeLayout != null) {
                                                                    // The root cast sits inside the chain and runs only
                                                                    // after the first fifteen lookups succeed; if the
                                                                    // root is not a ConstraintLayout this throws
                                                                    // ClassCastException, not the missing-view
                                                                    // exception.
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                    id = R.id.rl_icon;
                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (linearLayout2 != null) {
                                                                        id = R.id.rl_send_four_leaf;
                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (linearLayout3 != null) {
                                                                            id = R.id.song_list;
                                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (imageView5 != null) {
                                                                                id = R.id.svgaCpBg;
                                                                                SVGAImageView sVGAImageView = (SVGAImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (sVGAImageView != null) {
                                                                                    id = R.id.tv_at;
                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView != null) {
                                                                                        id = R.id.tv_create_room_tip;
                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView2 != null) {
                                                                                            id = R.id.tv_follow;
                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView3 != null) {
                                                                                                id = R.id.tv_go_chat;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView4 != null) {
                                                                                                    id = R.id.tv_guest_invite;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView5 != null) {
                                                                                                        id = R.id.tv_invite;
                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView6 != null) {
                                                                                                            id = R.id.tv_manager_invite;
                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView7 != null) {
                                                                                                                id = R.id.tv_name;
                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (textView8 != null) {
                                                                                                                    id = R.id.tv_push_invite;
                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (textView9 != null) {
                                                                                                                        id = R.id.tv_pvp_seat_down;
                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (textView10 != null) {
                                                                                                                            id = R.id.tv_send_four_leaf;
                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (textView11 != null) {
                                                                                                                                id = R.id.tvToggleUserMic;
                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    id = R.id.videoPlayer2;
                                                                                                                                    // Last typed lookup; after it come the eight untyped
                                                                                                                                    // view_ lookups, so a wrong class under any later id
                                                                                                                                    // can no longer cause a ClassCastException.
                                                                                                                                    SLNGiftView sLNGiftView = (SLNGiftView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (sLNGiftView != null) {
                                                                                                                                        id = R.id.view_create_room_tip;
                                                                                                                                        View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (findChildViewById2 != null) {
                                                                                                                                            id = R.id.view_go_chat;
                                                                                                                                            View findChildViewById3 = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (findChildViewById3 != null) {
                                                                                                                                                id = R.id.view_guest_invite;
                                                                                                                                                View findChildViewById4 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (findChildViewById4 != null) {
                                                                                                                                                    id = R.id.view_invite;
                                                                                                                                                    View findChildViewById5 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (findChildViewById5 != null) {
                                                                                                                                                        id = R.id.view_look_contract;
                                                                                                                                                        View findChildViewById6 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (findChildViewById6 != null) {
                                                                                                                                                            id = R.id.view_manager_invite;
                                                                                                                                                            View findChildViewById7 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (findChildViewById7 != null) {
                                                                                                                                                                id = R.id.view_push_invite;
                                                                                                                                                                View findChildViewById8 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (findChildViewById8 != null) {
                                                                                                                                                                    id = R.id.view_tv_pvp_seat_down;
                                                                                                                                                                    View findChildViewById9 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (findChildViewById9 != null) {
                                                                                                                                                                        // constraintLayout is passed in first and
                                                                                                                                                                        // seventeenth position, filling rootLayout and
                                                                                                                                                                        // cardLayout; every other argument is a local in the
                                                                                                                                                                        // order it was found.
                                                                                                                                                                        return new CVpDialogPersonCardInfoBinding(constraintLayout, space, space2, ringAvatarView, findChildViewById, frameLayout, ringAvatarView2, imageView, imageView2, imageView3, imageView4, medalContainerView, linearLayout, nestedScrollView, recyclerView, relativeLayout, constraintLayout, linearLayout2, linearLayout3, imageView5, sVGAImageView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, sLNGiftView, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, findChildViewById9);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the one successful path returns
        // above; the message holds the resource name for the id being searched when the chain
        // stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpDialogPersonCardInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the inflater makes no layout params for the root, so layout_ attributes
        // on the root element are ignored.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as cardLayout.
        return this.rootLayout;
    }

    @NonNull
    public static CVpDialogPersonCardInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params while leaving the add to
        // the next step; the result then goes through the same checks in bind as a tree passed in
        // directly.
        View inflate = layoutInflater.inflate(R.layout.c_vp_dialog_person_card_info, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which needs a non-null parent; the view is
            // added before bind runs, so a missing child throws with the view already attached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
