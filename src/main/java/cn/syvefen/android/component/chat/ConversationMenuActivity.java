/*
 * Drives the chat-settings screen for a one-to-one conversation and returns what the user changed
 * to the screen that opened it. bindEvent reads the partner from the intent extras, sets the
 * initial labels and wires every entry's click handler. Server work is handed to
 * ConversationMenuPresenter, which answers through the IConversationMenuView callbacks
 * (setSettingState, setSpeedState, setSpeedInfo, setVipInfo, setBubbleInfo, showSpeedDialog) and
 * these store the results in fields. Event-bus subscribers update the remark, the soulmate label
 * and the settings, or close the screen. Every exit goes through finish, which attaches the pinned
 * state and any chosen chat background as an OK result.
 */
package cn.syvefen.android.component.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.list.ConversationMenuPresenter;
import app.chat3.LabelBean;
import app.chat3.StringFlagsBean;
import app.concern.SuperStarRequests;
import app.config2.AppConfig2;
import app.emoji.AnonymousAvatarHelper;
import event.FinishEvent;
import app.eventbus.EventBusHelper;
import app.group.api.GroupChatApiService;
import app.model3.CameraMessage;
import model3.SettingRefreshEvent;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import app.recharge.PayApiRequests;
import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.mate.android.config.SConfiger;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.utils.BackupUserHelper;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.chat.view.IConversationMenuView;
import cn.syvefen.android.component.group.bean.CommonResult;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.component.tracks.ChatTracks;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import group.create.callback.GroupCreateCallback;

import web.UrlBuilder;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils2;
import app.util2.KeyboardUtils2;
import app.util2.TimeFormatter;
import app.util2.ToastUtils;

/**
 * Carries the event-bus registration annotation. It takes CameraMessage events through handleEvent
 * and exposes a page id and parameters for analytics through id() and params().
 */
@RegisterEventBus
public class ConversationMenuActivity extends BaseActivity<ConversationMenuPresenter> implements IConversationMenuView, EventHandler<CameraMessage>, IPageParams {
    private static final String TAG = "ConversationMenuActivity";
    TextView followButton;
    TextView blockButton;
    CommonNavigateBar titleBar;
    TextView soulmateButton;
    RingAvatarView avatarView;
    TextView signText;
    ImageView toppedSwitch;
    TextView speedStateText;
    ImageView speedArrow;
    ImageView speedSwitch;
    TextView backupStateText;
    TextView bubbleStateText;
    MateImageView bubbleImage;
    TextView vipText;

    LinearLayout addGroupLayout;
    /**
     * Starts from the intent extras in bindEvent, then follows the presenter through updateBlock.
     * Its current value is passed to the presenter on each block click.
     */
    private boolean isBlocked;
    /**
     * Set only by updateFollow. Its current value goes to the presenter on each follow click.
     */
    private boolean isFollowed;
    private boolean canInvite;
    /**
     * Selects whether the soulmate entry invites or removes. Set to true by the matching
     * CameraMessage with action 904 and to false by cancelSoulmateSuccess.
     */
    private boolean isSoulmate;

    /**
     * Holds the request code of the activity result that delivered a background image, and is
     * returned to the caller as the "chatBgType" extra.
     */
    private int chatBgType;
    /**
     * Path of the first picked media item from a background pick. It stays null if the pick
     * returned no items.
     */
    private String imagePath;
    private String userIdEcpt;
    /**
     * Turns true once a background result arrives, so the caller knows to apply imagePath and
     * chatBgType.
     */
    private boolean shareBg;
    /**
     * Tells the caller that the pin switch was toggled at least once, even if it ends in its
     * starting position.
     */
    private boolean hasClickTopped;
    private Conversation conversation;
    /**
     * Comes from the "hasConcernSpecial" extra of request 0. setSettingState reads it to force the
     * pinned state when special concern is on.
     */
    private boolean hasConcernSpecial;
    private ImUserBean targetUser;
    /**
     * Coin price of the speed-up, delivered by setSpeedInfo. It is compared with the coin balance
     * in the buy dialog and shown in its title.
     */
    private int speedPrice;
    /**
     * These three final fields are initialised with string literals, so Java treats them as
     * constant variables and allows them as case labels in setupSpeedDialog. They also name the
     * state strings the presenter passes to showSpeedDialog.
     */
    public final String noVipState = "NO_VIP";
    public final String vipNoSpeedState = "VIP_NO_SPEED";
    public final String vipHasSpeedState = "VIP_HAS_SPEED";
    private boolean isVip = false;
    private boolean isTopped;
    /**
     * Both are filled from SpeedState each time setSpeedState runs.
     */
    private Double singleSpeed, doubleSpeed;
    /**
     * Count from the last SettingState. It stays 0 until the first settings load and picks the
     * backup dialog in showVipBackupDialog.
     */
    private int chatHisSettingCount;
    /**
     * Starts empty so that onBubbleClick falls back to the bubble H5 page until setBubbleInfo
     * supplies a route.
     */
    private String bubbleUrl = "";


