/*
 * Turns the conversation menu layout into typed references to its widgets. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up 43 child widgets by ID, stopping at
 * the first one that is absent. If all are found, it passes them with the root to the private
 * constructor, which stores them in final fields. If one is absent, bind throws a
 * NullPointerException that names it. After that the object only hands the views back and keeps no
 * other state.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

/**
 * Holds one reference per ID-bearing widget of the layout, plus the root. Every instance comes
 * from bind, which checks each lookup for null before construction, so no field is null on a
 * successfully returned binding.
 */
public final class CCtActConversationMenuBinding implements ViewBinding {
    /**
     * The ScrollView that bind received and cast; it stays private and is exposed only through
     * getRoot, so callers attach or remove the whole tree through that method.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public view field below is set once from a successful lookup in bind and never
     * reassigned. The fields are final, so rebinding the same tree needs a new call to bind rather
     * than updating an existing instance.
     */
    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final ImageView imgSpeedArrow;

    @NonNull
    public final ImageView imgSpeedSwitch;

    @NonNull
    public final TextView itemBlock;

    @NonNull
    public final TextView itemFollow;

    @NonNull
    public final TextView itemReport;

    @NonNull
    public final TextView itemSoulmate;

    @NonNull
    public final ImageView ivAddGroup;

    @NonNull
    public final MateImageView ivBubbleActivity;

    @NonNull
    public final ImageView ivSetVipArrow;

    @NonNull
    public final LinearLayout llAddGroup;

    @NonNull
    public final TextView normalSetting;

    @NonNull
    public final TextView otherSetting;

    @NonNull
    public final RelativeLayout rlCareSpecial;

    @NonNull
    public final RelativeLayout rlInfoBubble;

    @NonNull
    public final RelativeLayout rlInfoCloud;

    @NonNull
    public final RelativeLayout rlJiasu;

    @NonNull
    public final RelativeLayout rlRenew;

    @NonNull
    public final RelativeLayout rlSetVip;

    @NonNull
    public final TextView searchConversationHistory;

    @NonNull
    public final TextView searchConversationMediaHistory;

    @NonNull
    public final TextView setConversationBg;

    @NonNull
    public final TextView setNickName;

    @NonNull
    public final LinearLayout setToppedChat;

    @NonNull
    public final TextView sign;

    @NonNull
    public final CommonNavigateBar titleBar;

    @NonNull
    public final LinearLayout toUserHome;

    @NonNull
    public final ImageView toppedSwitch;

    @NonNull
    public final TextView tvBackupState;

    @NonNull
    public final TextView tvBubbleState;

    @NonNull
    public final TextView tvCareSpecial;

    @NonNull
    public final TextView tvConcernState;

    @NonNull
    public final TextView tvCreateGroup;

    @NonNull
    public final TextView tvDeadline;

    @NonNull
    public final TextView tvInfoBubble;

    @NonNull
    public final TextView tvInfoCloud;

    @NonNull
    public final TextView tvJiasu;

    @NonNull
    public final TextView tvRenew;

    @NonNull
    public final TextView tvSetVip;

    @NonNull
    public final TextView tvSpeedState;

