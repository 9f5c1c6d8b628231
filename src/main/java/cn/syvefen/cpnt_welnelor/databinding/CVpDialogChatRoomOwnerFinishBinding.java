/*
 * Gives typed references to the views of the c_vp_dialog_chat_room_owner_finish layout, so callers
 * need no findViewById calls of their own. Either inflate overload inflates the layout and hands
 * the new tree to bind. bind finds each required child by ID, casts it to its declared type and
 * passes them all to the private constructor. bind throws a NullPointerException naming the first
 * ID it cannot find, so a returned instance has every field non-null. The root view is stored
 * twice: as rootView for getRoot and as the public layoutRoot field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Every field is final and set once in the private constructor, and bind is the only code here
 * that calls that constructor.
 */
public final class CVpDialogChatRoomOwnerFinishBinding implements ViewBinding {
    /**
     * Bound from R.id.add_follow_count. It is a separate view from tvAddFollowCount, which comes
     * from R.id.tv_add_follow_count. The same plain/tv pairing holds for the comment user, gift,
     * party time, party user and soul power counts.
     */
    @NonNull
    public final TextView addFollowCount;
    /**
     * Typed as RingAvatarView. The view with R.id.avatar in the layout must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final TextView commentUserCount;
    @NonNull
    public final ConstraintLayout constantFirst;
    @NonNull
    public final ConstraintLayout constantFirstChild;
    @NonNull
    public final ConstraintLayout constantSecond;
    @NonNull
    public final TextView giftCount;
    @NonNull
    public final TextView hotChallenge;
    @NonNull
    public final ConstraintLayout layoutAnnouncement;
    // The root view itself, exposed as a public field
    @NonNull
    public final ConstraintLayout layoutRoot;
    /**
     * Holds the same object as layoutRoot, because bind passes the root view for both constructor
     * parameters. It stays private and is reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The only LinearLayout in this binding; bind casts the R.id.ll_party_time view to
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout llPartyTime;
    @NonNull
    public final TextView partyTime;
    @NonNull
    public final TextView partyUserCount;
    @NonNull
    public final TextView receiveSoulPower;
    @NonNull
    public final TextView tvAddFollowCount;
    @NonNull
    public final TextView tvAnnouncement;
    @NonNull
    public final TextView tvAnnouncementTitle;
    /**
     * Despite its prefix this holds an ImageView, because bind casts the R.id.tv_back view to
     * ImageView. Code that calls TextView methods on it will not compile.
     */
    @NonNull
    public final ImageView tvBack;
    @NonNull
    public final TextView tvChallengeAgain;
    @NonNull
    public final TextView tvCommentUserCount;
    @NonNull
    public final TextView tvEditAnnouncement;
    @NonNull
    public final TextView tvGiftCount;
    @NonNull
    public final TextView tvHotChallengeResult;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPartyTime;
    @NonNull
    public final TextView tvPartyUserCount;
    @NonNull
    public final TextView tvReceiveSoulPower;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root first, then the views in field declaration order, with rootView moved to the
     * front. Many parameters share the TextView type, so swapping two arguments would compile and
     * quietly bind the wrong views. Any change to this order must be matched in the call at the
     * end of bind.
     */
    private CVpDialogChatRoomOwnerFinishBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addFollowCount, @NonNull RingAvatarView avatar, @NonNull TextView commentUserCount, @NonNull ConstraintLayout constantFirst, @NonNull ConstraintLayout constantFirstChild, @NonNull ConstraintLayout constantSecond, @NonNull TextView giftCount, @NonNull TextView hotChallenge, @NonNull ConstraintLayout layoutAnnouncement, @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout llPartyTime, @NonNull TextView partyTime, @NonNull TextView partyUserCount, @NonNull TextView receiveSoulPower, @NonNull TextView tvAddFollowCount, @NonNull TextView tvAnnouncement, @NonNull TextView tvAnnouncementTitle, @NonNull ImageView tvBack, @NonNull TextView tvChallengeAgain, @NonNull TextView tvCommentUserCount, @NonNull TextView tvEditAnnouncement, @NonNull TextView tvGiftCount, @NonNull TextView tvHotChallengeResult, @NonNull TextView tvName, @NonNull TextView tvPartyTime, @NonNull TextView tvPartyUserCount, @NonNull TextView tvReceiveSoulPower, @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.addFollowCount = addFollowCount;
        this.avatar = avatar;
        this.commentUserCount = commentUserCount;
        this.constantFirst = constantFirst;
        this.constantFirstChild = constantFirstChild;
        this.constantSecond = constantSecond;
        this.giftCount = giftCount;
        this.hotChallenge = hotChallenge;
        this.layoutAnnouncement = layoutAnnouncement;
        this.layoutRoot = layoutRoot;
        this.llPartyTime = llPartyTime;
        this.partyTime = partyTime;
        this.partyUserCount = partyUserCount;
        this.receiveSoulPower = receiveSoulPower;
        this.tvAddFollowCount = tvAddFollowCount;
        this.tvAnnouncement = tvAnnouncement;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvBack = tvBack;
        this.tvChallengeAgain = tvChallengeAgain;
        this.tvCommentUserCount = tvCommentUserCount;
        this.tvEditAnnouncement = tvEditAnnouncement;
        this.tvGiftCount = tvGiftCount;
        this.tvHotChallengeResult = tvHotChallengeResult;
        this.tvName = tvName;
        this.tvPartyTime = tvPartyTime;
        this.tvPartyUserCount = tvPartyUserCount;
        this.tvReceiveSoulPower = tvReceiveSoulPower;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view bind received as its argument; layoutRoot refers to the same instance.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Expects view to be the root of a c_vp_dialog_chat_room_owner_finish tree, such as the one
     * inflate produces. The nested ifs stop at the first null, so lookups run in a fixed order and
     * only the first missing ID is reported. A view that is found but has the wrong class makes
     * its cast throw ClassCastException instead.
     */
    @NonNull
    public static CVpDialogChatRoomOwnerFinishBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so after a failed lookup it names the view that
        // was missing. The throw after the nested ifs depends on this.
        int id = R.id.add_follow_count;
        TextView addFollowCount = (TextView) ViewBindings.findChildViewById(view, id);
        if (addFollowCount != null) {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(view, id);
            if (avatar != null) {
                id = R.id.comment_user_count;
                TextView commentUserCount = (TextView) ViewBindings.findChildViewById(view, id);
                if (commentUserCount != null) {
                    id = R.id.constant_first;
                    // Each lookup starts again from the root, not from a container found earlier.
                    // ViewBindings.findChildViewById searches the children of view and their
                    // descendants, not view itself. If an ID is repeated, the first match in child
                    // order wins.
                    ConstraintLayout constantFirst = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constantFirst != null) {
                        id = R.id.constant_first_child;
                        ConstraintLayout constantFirstChild = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constantFirstChild != null) {
                            id = R.id.constant_second;
                            ConstraintLayout constantSecond = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constantSecond != null) {
                                id = R.id.gift_count;
                                TextView giftCount = (TextView) ViewBindings.findChildViewById(view, id);
                                if (giftCount != null) {
                                    id = R.id.hot_challenge;
                                    TextView hotChallenge = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (hotChallenge != null) {
                                        id = R.id.layoutAnnouncement;
                                        ConstraintLayout layoutAnnouncement = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (layoutAnnouncement != null) {
                                            // The root itself needs no lookup and serves as
                                            // layoutRoot. The cast runs only after the first nine
                                            // children are found, through layoutAnnouncement. So a
                                            // root that is not a ConstraintLayout fails here with
                                            // ClassCastException, before ll_party_time is searched
                                            // for.
                                            ConstraintLayout layoutRoot = (ConstraintLayout) view;
                                            id = R.id.ll_party_time;
                                            LinearLayout llPartyTime = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (llPartyTime != null) {
                                                id = R.id.party_time;
                                                TextView partyTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (partyTime != null) {
                                                    id = R.id.party_user_count;
                                                    TextView partyUserCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (partyUserCount != null) {
                                                        id = R.id.receive_soul_power;
                                                        TextView receiveSoulPower = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (receiveSoulPower != null) {
                                                            id = R.id.tv_add_follow_count;
                                                            TextView tvAddFollowCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvAddFollowCount != null) {
                                                                id = R.id.tvAnnouncement;
                                                                TextView tvAnnouncement = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvAnnouncement != null) {
                                                                    id = R.id.tvAnnouncementTitle;
                                                                    TextView tvAnnouncementTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvAnnouncementTitle != null) {
                                                                        id = R.id.tv_back;
                                                                        ImageView tvBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvBack != null) {
                                                                            id = R.id.tv_challenge_again;
                                                                            TextView tvChallengeAgain = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvChallengeAgain != null) {
                                                                                id = R.id.tv_comment_user_count;
                                                                                TextView tvCommentUserCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvCommentUserCount != null) {
                                                                                    id = R.id.tvEditAnnouncement;
                                                                                    TextView tvEditAnnouncement = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvEditAnnouncement != null) {
                                                                                        id = R.id.tv_gift_count;
                                                                                        TextView tvGiftCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvGiftCount != null) {
                                                                                            id = R.id.tv_hot_challenge_result;
                                                                                            TextView tvHotChallengeResult = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tvHotChallengeResult != null) {
                                                                                                id = R.id.tv_name;
                                                                                                TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvName != null) {
                                                                                                    id = R.id.tv_party_time;
                                                                                                    TextView tvPartyTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvPartyTime != null) {
                                                                                                        id = R.id.tv_party_user_count;
                                                                                                        TextView tvPartyUserCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvPartyUserCount != null) {
                                                                                                            id = R.id.tv_receive_soul_power;
                                                                                                            TextView tvReceiveSoulPower = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (tvReceiveSoulPower != null) {
                                                                                                                id = R.id.tv_state;
                                                                                                                TextView tvState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (tvState != null) {
                                                                                                                    id = R.id.tv_title;
                                                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (tvTitle != null) {
                                                                                                                        // The root is passed twice, first as rootView and
                                                                                                                        // again in the layoutRoot position. The other
                                                                                                                        // arguments follow the same order as the lookups
                                                                                                                        // above.
                                                                                                                        return new CVpDialogChatRoomOwnerFinishBinding(layoutRoot, addFollowCount, avatar, commentUserCount, constantFirst, constantFirstChild, constantSecond, giftCount, hotChallenge, layoutAnnouncement, layoutRoot, llPartyTime, partyTime, partyUserCount, receiveSoulPower, tvAddFollowCount, tvAnnouncement, tvAnnouncementTitle, tvBack, tvChallengeAgain, tvCommentUserCount, tvEditAnnouncement, tvGiftCount, tvHotChallengeResult, tvName, tvPartyTime, tvPartyUserCount, tvReceiveSoulPower, tvState, tvTitle);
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
        // This line is reached only when a lookup returned null. At that point id holds that
        // view's ID. For example, if only tv_title is absent, id is R.id.tv_title and the message
        // carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching. The returned root therefore carries no layout
     * params resolved from its XML, and a container it is later added to supplies its default
     * params.
     */
    @NonNull
    public static CVpDialogChatRoomOwnerFinishBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The caller decides whether the root is attached, while bind always receives the layout's own
     * root.
     */
    @NonNull
    public static CVpDialogChatRoomOwnerFinishBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return viewGroup
        // instead of the inflated root, and bind would then search from the wrong view. viewGroup
        // is still passed so the root gets layout params generated for that parent.
        View inflate = layoutInflater.inflate(R.layout.c_vp_dialog_chat_room_owner_finish, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, because addView is called
            // on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
