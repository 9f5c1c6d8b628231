/*
 * Presenter for the settings menu of a one-to-one conversation. It updates block and follow state
 * through RelationModel and loads the bubble entrance, VIP status, per-user settings and speed-up
 * category and state into IConversationMenuView. It also runs the speed-up flow, soulmate removal,
 * ringmate invites and the chat background menu. In the speed-up flow, checkSpeedUp fetches the
 * current state and then either closes speed-up or shows one of three dialogs. loadSpeedCategory
 * starts the opening chain, which goes through SpeedCategoryCallback and SpeedStateCallback and
 * ends back in loadSpeedState with notice on. Several methods cast the view to Context,
 * FragmentActivity, Activity or BaseActivity, so the view must be an activity of those types.
 */
package app.chat.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.concern.SuperStarRequests;
import app.http.HttpCallback;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import app.recharge.PayApiRequests;
import app.relation.RelationModel;
import app.rxutil.BooleanConsumer;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatPayApi;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.component.chat.bean.CloseSpeedBean;
import cn.syvefen.android.component.chat.model.VipStatusModel;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.view.IConversationMenuView;
import cn.syvefen.android.component.utils.SceneType;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.square.SquareMenuDialog;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.RingmateInviteMsg;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import scene.api.SceneConfigs;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

public class ConversationMenuPresenter extends BasePresenter<IConversationMenuView, RelationModel> {
    /**
     * Each key is passed to showSpeedDialog together with a layout, so the view can tell which of
     * the three dialog variants is open.
     */
    public final String noVipKey = "NO_VIP";
    public final String vipNoSpeedKey = "VIP_NO_SPEED";
    public final String vipHasSpeedKey = "VIP_HAS_SPEED";

    public ConversationMenuPresenter(IConversationMenuView view) {
        super(view);
    }

    @Override
    protected RelationModel createModel() {
        return new RelationModel();
    }