    @NonNull
    public final TextView tvSuper;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, so the null checks in bind cannot be bypassed. The argument order must match the
     * call in bind exactly, because many parameters share a type, such as TextView. Swapping two
     * of them would still compile but would connect fields to the wrong widgets.
     */
    private CCtActConversationMenuBinding(@NonNull ScrollView rootView, @NonNull RingAvatarView avatar,
                                         @NonNull FrameLayout avatarContainer, @NonNull ImageView imgSpeedArrow,
                                         @NonNull ImageView imgSpeedSwitch, @NonNull TextView itemBlock,
                                         @NonNull TextView itemFollow, @NonNull TextView itemReport,
                                         @NonNull TextView itemSoulmate, @NonNull ImageView ivAddGroup,
                                         @NonNull MateImageView ivBubbleActivity, @NonNull ImageView ivSetVipArrow,
                                         @NonNull LinearLayout llAddGroup, @NonNull TextView normalSetting,
                                         @NonNull TextView otherSetting, @NonNull RelativeLayout rlCareSpecial,
                                         @NonNull RelativeLayout rlInfoBubble, @NonNull RelativeLayout rlInfoCloud,
                                         @NonNull RelativeLayout rlJiasu, @NonNull RelativeLayout rlRenew,
                                         @NonNull RelativeLayout rlSetVip, @NonNull TextView searchConversationHistory,
                                         @NonNull TextView searchConversationMediaHistory,
                                         @NonNull TextView setConversationBg, @NonNull TextView setNickName,
                                         @NonNull LinearLayout setToppedChat, @NonNull TextView sign,
                                         @NonNull CommonNavigateBar titleBar, @NonNull LinearLayout toUserHome,
                                         @NonNull ImageView toppedSwitch, @NonNull TextView tvBackupState,
                                         @NonNull TextView tvBubbleState, @NonNull TextView tvCareSpecial,
                                         @NonNull TextView tvConcernState, @NonNull TextView tvCreateGroup,
                                         @NonNull TextView tvDeadline, @NonNull TextView tvInfoBubble,
                                         @NonNull TextView tvInfoCloud, @NonNull TextView tvJiasu,
                                         @NonNull TextView tvRenew, @NonNull TextView tvSetVip,
                                         @NonNull TextView tvSpeedState, @NonNull TextView tvSuper,
                                         @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.imgSpeedArrow = imgSpeedArrow;
        this.imgSpeedSwitch = imgSpeedSwitch;
        this.itemBlock = itemBlock;
        this.itemFollow = itemFollow;
        this.itemReport = itemReport;
        this.itemSoulmate = itemSoulmate;
        this.ivAddGroup = ivAddGroup;
        this.ivBubbleActivity = ivBubbleActivity;
        this.ivSetVipArrow = ivSetVipArrow;
        this.llAddGroup = llAddGroup;
        this.normalSetting = normalSetting;
        this.otherSetting = otherSetting;
        this.rlCareSpecial = rlCareSpecial;
        this.rlInfoBubble = rlInfoBubble;
        this.rlInfoCloud = rlInfoCloud;
        this.rlJiasu = rlJiasu;
        this.rlRenew = rlRenew;
        this.rlSetVip = rlSetVip;
        this.searchConversationHistory = searchConversationHistory;
        this.searchConversationMediaHistory = searchConversationMediaHistory;
        this.setConversationBg = setConversationBg;
        this.setNickName = setNickName;
        this.setToppedChat = setToppedChat;
        this.sign = sign;
        this.titleBar = titleBar;
        this.toUserHome = toUserHome;
        this.toppedSwitch = toppedSwitch;
        this.tvBackupState = tvBackupState;
        this.tvBubbleState = tvBubbleState;
        this.tvCareSpecial = tvCareSpecial;
        this.tvConcernState = tvConcernState;
        this.tvCreateGroup = tvCreateGroup;
        this.tvDeadline = tvDeadline;
        this.tvInfoBubble = tvInfoBubble;
        this.tvInfoCloud = tvInfoCloud;
        this.tvJiasu = tvJiasu;
        this.tvRenew = tvRenew;
        this.tvSetVip = tvSetVip;
        this.tvSpeedState = tvSpeedState;
        this.tvSuper = tvSuper;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView instance on every call; this is the view to hand to a
        // setContentView-style call or to add to a container.
        return rootView;
    }

