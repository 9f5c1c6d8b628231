/*
 * Presenter for a conversation screen. It relays soft-keyboard changes to the view, forwards
 * sensitive-content tips, opens an H5 page in the web activity, sends a gift, and adds an uploaded
 * image as an expression. Listener and network callbacks check that the view is non-null before
 * calling it. Otherwise the event is dropped. Adding an expression is a chain:
 * uploadExpressionImage uploads through QiNiuHelper, then handleUploadResult, then addExpression
 * fetches the expression for the uploaded URL, and onExpressionAdded stores it and posts an event.
 * Both DAOs come from the shared ChatDatabaseProvider when the presenter is constructed.
 */
package app.chat.list;

import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chatdb.ChatDatabaseProvider;
import app.chatdb.GiftGivingTipsDao;
import app.chatdb.GuardPropGiveDao;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.profile.UserSession;

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.component.chat.utils.SensitiveTipHelper;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import gift.GiftApis;

import web.UrlBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.util2.KeyboardUtils2;
import app.util2.ToastUtils;

public class ChatConversationPresenter extends BasePresenter<IBaseConversationView, IModel> {

    public boolean isKeyboardOpen;
    public Long lastTime = 0L;
    private int sourceTab = -1;
    private int selectedIndex = -1;

    @Override
    protected IModel createModel() {
        return null;
    }
    private final GuardPropGiveDao chatApi = ChatDatabaseProvider.getInstance().getDatabase().guardPropGiveDao();
    private final GiftGivingTipsDao giftApi = ChatDatabaseProvider.getInstance().getDatabase().giftGivingTipsDao();

    public boolean isSpeedUp = false;

    /**
     * 获取选择的用户ID
     */
    public HashSet<String> getSelectedIds(){
            HashSet<String> ids = new HashSet<>();

        return ids;
    }


    public ChatConversationPresenter(IBaseConversationView view) {
        super(view);
    }

    /**
     * 设置软键盘监听器
     */
    public void setKeyboardListener(){
            // The view is cast to Fragment, so it must be a Fragment whose getActivity() returns
            // the host activity when this runs. The three callbacks forward the shown or hidden
            // state with its height, or a general view change.
            new KeyboardUtils2().addListener(((Fragment) this.view).getActivity(), new OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardHide(int height) {
                    if(ChatConversationPresenter.this.view != null){
                        ChatConversationPresenter.this.view.keyboardChange(false,height);
                    }
                }

                @Override
                public void keyBoardShow(int height) {
                    if(ChatConversationPresenter.this.view != null){
                        ChatConversationPresenter.this.view.keyboardChange(true,height);
                    }

                }

                @Override
                public void onViewChanged() {
                    if(ChatConversationPresenter.this.view != null){
                        ChatConversationPresenter.this.view.onViewChange();
                    }
                }
            });
    }

    public void forwardMessage(ImMessage message, String targetUserId) {
        // Delegates to SensitiveTipHelper with the message and the target user id unchanged.
        SensitiveTipHelper.sendSensitiveTip(message, targetUserId);
    }

    /**
     * 打开H5页面，带上目标用户、当前用户和内容参数
     */
    public void openH5Page(FragmentManager formActivity, boolean isLocalHost, String localUserId, String type, String sourceId) {
        String baseUrl;
        String actId;
        // The environment decides both the base URL and the id: production uses Const.H5URL.report
        // with "117", and other environments use reportDreamyland with "46".
        if(ApiEnv.isProd()){
            baseUrl = Const.H5URL.report;
            actId = "117";
        }else {
            baseUrl = Const.H5URL.reportDreamyland;
            actId = "46";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", actId);
        // localUserId arrives encrypted and is decrypted for targetUserId. authorId is the current
        // user's plain id, and content carries the type argument.
        map.put("targetUserId", UserSession.decryptUserId(localUserId));
        map.put("authorId", UserSession.getCurrentUserId());
        map.put("content", type);
        // UrlBuilder combines the base URL and the four map entries into the final URL, which is
        // passed to the H5 activity with sharing turned off.
        String url = UrlBuilder.build(baseUrl, map);
        SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", url)
                .withBoolean("isShare", false)
                .navigate();
    }

    /**
     * 赠送礼物
     */
    public void sendGift(String userIdEcpt, GiftInfo gift, BaseKotlinDialogFragment dialog, int requisitionId,boolean isSceneGift) {
        // An empty user id or a null gift returns at once, with no request and no view callback.
        if (TextUtils.isEmpty(userIdEcpt) || gift == null) return;
        // The gift's itemIdentity is sent together with the fixed arguments 0, 0L and 8.
        GiftApis.sendGift(0, userIdEcpt, gift.itemIdentity, 0l, 8, new SimpleHttpCallback<GiftHeartfeltResult>() {
            @Override
            public void onNext(GiftHeartfeltResult result) {
                // The success toast is shown even if the view is gone. The dialog, requisitionId
                // and isSceneGift are passed back to the view unchanged.
                ToastUtils.showText("赠送成功，聊天开启啦");
                if (ChatConversationPresenter.this.view != null) {
                    ChatConversationPresenter.this.view.sendGiftSuccess(result,dialog,requisitionId,isSceneGift);
                }
            }

            @Override
            public void onError(int code, String message) {
                // super.onError is not called, so the view's sendGiftFailed is the only failure
                // handling, and it receives the dialog so it can deal with it.
                if (ChatConversationPresenter.this.view != null) {
                    ChatConversationPresenter.this.view.sendGiftFailed(code, message,dialog);
                }
            }
        });
    }

    /**
     * 是否可以显示礼物提示
     */
    public boolean canShowGift() {
        return false;
    }

    public void uploadExpressionImage(String imgPath, int groupId, int bizType) {
        // The callback's result is the uploaded URL used on success. On failure, fileName is shown
        // as the toast text.
        QiNiuHelper.uploadImage(imgPath, (success, result, fileName) -> {
            handleUploadResult(groupId, bizType, success, result, fileName);
        });
    }

    private void handleUploadResult(int groupId, int bizType, boolean success, String result, String fileName) {
        if (success) {
            addExpression(result, groupId, bizType);
        } else {
            // A toast that throws BadTokenException is ignored, so a failed upload on a screen
            // whose window is gone ends quietly.
            try {
                ToastUtils.showText(fileName);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    private void addExpression(String photoUrl, int groupId, int bizType) {
        // Asks the expression service to create an expression for the uploaded URL in the given
        // group and bizType.
        new ExpressionNet().fetchExpression(photoUrl, groupId, bizType, (success,data) -> {
            onExpressionAdded(success,data);
        });
    }

    /**
     * Static, so it touches no presenter state. Nothing happens on failure. On success, data must
     * hold at least one element, and the first one is cast to Expression and stored.
     */
    private static void onExpressionAdded(boolean success,List data) {
        if (success) {
            try {
                ToastUtils.showText("添加成功");
            } catch (WindowManager.BadTokenException e) {
            }
            ExpressionNet.addExpression((Expression) data.get(0));
            // Posts CameraMessage(210) on the event bus after the expression is stored.
            EventBusHelper.post(new CameraMessage(210));
        }
    }
}