    public void updateBlockState(String userIdEcpt, boolean isBlock) {
        // The Boolean result is forwarded to the view. Errors get only the base consumer's
        // handling, and the view is not told.
        subscribe(model.blockObservable(userIdEcpt, isBlock), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                view.updateBlock(aBoolean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public void updateFollowState(String userIdEcpt, boolean isFollow, boolean isConcernBidirectional) {
        // The model takes the flags first and the user id last, which is not the order of this
        // method's parameters.
        subscribe(model.followObservable(isFollow, isConcernBidirectional, userIdEcpt), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                view.updateFollow(aBoolean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public void loadBubbleEntrance() {
        SceneConfigs.subscribeSceneConfig(SceneType.BUBBLE_ENTRANCE.getSceneCode(), new HttpSubscriber<List<SceneResult>>() {
            @Override
            public void success(List<SceneResult> sceneResults) {
                // A null or empty list returns. Null entries are skipped, and each non-null result
                // calls setBubbleInfo in turn, so with several results the view ends up with the
                // last one's image and URL.
                if (CollectionUtils2.isEmpty(sceneResults)) return;
                for (SceneResult sceneResult : sceneResults) {
                    if (sceneResult == null) continue;
                    view.setBubbleInfo(sceneResult.getShowImage(), sceneResult.getJumpUrl());
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    public void loadVipStatus() {
        ChatPayApi.INSTANCE.getLightVipStatus(new SimpleHttpCallback<VipStatusModel>() {
            @Override
            public void onNext(VipStatusModel vipStatus) {
                // A null status is ignored. Otherwise the has flag and endTime are passed to the
                // view.
                if (vipStatus != null) {
                    view.setVipInfo(vipStatus.has, vipStatus.endTime);
                }
            }
        });
    }

    public void loadSettingState(String userIdEpt) {
        ChatUserApi.INSTANCE.getSettingState(userIdEpt, new SimpleHttpCallback<SettingState>() {
            @Override
            public void onNext(SettingState settingState) {
                view.setSettingState(settingState);
            }
        });
    }


    public void loadSpeedInfo() {
        // Requests the same category codes, "110" and "110001", that loadSpeedCategory uses before
        // it opens speed-up.
        PayApiRequests.getByCategory2("110", "110001", new SimpleHttpCallback<Category>() {
            @Override
            public void onNext(Category category) {
                view.setSpeedInfo(category);
            }
        });
    }

    public void loadSpeedState(ImUserBean bean, boolean isLocalHost, boolean notice) {
        SuperStarRequests.getSpeedState(bean.userIdEcpt, new HttpCallback<SpeedState>() {
            @Override
            public void onNext(SpeedState speedState) {
                // A chat message goes out only when notice is true, the state reports speed-up on,
                // and the target's speed-up is off. The message goes to the decrypted user id.
                if (notice && !speedState.isTargetSpeedUpStatus() && speedState.isSpeedUpStatus()) {
                    ChatMessageSender.sendExtChatMsgEight(UserSession.decryptUserId(bean.userIdEcpt));
                }
                view.setSpeedState(speedState.isSpeedUpStatus(), isLocalHost, speedState);
            }

            @Override
            public void onData(SpeedState speedState) {
                // onData is routed into onNext, so a result from either callback path updates the
                // view the same way.
                onNext(speedState);
            }
        });
    }

    public void checkSpeedUp(ImUserBean bean, boolean speedUp) {
        // A null bean returns without a request.
        if (bean == null) {
            return;
        }
        String userIdEcpt = bean.userIdEcpt;
        SuperStarRequests.getSpeedState(userIdEcpt, new HttpCallback<SpeedState>() {
            @Override
            public void onNext(SpeedState speedState) {
                // When the caller asks to speed up and the server already reports speed-up on,
                // speed-up is closed and the click is recorded as mode "1". Otherwise the letter
                // check below runs before the dialog and mode "0".
                if (speedUp && speedState.isSpeedUpStatus()) {
                    closeSpeedUp(userIdEcpt, speedState);
                    PlatformTrackRecorder.recordClick("ChatSetup_SoulmateSpeedup", "mode", "1");
                } else {
                    // A letterValue of exactly 8 characters shows a toast saying all letters are
                    // already lit and returns, with no dialog and no tracking. For example,
                    // "ABCDEFGH" stops here, while a 7-character value goes on to the dialog.
                    if (bean != null && bean.intimacy != null && bean.intimacy.letterValue != null && bean.intimacy.letterValue.length() == 8) {
                        ToastUtils.showText("已经与TA点亮全部字母啦，无需再加速了哦");
                        return;
                    }
                    showSpeedUpDialog(speedState);
                    PlatformTrackRecorder.recordClick("ChatSetup_SoulmateSpeedup", "mode", "0");
                }
            }

            @Override
            public void onData(SpeedState speedState) {

            }
        });
    }

    public void showSpeedUpDialog(SpeedState speedState) {
        // There are three outcomes. A super user with free speed-up gets the confirm layout and
        // vipHasSpeedKey. A super user without free speed-up gets the vip layout and
        // vipNoSpeedKey. Anyone else gets the no-vip layout and noVipKey.
        if (speedState.isSuperUser()) {
            //超级用户
            if (speedState.isFreeSpeedUp()) {
                view.showSpeedDialog(R.layout.c_ct_dialog_vip_jiasu_confirm, vipHasSpeedKey);
            } else {
                view.showSpeedDialog(R.layout.c_ct_dialog_vip_jiasu, vipNoSpeedKey);
            }
        } else {
            view.showSpeedDialog(R.layout.c_ct_dialog_no_vip, noVipKey);
        }
    }


    public void closeSpeedUp(String userIdEcpt, SpeedState speedState) {
        ChatUserApi.INSTANCE.getCloseSpeedState(userIdEcpt, new SimpleHttpCallback<CloseSpeedBean>() {
            @Override
            public void onNext(CloseSpeedBean bean) {
                // On success, the view is set to speed-up off with isLocalHost false, and the
                // passed state is reused. On failure, a toast appears only when the failure
                // description is non-empty.
                if (bean.getResult()) {
                    view.setSpeedState(false, false, speedState);
                } else {
                    if (!TextUtils.isEmpty(bean.getFailedDesc())) {
                        ToastPresenter.showString(bean.getFailedDesc());
                    }
                }
            }
        });
    }


    public void loadSpeedCategory(ImUserBean bean) {
        // Starts the opening chain: the category result goes to SpeedCategoryCallback, which keeps
        // this presenter and the bean for the later steps.
        PayApiRequests.getByCategory2("110", "110001", new SpeedCategoryCallback(this, bean));
    }

    public void removeSoulmate(String userIdEcpt) {
        // Only sure() sends the request. The toast reports either success or failure, and
        // cancelSoulmateSuccess runs only when the result is true.
        DialogUtils.showConfirmDialog((Context) view, "", "确认解除Soulmate关系吗？", new DialogUtils.OnBtnClick() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure() {
                subscribe(model.soulmateObservable(userIdEcpt), new BooleanConsumer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        ToastUtils.showText(aBoolean ? "取消成功" : "取消失败");
                        if (aBoolean) {
                            view.cancelSoulmateSuccess();
                        }
                    }
                });
            }
        });
    }

    public void sendRingmateInvite(String userIdEcpt) {
        // Nothing is sent unless a local conversation exists with the decrypted user. In that case
        // the method returns silently, without a toast.
        if(IMManager.getInstance().getChatManager().getConversationByTo(UserSession.decryptUserId(userIdEcpt)) == null){
            return;
        }
        ChatMessage msg = ChatMessage.create(UserSession.decryptUserId(userIdEcpt));
        // Builds a message of type 15 whose content is RingmateInviteMsg(0). The toast follows the
        // sendMessage call and does not wait for delivery.
        msg.setMsgType(15);
        RingmateInviteMsg ringmateInviteMsg = new RingmateInviteMsg(0);
        msg.setMsgContent(ringmateInviteMsg);
        ImMessage imMessage = ImMessage.createChatSendMsg(msg, UserSession.decryptUserId(userIdEcpt));
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        ToastUtils.showText("您已邀请对方成为Soulmate");
    }

    public void showBackgroundMenu(String chatUserEcpt) {
        // A non-empty all-users background preference for the current user means a global
        // background is set. That switches the third menu item between restoring all backgrounds
        // and setting one for all chats.
        boolean hasChatBg = !TextUtils.isEmpty(MessagePrefs.getChatAllUser(UserSession.getCurrentUserIdEcpt()));
        ArrayList<String> list = new ArrayList<>();
        list.add("设置聊天背景");
        list.add("恢复默认背景");
        list.add(hasChatBg ? "恢复全部默认背景" : "设置全部聊天框背景");
        SquareMenuDialog dialog = SquareMenuDialog.newInstance(list);
        dialog.show(((FragmentActivity) view).getSupportFragmentManager(), "");
        // The lambda's own view parameter hides the field, so this.view is used for the activity.
        // Index 0 picks a photo with 15. Index 1 clears this chat's background, sets result 0 and
        // finishes. Index 2 either clears the global background and finishes, or picks a photo
        // with 17.
        dialog.setOnItemClickListener((text, view, index) -> {
            if (index == 0) {
                PhotoPickerActivity.startSelectWithEdit((BaseActivity) this.view, null, true, 1, 15, false, false);
                dialog.dismiss();
            } else if (index == 1) {
                MessagePrefs.saveChatBgForUser(UserSession.getCurrentUserIdEcpt(), chatUserEcpt, "");
                dialog.dismiss();
                ActivityUtils.setResult((Activity) this.view, 0);
                this.view.finish();
            } else if (index == 2) {
                if (hasChatBg) {
                    MessagePrefs.setChatAllUser(UserSession.getCurrentUserIdEcpt(), "");
                    ActivityUtils.setResult((Activity) this.view, 0);
                    this.view.finish();
                } else {
                    PhotoPickerActivity.startSelectWithEdit((BaseActivity) this.view, null, true, 1, 17, false, false);
                }
                dialog.dismiss();
            }
            return false;
        });
    }

}