    /**
     * Wires the speed dialog's views for one of the three state strings. The close button is wired
     * after the switch, so it works for every state, including a string that matches no case.
     */
    private void setupSpeedDialog(String type, Dialog dialog) {
        switch (type){
            case noVipState:
                ((TextView)dialog.findViewById(R.id.tv_no_content)).setText(R.string.c_ct_super_privilege_right_introduce);
                ((TextView)dialog.findViewById(R.id.tv_goIntroduce)).setText("立即加速");
                ((TextView)dialog.findViewById(R.id.tv_vip_title)).setText("Soulmate加速");
                // Reports the source code "soulmate" and records the click before closing the
                // dialog. Nothing else is opened from this handler.
                dialog.findViewById(R.id.fl_goIntroduce).setOnClickListener(v -> {
                    ConcernAlertUtils.reportSourceCode("soulmate");
                    PlatformTrackRecorder.recordClick("ChatSetup_SpeedupNow");

                    dialog.dismiss();
                });
                break;
            case vipNoSpeedState:
                ((TextView)dialog.findViewById(R.id.tv_title)).setText(getString(R.string.c_ct_super_buy_jiasu,speedPrice+""));
                ((TextView)dialog.findViewById(R.id.tv_intro)).setText(getString(R.string.c_ct_super_buy_privilege_introduce));
                // The dialog is dismissed before the balance request, so the request's outcome
                // never refers back to it.
                dialog.findViewById(R.id.fl_buy).setOnClickListener(v -> {
                    dialog.dismiss();
                    PayApiRequests.soulCoin2(new SimpleHttpCallback<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            // An exact balance counts as enough. For example, with speedPrice 30 a
                            // balance of 29 opens the recharge page, while 30 goes straight to
                            // loading the speed category.
                            if (integer < speedPrice) {
                                Map<String, String> params = new HashMap<>(10);
                                params.put("sourceCode", "9801");
                                params.put("paymentMode", String.valueOf(UserSession.getAppType()));
                                // Opens the recharge H5 page built from the recharge URL plus
                                // sourceCode and paymentMode query values, with sharing off and
                                // payStatus 5.
                                SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.buildUrl(Const.H5URL.recharge, params)).withBoolean("isShare", false).withInt("payStatus",5).navigate();
                            } else {
                                // The purchase continues only when a partner was passed in.
                                // Otherwise a sufficient balance does nothing.
                                if (targetUser != null) {
                                    presenter.loadSpeedCategory(targetUser);
                                    SuperStarEventUtilsV2.logChatSetupSoulCoinAccelerate(targetUser.userIdEcpt);
                                }
                            }
                        }
                    });
                });
                break;
            case vipHasSpeedState:
                ((TextView)dialog.findViewById(R.id.tv_title)).setText(getString(R.string.c_ct_super_confirm_privilege_introduce));
                // Here the user already holds the speed right, so confirming loads the speed
                // category directly without checking the balance.
                dialog.findViewById(R.id.fl_confirm_speed).setOnClickListener(v -> {
                    if (targetUser != null) {
                        presenter.loadSpeedCategory(targetUser);
                        SuperStarEventUtilsV2.logChatSetupConfirmSoulCoin(targetUser.userIdEcpt);
                    }
                    dialog.dismiss();
                });
                break;
        }
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_ct_act_conversation_menu);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Does all the screen setup: view lookup, intent extras, visibility rules, click wiring and
     * the first presenter loads. The later steps use the fields that the earlier steps set.
     */
    @Override
    protected void bindEvent() {
        followButton = (TextView) findViewById(R.id.item_follow);
        blockButton = (TextView) findViewById(R.id.item_block);
        titleBar = (CommonNavigateBar) findViewById(R.id.title_bar);
        soulmateButton = (TextView) findViewById(R.id.item_soulmate);
        avatarView = (RingAvatarView) findViewById(R.id.avatar);
        signText = (TextView) findViewById(R.id.sign);
        toppedSwitch = (ImageView) findViewById(R.id.topped_switch);
        speedStateText = (TextView)findViewById(R.id.tv_speed_state);
        speedSwitch = (ImageView)findViewById(R.id.img_speed_switch);
        speedArrow = (ImageView)findViewById(R.id.img_speed_arrow);
        backupStateText = (TextView)findViewById(R.id.tv_backup_state);
        bubbleStateText = (TextView)findViewById(R.id.tv_bubble_state);
        bubbleImage = (MateImageView)findViewById(R.id.iv_bubble_activity);
        vipText = (TextView)findViewById(R.id.tv_set_vip);
        addGroupLayout = (LinearLayout) findViewById(R.id.llAddGroup);
        // Refreshes the VIP rights and the concern list in the background before any entry can be
        // clicked.
        VipRightHelper.refreshRight();
        ConcernAlertUtils.loadConcernList();
        if (UserSession.getCachedUserId() != null) {
            vh.setText(R.id.tv_deadline, getString(R.string.c_ct_vip_deadline_alert, UserSession.getCachedUserId().toString()));
        }
        // Every extra has a default except the partner id and the "toUser" bean. An empty id
        // closes the screen a few lines below.
        userIdEcpt = getIntent().getStringExtra("userIdEcpt");
        isBlocked = getIntent().getBooleanExtra("blocked", false);
        // The default here is the field's own value, which is still false at this point.
        isFollowed = getIntent().getBooleanExtra("followed", isFollowed);
        canInvite = getIntent().getBooleanExtra("canInvite", false);
        isSoulmate = getIntent().getBooleanExtra("isSoulmate", false);
        targetUser = (ImUserBean) getIntent().getSerializableExtra("toUser");
        // The conversation is looked up by the decrypted partner id. Pinning and message-date
        // correction do nothing when no conversation exists.
        conversation = IMManager.getInstance().getChatManager().getConversationByTo(UserSession.decryptUserId(userIdEcpt));
        if (StringUtils.isEmpty(userIdEcpt)) {
            // finish is overridden, so even this early exit returns an OK result with the default
            // extras.
            finish();
            return;
        }
        // Group creation shows only when the test flag is on, teen mode is off and GroupUtil
        // reports the account as registered long enough for the argument 7. The limit-type check
        // at the end of bindEvent can hide it again.
        if (LoginABTestUtils.enabled) {
            FuncSetting n = AppConfig2.funcSetting;
            if (n != null && n.isTeenageMode) {
                addGroupLayout.setVisibility(View.GONE);
            } else if (GroupUtil.INSTANCE.isRegisteredLongEnough(7)) {
                addGroupLayout.setVisibility(View.VISIBLE);
            } else {
                addGroupLayout.setVisibility(View.GONE);
            }
        } else {
            addGroupLayout.setVisibility(View.GONE);
        }
        // An inviter who may not invite and is not yet a soulmate gets a disabled entry, a tip
        // text and the alternate colour. For any other combination the tip is empty.
        vh.getView(R.id.item_soulmate).setEnabled(canInvite);
        vh.setText(R.id.item_soulmate, isSoulmate ? getString(R.string.c_ct_square_desoulmate) : getString(R.string.c_ct_square_soulmate));
        vh.setText(R.id.tv_tip, !isSoulmate && !canInvite ? getResources().getString(R.string.c_ct_build_soulmate_tip) : "");
        vh.setTextColorRes(R.id.item_soulmate, !isSoulmate && !canInvite ? R.color.color_010 : R.color.color_03);
        // Initial pin state comes from the saved list in MessagePrefs, not from the conversation
        // object.
        isTopped = isTopped();
        ((ImageView) vh.getView(R.id.topped_switch)).setImageResource(isTopped ? R.drawable.icon_tuisong_green : R.drawable.icon_tuisong_white);
        // The back button goes through finish so the result extras are always set.
        titleBar.addLeftBackButton().setOnClickListener(v -> {
            finish();
        });
        $clicks(R.id.set_conversation_bg, o -> {
            presenter.showBackgroundMenu(userIdEcpt);
            SuperStarEventUtilsV2.logChatSetupBackground();
        });

        $clicks(R.id.search_conversation_history, o -> {
            SearchConversationHistoryActivity.start(this, Long.parseLong(UserSession.decryptUserId(userIdEcpt)));
            SuperStarEventUtilsV2.logChatSetupSearchRecord();
        });

        // In chat kind 2 this entry, like block, the home page, the remark and the care-special
        // entry, ignores clicks.
        $clicks(R.id.item_follow, o -> {
            if(ChatSession.Companion.getInstance().getChatKind() == 2) return;
            // Whether to confirm is decided by the button's current text, which updateFollow keeps
            // in step with isFollowed. Only unfollowing asks for confirmation.
            if (getString(R.string.c_ct_square_cancel_follow).equals(followButton.getText().toString())) {
                DialogUtils.showConfirmDialog(this, "确认不再关注？", "取消", "确认", "", new DialogUtils.OnBtnClick() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void sure() {
                        // The bean's followed flag is cleared locally before the presenter is
                        // asked to update the follow state.
                        targetUser.followed = false;
                        presenter.updateFollowState(userIdEcpt, isFollowed, targetUser.follow);
                    }
                });
            } else {
                presenter.updateFollowState(userIdEcpt, isFollowed, targetUser.follow);
            }
            SuperStarEventUtilsV2.logChatSetupFollow();
        });

        $clicks(R.id.item_block, o -> {
            if(ChatSession.Companion.getInstance().getChatKind() == 2) return;
            // Unblocking goes straight to the presenter without a dialog or a log entry. Only the
            // blocking path asks for confirmation and reaches the log call below.
            if (isBlocked) {
                presenter.updateBlockState(userIdEcpt, isBlocked);
                return;
            }
            DialogUtils.showConfirmDialog(this, getString(R.string.c_ct_square_defriend_confirm), "", new DialogUtils.OnBtnClick() {
                @Override
                public void cancel() {
                }

                @Override
                public void sure() {
                    presenter.updateBlockState(userIdEcpt, isBlocked);
                }
            });
            SuperStarEventUtilsV2.logChatSetupBlock();
        });
        $clicks(R.id.item_report, o -> {
            SuperStarEventUtilsV2.logChatSetupReport();
            // The report page gets the partner id, the type "chat" and empty content as query
            // values.
            Map<String, String> params = new HashMap<>(3);
            params.put("targetUserIdEcpt", userIdEcpt);
            params.put("type", "chat");
            params.put("content", "");
            SoulRouter
                    .instance()
                    .build("/H5/H5Activity")
                    .withString("url", UrlBuilder.buildUrl(Const.H5URL.report, params))
                    .withBoolean("isShare", false)
                    .navigate();
        });
        // The same entry invites or removes depending on isSoulmate. The label changes only when
        // the presenter or an event calls back.
        $clicks(R.id.item_soulmate, o -> {
            SuperStarEventUtilsV2.logChatSetupBuildSoulmate();
            if (!isSoulmate) {
                presenter.sendRingmateInvite(userIdEcpt);
            } else {
                presenter.removeSoulmate(userIdEcpt);
            }
        });

        $clicks(R.id.search_conversation_media_history, o -> {
            ActivityUtils.jump(MediaHistoryActivity.class, (Intent intent) -> {
                intent.putExtra("toUserId", UserSession.decryptUserId(userIdEcpt));
            });
            SuperStarEventUtilsV2.logChatSetupImage();
        });
        // Toggling only flips the local flag and icon and posts LabelBean and StringFlagsBean
        // events for other subscribers. The caller also receives isTopped and hasClickTopped when
        // the screen finishes.
        $clicks(R.id.set_topped_chat, o -> {
            if (conversation == null) return;
            SuperStarEventUtilsV2.logChatSetupStickDialog();
            hasClickTopped = true;
            isTopped = !isTopped;
            toppedSwitch.setImageResource(isTopped ? R.drawable.icon_tuisong_green : R.drawable.icon_tuisong_white);
            EventBusHelper.post(new LabelBean(userIdEcpt));
            EventBusHelper.post(new StringFlagsBean(userIdEcpt,isTopped,true));

        });

        $clicks(R.id.to_user_home, o -> {
            if(ChatSession.Companion.getInstance().getChatKind() == 2) return;
            SoulRouter.instance().route("/account/userHomepage").withString("KEY_USER_ID_ECPT", userIdEcpt).withString("KEY_SOURCE", "").navigate();
            SuperStarEventUtilsV2.logChatSetupAvatar();
        });

        // Opens the remark editor for a result with request code 104. The new alias arrives
        // through handleRemark, where the event object carries the updated user.
        $clicks(R.id.set_nick_name,o -> {
            if(ChatSession.Companion.getInstance().getChatKind() == 2) return;
            SoulRouter
                    .instance()
                    .build("/im/RemarkActivity")
                    .withString("userIdEcpt", targetUser.userIdEcpt)
                    .withString("c_ct_remark", targetUser.alias)
                    .navigateForResult(104,this);
            SuperStarEventUtilsV2.logChatSetupRemark();
        });

        $clicks(R.id.rl_renew,o->{
            VipRightHelper.openH5Page("sourceCode","080001");
        });
        // Both speed loads need the partner, so without one the speed labels keep their layout
        // defaults.
        if(targetUser != null) {
            presenter.loadSpeedState(targetUser, false, false);
            presenter.loadSpeedInfo();
        }

        // Fills the initial follow, block and alias texts from the extras. This must run after the
        // views are found above.
        updateFollow(isFollowed);
        updateBlock(isBlocked);
        updateAliasText();
        // Kind 2 shows the partner's avatar under a translucent white mask through the
        // anonymous-avatar helper. Other kinds load the normal avatar without the mask.
        if(ChatSession.Companion.getInstance().getChatKind() == 2) {
            avatarView.setMaskColor(0x99FFFFFF);
            avatarView.showMask(true);
            AnonymousAvatarHelper.INSTANCE.applyAnonymousAvatar(targetUser.avatarName,targetUser.avatarColor,avatarView);
        } else {
            avatarView.showMask(false);
            HeadHelper.loadAvatar(targetUser.avatarName,targetUser.avatarColor,avatarView);
        }
        // Only the speed switch stays visible; the arrow and state text are hidden here.
        speedSwitch.setVisibility(View.VISIBLE);
        speedArrow.setVisibility(View.GONE);
        speedStateText.setVisibility(View.GONE);
        $clicks(R.id.img_speed_switch,o -> {
            SuperStarEventUtilsV2.logChatSetupSoulmateAccelerate(targetUser.userIdEcpt);
            if(targetUser!=null){
                presenter.checkSpeedUp(targetUser,true);
            }
        });

        bindClickListeners();
        // Limit types are stored per user under the encrypted id plus "_user_limit_type", with
        // NORMAL as the default. If either the current user or the partner is not NORMAL, group
        // creation is hidden, whatever the earlier visibility rule decided.
        int selfLimitType = ChatMKVUtil.getInt(UserSession.getCurrentUserIdEcpt() + "_user_limit_type", LimitCheckModel.getNORMAL());
        int userLimitType = ChatMKVUtil.getInt(userIdEcpt + "_user_limit_type", LimitCheckModel.getNORMAL());
        if(selfLimitType != LimitCheckModel.getNORMAL() || userLimitType != LimitCheckModel.getNORMAL()) {addGroupLayout.setVisibility(View.GONE);}
   }


    @Override
    public void updateBlock(boolean isBlocked) {
        this.isBlocked = isBlocked;
        blockButton.setText(isBlocked ? getString(R.string.c_ct_square_cancel_defriend) : getString(R.string.c_ct_square_defriend));
    }

    /**
     * Three labels are possible: "cancel follow" when followed, otherwise "follow back" when the
     * partner's follow flag is set, otherwise plain "follow".
     */
    @Override
    public void updateFollow(boolean isFollowed) {
        this.isFollowed = isFollowed;
        String text = isFollowed ? getString(R.string.c_ct_square_cancel_follow) : getString(targetUser.follow ? R.string.follow_back : R.string.follow_msg) ;
        followButton.setText(text);
    }

    /**
     * After removal the entry becomes an enabled invite button again, because canInvite is set to
     * true.
     */
    @Override
    public void cancelSoulmateSuccess() {
        isSoulmate = false;
        canInvite = true;
        soulmateButton.setText(getString(R.string.c_ct_square_soulmate));
        soulmateButton.setEnabled(true);
    }


    /**
     * 是否已经置顶
     */
    private boolean isTopped() {
        // Pinned means the partner's encrypted id is in the saved list. An empty list is treated
        // as not pinned.
        List<String> list = MessagePrefs.getSavedList();
        return !CollectionUtils2.isEmpty(list) && list.contains(userIdEcpt);
    }

    /**
     * These extras are what the calling screen reads back. imagePath is null and chatBgType is 0
     * unless a background result arrived.
     */
    private void putResultExtras(Intent intent) {
        intent.putExtra("hasClickTopped", hasClickTopped);
        intent.putExtra("shareBg", shareBg);
        intent.putExtra("isTopped", isTopped);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("chatBgType", chatBgType);
    }

    @Override
    public void finish() {
        // Sets RESULT_OK with the extras before finishing, so every route out of the screen
        // delivers the current state.
        ActivityUtils.setResultWithData(this, RESULT_OK, this::putResultExtras);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Ignores cancelled results and results without data. Request 0 is the care-special page
     * opened by onCareSpecialClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        if (requestCode == 0) {
            hasConcernSpecial = data.getBooleanExtra("hasConcernSpecial", false);
        } else {
            // Any other request code is treated as a background pick. Its code becomes chatBgType,
            // and only the first picked item is kept.
            ArrayList<String> pickedMedia = data.getStringArrayListExtra("picker_result");
            if (pickedMedia != null && pickedMedia.size() > 0) {
                this.imagePath = pickedMedia.get(0);
            }
            // shareBg is set even when the picked list is empty, and the screen then closes right
            // away to hand the choice back.
            shareBg = true;
            chatBgType = requestCode;
            finish();
        }
    }


    @Override
    protected ConversationMenuPresenter createPresenter() {
        return new ConversationMenuPresenter(this);
    }

    @Subscribe
    public void handleFinishEvent(FinishEvent event) {
        finish();
    }

    /**
     * Receives every CameraMessage, as handleEvent does. Action 1001 only shows the
     * recharge-success toast, and any other action is taken as a remark update whose obj is an
     * ImUserBean.
     */
    @Subscribe
    public void handleRemark(CameraMessage event) {
        if(event == null) return;
        if(event.action == 1001) {ToastUtils.showText(getString(R.string.c_ct_recharge_success)); return;}
        ImUserBean user = (ImUserBean) event.obj;
        // Only an update for this partner is applied. An empty new alias falls back to the
        // signature through updateAliasText.
        if (user.userIdEcpt.equals(userIdEcpt)) {
            targetUser.alias = user.alias;
            if (!StringUtils.isEmpty(user.alias)) {
                Logger.debug("handleEvent() called with: alias = [" + user.alias + "]");
                signText.setText(user.alias);
            } else {
                updateAliasText();
            }
        }
    }

    /**
     * Shows the remark when one is set, and the partner's signature otherwise.
     */
    private void updateAliasText() {
        if (!StringUtils.isEmpty(targetUser.alias)) {
            signText.setText(targetUser.alias);
        } else {
            signText.setText(targetUser.signature);
        }
    }

    /**
     * Handles the group-creation entry. It returns a Kotlin Unit, and null is returned because the
     * click-listener lambda needs a value.
     */
    private Unit onBubbleLayoutClick(LinearLayout llAddGroup) {
        if(ChatSession.Companion.getInstance().getChatKind() == 2) return null;
        ChatTracks.trackCreateChatGroupClick(this);
        checkGroupPermission();

        return null;
    }

    private void checkGroupPermission() {
        // Asks the server whether a group can be created with this partner. A true result goes on
        // to loadGroupConfigLimit; otherwise the server's error or description is shown as a toast
        // when it is non-empty.
        GroupChatApiService.privateChatCheck(userIdEcpt, new SimpleHttpCallback<CommonResult>() {
            @Override
            public void onError(int code, String error) {
                if(!TextUtils.isEmpty(error)) ToastUtils.showText(error);
            }

            @Override
            public void onNext(CommonResult result) {
                if (result == null) return;
                if(result.getData()) {
                    loadGroupConfigLimit();
                } else {
                    if (!TextUtils.isEmpty(result.getDesc()))
                        ToastUtils.showText(result.getDesc());
                }
            }
        });
    }

    private void putChatUserExtra(Intent putExtra) {
        putExtra.putExtra("TO_CHAT_USER", targetUser);
    }

    private void setupBackupManagerDialog(Dialog dialog) {
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.fl_manager).setOnClickListener(v -> {
            ActivityUtils.jump(BackupManagerActivity.class, (Intent it) -> {
                putChatUserExtra(it);
            });
            dialog.dismiss();
        });
    }

    /**
     * Logs the super-member popup with "0" as soon as the backup dialog is set up. The speed
     * dialog logs the same popup with "1".
     */
    private void setupNoVipDialog(Dialog dialog) {
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        SuperStarEventUtilsV2.logChatSetupSuperMemberPopup(targetUser.userIdEcpt,"0");
        dialog.findViewById(R.id.fl_goIntroduce).setOnClickListener(v -> {
            ConcernAlertUtils.reportSourceCode("backup");
            SuperStarEventUtilsV2.logChatSetupSeeSuperMember(targetUser.userIdEcpt,"0");

            dialog.dismiss();
        });
    }

    /**
     * Already-VIP users stay on this screen. Others go to the subscribe page with sourceCode
     * 130003.
     */
    private void onVipClick(Object o) throws Exception {
        if(isVip) return;
        Map<String, String> params = new HashMap<>();
        params.put("sourceCode", "130003");
        SoulRouter.instance().route("/H5/H5Activity")
                .withString("url", UrlBuilder.buildUrl(Const.appBaseUrl + "account/#/vip/subscribe?viewport=cover&scene=profile&pageAlpha=0&invisibleLoad=1"
                        , params))
                .withBoolean("isShare", false).navigate();
    }

    private void loadGroupConfigLimit() {
        // A null limit model ends the flow without any message.
        GroupUtil.INSTANCE.requestCloseGroupInfo(true, new GroupCreateCallback() {
            @Override
            public void getGroupConfigLimitEnd(@Nullable GroupConfigLimitModel configLimitModel) {
                if(configLimitModel != null) {
                    getGroupConfigLimitSuccess(configLimitModel);
                }
            }
        });
    }

    public void getGroupConfigLimitSuccess(GroupConfigLimitModel configLimitModel) {
        if(targetUser != null) GroupUtil.INSTANCE.openCreateGroupWithUsers(configLimitModel,targetUser);
    }

    private void putChatUserExtraForBackup(Intent putExtra) {
        putExtra.putExtra("TO_CHAT_USER", targetUser);
    }

    private void onCloudBackupClick(Object o) throws Exception {
        SuperStarEventUtilsV2.logChatSetupMessageCloudSync();
        // A non-empty backup label other than "go open" means backup is already on, so the backup
        // page opens directly. Otherwise the rights check picks which dialog to show.
        if (!TextUtils.isEmpty(backupStateText.getText().toString()) && !backupStateText.getText().toString().equals(getString(R.string.c_ct_go_open))) {
            ActivityUtils.jump(ConversationBackupActivity.class, (Intent intent) -> {
                putChatUserExtraForBackup(intent);
            });
        } else {
            SuperStarRequests.getRightInfo(new SimpleHttpCallback<RightInfo>() {
                @Override
                public void onNext(RightInfo info) {
                    // Either a super VIP or a fly package counts as holding the backup right.
                    if (info.isSuperVIP() || info.isHasFlyPackage()) {
                        showVipBackupDialog();
                    } else {
                        showNoVipBackupDialog();
                    }
                }
            });
        }
    }


    private void showNoVipBackupDialog() {
        showGuideDialog(R.layout.c_ct_dialog_no_vip_backup, this::setupNoVipDialog);
    }

    /**
     * Sets up the password dialog that turns backup on. A correct password registers the partner
     * as a backup user and then opens the backup page. Every button hides the soft keyboard first.
     */
    private void setupBackupInputDialog(Dialog dialog) {
        EditText input = dialog.findViewById(R.id.et_pass);
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> {
            dialog.dismiss();
            cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setSoftInputVisible(this, false);
        });
        dialog.findViewById(R.id.ll_forget).setOnClickListener(v -> {
            dialog.dismiss();
            cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setSoftInputVisible(this, false);
            BackupUserHelper.sendResetPasswordCode(this);
        });
        dialog.findViewById(R.id.fl_open_backup).setOnClickListener(v -> {
            cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setSoftInputVisible(this, false);
            // Empty input leaves the dialog open and does nothing else.
            if (!TextUtils.isEmpty(input.getText().toString())) {
                BackupUserHelper.checkBackupUser(input.getText().toString(), new CallBackObject() {
                    @Override
                    public <T> void callSuc(T data) {
                        BackupUserHelper.setBackupUser(targetUser.userIdEcpt, new CallBackObject() {
                            @Override
                            public <T> void callSuc(T data) {
                                //跳转云备份设置页
                                ActivityUtils.jump(ConversationBackupActivity.class, (Intent it) -> {
                                    it.putExtra("TO_CHAT_USER", targetUser);
                                });
                            }

                            @Override
                            public <T> void callFailure(T data) {
                            }
                        });
                    }

                    @Override
                    public <T> void callFailure(T data) {
                        dialog.dismiss();
                    }
                });
                // The dialog closes as soon as the check starts, so the success path works without
                // it and the failure callback's dismiss has nothing left to close.
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows a transparent-background guide dialog for the layout. The callback receives the dialog
     * so it can wire its views.
     */
    private void showGuideDialog(int layoutId, OnDialogViewClick onDialogViewClick) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, layoutId);
        dialog.setBgTransparent();
        dialog.setConfig(onDialogViewClick, true);
        dialog.show();
    }

    private void showVipBackupDialog() {
        // At 10 or more backup settings the manager dialog appears instead of the opening alert.
        // For example, a count of 10 shows the manager and a count of 9 shows the alert.
        if (chatHisSettingCount >= 10) {
            showGuideDialog(R.layout.c_ct_dialog_vip_backup_manager, this::setupBackupManagerDialog);
        } else {
            showGuideDialog(R.layout.c_ct_dialog_vip_backup_alert, this::setupBackupAlertDialog);
        }
    }

    private void setupBackupAlertDialog(Dialog dialog) {
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.fl_confirm).setOnClickListener(v -> onConfirmBackupClick(dialog, v));
    }

    @Override
    @Subscribe
    public void handleEvent(CameraMessage camera) {
        // Only action 904 for this partner's encrypted id marks the soulmate as done. The label is
        // updated on the UI thread because an event-bus subscriber without a thread mode runs on
        // the posting thread.
        if(camera.action == 904) {
            if(userIdEcpt != null && userIdEcpt.equals(camera.str)) {
                isSoulmate = true;
                runOnUiThread(() -> showSoulmateDone());
            }
        }
    }

    private void showSoulmateDone() {
        soulmateButton.setText(getString(R.string.c_ct_square_desoulmate));
    }

    /**
     * Any settings-refresh event reloads the settings labels for the current partner.
     */
    @Subscribe
    public void handleEvent(SettingRefreshEvent update) {
        if(targetUser != null) {
            presenter.loadSettingState(targetUser.userIdEcpt);
        }
    }

    /**
     * Confirming the backup alert opens the password dialog, then closes the alert.
     */
    private void onConfirmBackupClick(Dialog dialog, View v) {
        showGuideDialog(R.layout.c_ct_dialog_vip_backup_open_input, this::setupBackupInputDialog);
        dialog.dismiss();
    }

    private void onBubbleClick(Object o) throws Exception {
        PlatformTrackRecorder.recordClick("ChatSetup_Bubble");
        // A route supplied by setBubbleInfo takes precedence. Without one, the generic bubble H5
        // page opens.
        if (!TextUtils.isEmpty(bubbleUrl)) {
            SoulRouter.instance().route(bubbleUrl).navigate();
        } else {
            SoulRouter.instance().build("/H5/H5Activity")
                    .withString("url", UrlBuilder.buildUrl(Const.H5URL.bubble, null))
                    .withBoolean("isShare", false)
                    .navigate();
        }
    }

    private void onCareSpecialClick(Object o) throws Exception {
        if(ChatSession.Companion.getInstance().getChatKind() == 2) return;
        SuperStarEventUtilsV2.logChatSetupFavorite();
        // Opens the care-special page with request code 0, so its "hasConcernSpecial" result is
        // caught by the first branch of onActivityResult.
        ActivityUtils.jumpForResult(this,ConcernSpecialActivity.class, 0, (Intent intent) -> {
            putToUserExtra(intent);
        });
    }

    private void putToUserExtra(Intent putExtra) {
        putExtra.putExtra("TO_USER", targetUser.userIdEcpt);

    }


    /**
     * The bubble label depends only on whether ChatMsgHelper holds bubble text. setBubbleInfo may
     * still hide this label in favour of the image.
     */
    private void updateSettingLabel() {
        if (!TextUtils.isEmpty(ChatMsgHelper.getInstance().getBubbleText())) {
            bubbleStateText.setText(R.string.c_ct_has_setting);
        } else {
            bubbleStateText.setText(R.string.c_ct_go_setting);
        }
    }

    /**
     * Besides wiring these entries, this also starts the message-date correction for the
     * conversation.
     */
    private void bindClickListeners(){
        $clicks(R.id.rl_care_special,o -> onCareSpecialClick(o));
        $clicks(R.id.rl_info_cloud,o -> onCloudBackupClick(o));
        $clicks(R.id.rl_info_bubble,o -> onBubbleClick(o));
        ViewExtKt.setOnSingleClickListener(addGroupLayout, llAddGroup -> {
            return onBubbleLayoutClick(llAddGroup);
        });
        $clicks(R.id.rl_set_vip,o -> onVipClick(o));
        applyCorrectMsgPageSize();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These loads run on every resume, so the labels reflect changes made on child screens
        // such as care-special, backup or bubble settings.
        updateSettingLabel();
        if (targetUser != null) presenter.loadSettingState(targetUser.userIdEcpt);
        presenter.loadVipStatus();
        presenter.loadBubbleEntrance();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public void setSettingState(SettingState settings) {
        // A null settings object leaves all labels as they were.
        if (settings == null) return;
        vh.setText(R.id.tv_concern_state, settings.isSpConcern() ? getString(R.string.c_ct_has_open) : getString(R.string.c_ct_go_open));
        vh.setText(R.id.tv_backup_state, settings.isChatHisSetting() ? getString(R.string.c_ct_has_open) : getString(R.string.c_ct_go_open));
        // With backup on and super-VIP status, the backup label shows the deadline string instead
        // of "opened". That string also sets what onCloudBackupClick treats as "already on".
        if (settings.isChatHisSetting() && (UserSession.isSuperVip()) && UserSession.getCachedUserId() != null) {
            vh.setText(R.id.tv_backup_state, getResources().getString(R.string.c_ct_info_deadline, UserSession.getCachedUserId().toString()));
        }
        chatHisSettingCount = settings.getChatHisSettingCount();
        // After returning from care-special with it enabled, the pin icon and isTopped are forced
        // on without posting the pin events. The caller still receives the new isTopped on finish.
        if (hasConcernSpecial) {
            if (settings.isSpConcern()) {
                isTopped = true;
                toppedSwitch.setImageResource(R.drawable.icon_tuisong_green);
            }
        }
    }

    @Override
    public void setSpeedState(boolean isSoulmate, boolean isAccepter, SpeedState speedState) {
        singleSpeed = speedState.getSingleSpeed();
        doubleSpeed = speedState.getDoubleSpeed();

            if (isSoulmate) {
                vh.setText(R.id.tv_speed_state, getString(R.string.c_ct_has_open));
            } else {
                vh.setText(R.id.tv_speed_state, getString(R.string.c_ct_go_open));
            }
            speedSwitch.setImageResource(isSoulmate ? R.drawable.icon_tuisong_green : R.drawable.icon_tuisong_white);


    }

    @Override
    public void closeSpeed() {

    }

    @Override
    public void setSpeedInfo(Category category) {
        speedPrice = category.price;
    }


    /**
     * Page size comes from remote config with a default of 5000. Nothing runs when no conversation
     * was found.
     */
    private void applyCorrectMsgPageSize(){
        if (conversation != null) {
            int pageSize = SConfiger.getInt("chat_correct_msg_page_size", 5000);
            conversation.correctMsgDateAsync(pageSize);
        }
    }
    @Override
    public void setVipInfo(boolean isVip, long endTime) {
        this.isVip = isVip;
        SLogHolder.logger.d(TAG,"setVipInfo:" + this.isVip+"======>"+endTime);
        // Only a VIP with a positive end time shows the expiry in "yyyy.MM.dd HH:mm" form with the
        // arrow hidden. A VIP with endTime 0 gets the subscribe prompt.
        if (this.isVip && endTime > 0) {
            String expireTime = TimeFormatter.formatDateTime(endTime,"yyyy.MM.dd HH:mm");
            findViewById(R.id.iv_set_vip_arrow).setVisibility(View.GONE);
            vipText.setText("有效期至" + expireTime);
            vipText.setTextSize(13);
            ((RelativeLayout.LayoutParams)vipText.getLayoutParams()).rightMargin = DpUtils.dp2px(3);
        } else {
            findViewById(R.id.iv_set_vip_arrow).setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams)vipText.getLayoutParams()).rightMargin = DpUtils.dp2px(18);
            vipText.setText("开通超星享专属特权");
            vipText.setTextSize(14);
        }
    }

    /**
     * Builds the speed dialog from the presenter's layout id and wires it through setupSpeedDialog
     * for the given state. The popup is logged with "1" only for the no-VIP state.
     */
    @Override
    public void showSpeedDialog(int dialogId,String state){
        CommonGuideDialog dialog = new CommonGuideDialog(this,dialogId);
        dialog.setBgTransparent();
        dialog.setConfig(dialog1 -> setupSpeedDialog(state,dialog1), true);
        if(TextUtils.equals(noVipState,state)) SuperStarEventUtilsV2.logChatSetupSuperMemberPopup(targetUser.userIdEcpt,"1");
        dialog.show();
    }

    @Override
    public void setBubbleInfo(String img, String url) {
        // The URL is stored even when the image is empty, so onBubbleClick uses it whichever view
        // is shown.
        bubbleUrl = url;
        if (TextUtils.isEmpty(img)) {
            bubbleStateText.setVisibility(View.VISIBLE);
            bubbleImage.setVisibility(View.GONE);
        } else {
            SLogHolder.logger.d(TAG,"setBubbleInfo:" + img+"======>"+url);
            bubbleStateText.setVisibility(View.GONE);
            bubbleImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(img).into(bubbleImage);
        }
    }

    @Override
    public String id() {
        // Constant page id for RingAnalyticsV2, whose page start is recorded in onResume.
        return "Chat_Setup";
    }

    @Override
    public Map<String, Object> params() {
        // The partner's encrypted id is the only page parameter, sent as "tUid".
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", userIdEcpt);
        return map;
    }

}