    @NonNull
    public static CCtActConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the layout's root layout parameters are
        // resolved without a parent and the caller must place the returned root view itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because parent.addView is called on it directly.
     */
    @NonNull
    public static CCtActConversationMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment. LayoutInflater.inflate with attachment true would
        // return the parent instead of the inflated root, and bind needs the layout's own
        // ScrollView root. The parent is still passed so its layout parameters shape the root.
        View root = inflater.inflate(R.layout.c_ct_act_conversation_menu, parent, false);
        // Attaches only after inflation, which gives the same result as inflating with attachment
        // while keeping root as the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing-view failure in bind surfaces here as well, after the view may already have
        // been added to parent.
        return bind(root);
    }

    /**
     * Accepts an already inflated tree, for example from a fragment or adapter, and requires
     * rootView to be the layout's ScrollView, because the final step casts it. Lookups run in a
     * fixed order, and each one writes its ID into id before searching. If any result is null, the
     * break leaves the labeled block, and the code after it reports exactly that ID.
     */
    @NonNull
    public static CCtActConversationMenuBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds the missing view's ID.
        int id;
        // The label shares its name with the String local declared after the block. Java keeps
        // labels and variables in separate namespaces, so both names work. Control reaches the
        // code after the block only through a break, because the block otherwise ends in a return.
        missingId: {
            // Setting id before the lookup is what makes the error message accurate. If a step
            // assigned id after searching, a failure would report the previous view's ID.
            id = R.id.avatar;
            // ViewBindings.findChildViewById searches below rootView rather than matching rootView
            // itself. The result is assigned straight to the declared widget type, so a view with
            // this ID but an unrelated class fails with a ClassCastException here, not with the
            // missing-view error.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.img_speed_arrow;
            ImageView imgSpeedArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeedArrow == null) {
                break missingId;
            }

            id = R.id.img_speed_switch;
            ImageView imgSpeedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeedSwitch == null) {
                break missingId;
            }

            id = R.id.item_block;
            TextView itemBlock = ViewBindings.findChildViewById(rootView, id);
            if (itemBlock == null) {
                break missingId;
            }

            id = R.id.item_follow;
            TextView itemFollow = ViewBindings.findChildViewById(rootView, id);
            if (itemFollow == null) {
                break missingId;
            }

            id = R.id.item_report;
            TextView itemReport = ViewBindings.findChildViewById(rootView, id);
            if (itemReport == null) {
                break missingId;
            }

            id = R.id.item_soulmate;
            TextView itemSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (itemSoulmate == null) {
                break missingId;
            }

            // Some IDs use camelCase, such as ivAddGroup, llAddGroup and tvCreateGroup, while the
            // rest use snake_case. The R.id constant must be spelled exactly as it is declared in
            // the layout resource.
            id = R.id.ivAddGroup;
            ImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivAddGroup == null) {
                break missingId;
            }

            id = R.id.iv_bubble_activity;
            // MateImageView is a custom widget type, so the view with this ID in the layout must
            // be that class or a subclass for the assignment to succeed.
            MateImageView ivBubbleActivity = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleActivity == null) {
                break missingId;
            }

            id = R.id.iv_set_vip_arrow;
            ImageView ivSetVipArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSetVipArrow == null) {
                break missingId;
            }

            id = R.id.llAddGroup;
            LinearLayout llAddGroup = ViewBindings.findChildViewById(rootView, id);
            if (llAddGroup == null) {
                break missingId;
            }

            id = R.id.normal_setting;
            TextView normalSetting = ViewBindings.findChildViewById(rootView, id);
            if (normalSetting == null) {
                break missingId;
            }

            id = R.id.other_setting;
            TextView otherSetting = ViewBindings.findChildViewById(rootView, id);
            if (otherSetting == null) {
                break missingId;
            }

            id = R.id.rl_care_special;
            RelativeLayout rlCareSpecial = ViewBindings.findChildViewById(rootView, id);
            if (rlCareSpecial == null) {
                break missingId;
            }

            id = R.id.rl_info_bubble;
            RelativeLayout rlInfoBubble = ViewBindings.findChildViewById(rootView, id);
            if (rlInfoBubble == null) {
                break missingId;
            }

            id = R.id.rl_info_cloud;
            RelativeLayout rlInfoCloud = ViewBindings.findChildViewById(rootView, id);
            if (rlInfoCloud == null) {
                break missingId;
            }

            id = R.id.rl_jiasu;
            RelativeLayout rlJiasu = ViewBindings.findChildViewById(rootView, id);
            if (rlJiasu == null) {
                break missingId;
            }

            id = R.id.rl_renew;
            RelativeLayout rlRenew = ViewBindings.findChildViewById(rootView, id);
            if (rlRenew == null) {
                break missingId;
            }

            id = R.id.rl_set_vip;
            RelativeLayout rlSetVip = ViewBindings.findChildViewById(rootView, id);
            if (rlSetVip == null) {
                break missingId;
            }

            id = R.id.search_conversation_history;
            TextView searchConversationHistory = ViewBindings.findChildViewById(rootView, id);
            if (searchConversationHistory == null) {
                break missingId;
            }

            id = R.id.search_conversation_media_history;
            TextView searchConversationMediaHistory = ViewBindings.findChildViewById(rootView, id);
            if (searchConversationMediaHistory == null) {
                break missingId;
            }

            id = R.id.set_conversation_bg;
            TextView setConversationBg = ViewBindings.findChildViewById(rootView, id);
            if (setConversationBg == null) {
                break missingId;
            }

            id = R.id.set_nick_name;
            TextView setNickName = ViewBindings.findChildViewById(rootView, id);
            if (setNickName == null) {
                break missingId;
            }

            id = R.id.set_topped_chat;
            LinearLayout setToppedChat = ViewBindings.findChildViewById(rootView, id);
            if (setToppedChat == null) {
                break missingId;
            }

            id = R.id.sign;
            TextView sign = ViewBindings.findChildViewById(rootView, id);
            if (sign == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // CommonNavigateBar and RingAvatarView are library widget types; as with the other
            // lookups, the layout must declare the views with these IDs using those classes.
            CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.to_user_home;
            LinearLayout toUserHome = ViewBindings.findChildViewById(rootView, id);
            if (toUserHome == null) {
                break missingId;
            }

            id = R.id.topped_switch;
            ImageView toppedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toppedSwitch == null) {
                break missingId;
            }

            id = R.id.tv_backup_state;
            TextView tvBackupState = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupState == null) {
                break missingId;
            }

            id = R.id.tv_bubble_state;
            TextView tvBubbleState = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleState == null) {
                break missingId;
            }

            id = R.id.tv_care_special;
            TextView tvCareSpecial = ViewBindings.findChildViewById(rootView, id);
            if (tvCareSpecial == null) {
                break missingId;
            }

            id = R.id.tv_concern_state;
            TextView tvConcernState = ViewBindings.findChildViewById(rootView, id);
            if (tvConcernState == null) {
                break missingId;
            }

            id = R.id.tvCreateGroup;
            TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateGroup == null) {
                break missingId;
            }

            id = R.id.tv_deadline;
            TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
            if (tvDeadline == null) {
                break missingId;
            }

            id = R.id.tv_info_bubble;
            TextView tvInfoBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoBubble == null) {
                break missingId;
            }

            id = R.id.tv_info_cloud;
            TextView tvInfoCloud = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoCloud == null) {
                break missingId;
            }

            id = R.id.tv_jiasu;
            TextView tvJiasu = ViewBindings.findChildViewById(rootView, id);
            if (tvJiasu == null) {
                break missingId;
            }

            id = R.id.tv_renew;
            TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tv_set_vip;
            TextView tvSetVip = ViewBindings.findChildViewById(rootView, id);
            if (tvSetVip == null) {
                break missingId;
            }

            id = R.id.tv_speed_state;
            TextView tvSpeedState = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedState == null) {
                break missingId;
            }

            id = R.id.tv_super;
            TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
            if (tvSuper == null) {
                break missingId;
            }

            // This is the last of the required lookups. Only when it succeeds is every local
            // variable definitely assigned and non-null, which the constructor call below depends
            // on.
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The ScrollView cast throws a ClassCastException if bind was given a tree whose root
            // is another view type, even when all 43 children were found.
            return new CCtActConversationMenuBinding((ScrollView) rootView, avatar, avatarContainer,
                    imgSpeedArrow, imgSpeedSwitch, itemBlock, itemFollow, itemReport, itemSoulmate,
                    ivAddGroup, ivBubbleActivity, ivSetVipArrow, llAddGroup, normalSetting,
                    otherSetting, rlCareSpecial, rlInfoBubble, rlInfoCloud, rlJiasu, rlRenew,
                    rlSetVip, searchConversationHistory, searchConversationMediaHistory,
                    setConversationBg, setNickName, setToppedChat, sign, titleBar, toUserHome,
                    toppedSwitch, tvBackupState, tvBubbleState, tvCareSpecial, tvConcernState,
                    tvCreateGroup, tvDeadline, tvInfoBubble, tvInfoCloud, tvJiasu, tvRenew, tvSetVip,
                    tvSpeedState, tvSuper, tvTip);
        }
        // Reached only through a break, with id still holding the ID that failed. For example, if
        // both avatar and tv_tip are absent, the first check breaks at once. id stays R.id.avatar,
        // so only avatar is reported, as a full resource name of the form package:id/avatar.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with a descriptive message is thrown instead of returning null.
        // Callers therefore get either a fully populated binding or an exception, never a partial
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
