/*
 * Exposes native user features to web pages running in a BridgeWebView, under the bridge module
 * name "user". These cover user-id encoding, token and SDK info, sign-in, payment, identity
 * verification, avatar data, chat messages and profile updates. Each @JSMethod receives the page's
 * argument map. Methods marked sync = true return a String straight to the page; the others answer
 * through an IDispatchCallBack with a JSCallData holding a code, a message and a data string.
 * Results from network, download and SDK callbacks are mostly handed back with view.post before
 * the page is answered or UI is touched. The static payCallBack is the one piece of shared state:
 * pay stores the page's callback there.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.context.AppHolder;
import app.download.AbstractDownloadListener;
import app.eventbus.EventBusHelper;
import app.im3.JsonUtils;
import app.jsbridge.BaseH5Module;
import app.log.Logger;
import app.model2.UserInfoChangedEvent;
import app.model3.CameraMessage;
import app.pay2.PayManager;
import app.prefs.SharePrefs;
import app.profile.UserSession;
import app.recharge.PayApiRequests;
import share.ShareApi;
import signin.SignInRequests;
import app.thumbnail.ImageInfoUtil;
import app.thumbnail.ObjectStore;
import app.util3.AppUtils;
import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.api.signin.bean.SignIn;
import cn.syvefen.android.h5.bean.GiveKneadFaceImageIMMessageExtBean;
import cn.syvefen.android.h5.utils.AvatarUtil;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.h5.views.dialog.AddCoinDialog;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.identity.verify.RPVerifyCallBack;
import cn.syvefen.android.lib.identity.verify.RPVerifyManager;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.libpay.pay.bean.AliPayParam;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.pay.bean.WxPreentrustPayReq;
import cn.syvefen.android.service.IMoodPopService;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.utils.util.ImageInfo;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.insight.log.core.SLogHolder;

import com.alibaba.fastjson.JSON;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.android.share.bean.InviteShareInfo;
import cn.syvefen.android.component.setting.utils.ContactUtils;
import com.syvefen.android.share.utils.ShareUtil;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import common.holder.IntHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util2.CollectionUtils;
import app.util2.GsonUtils2;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

/**
 * h5交互接口
 */
@JSMoudle(name = "user")
@ClassExposed
public class UserModule extends BaseH5Module {
    /**
     * Holds the callback of the most recent pay call. Each pay call overwrites it, even one with
     * empty arguments, so only the latest page's callback stays reachable. Being static, it
     * outlives this module instance.
     */
    public static IDispatchCallBack payCallBack;

    /**
     * Builds the gift extension bean from the page arguments, sends one IM message to the target
     * through IChatH5Service, then opens the chat with that target. giftType picks the message key
     * and notice: 1, 2 and 3 each have a branch, and any other value sends nothing but still
     * navigates. Nothing happens at all, not even the loading indicator, unless the view's context
     * is an H5Activity.
     */
    private void giveKneadFaceImage(BridgeWebView view, Map<String, Object> argsMap, int giftType) {
        // Numbers arrive from the page as doubles, so the cast truncates; for example 12345.0
        // becomes 12345.
        long cuteFaceGiftId = (long) ParamUtils.getDouble(argsMap, "cuteFaceGiftId");
        String avatarName = (String) argsMap.get("avatarName");
        String oriAvatarName = (String) argsMap.get("oriAvatarName");
        String targetUserIdEcpt = (String) argsMap.get("targetUserIdEcpt");
        String commodityIdentity = ParamUtils.getString(argsMap, "itemIdentity");
        String userPrivilegeId = ParamUtils.getString(argsMap, "userPrivilegeId");
        // Checked first because the next line casts the context to H5Activity to show loading.
        if (!(BridgeUtils.getContext2(view) instanceof H5Activity)) {
            return;
        }

        ((H5Activity) BridgeUtils.getContext2(view)).showLoading();
        // The user may be null; the two places that read the signature then fall back to "".
        Mine user = UserSession.getCurrentUser();

        GiveKneadFaceImageIMMessageExtBean giveKneadFaceImageIMMessageExtBean = new GiveKneadFaceImageIMMessageExtBean();
        giveKneadFaceImageIMMessageExtBean.setAvatar(avatarName);
        giveKneadFaceImageIMMessageExtBean.setOriAvatar(oriAvatarName);
        giveKneadFaceImageIMMessageExtBean.setGiftId(cuteFaceGiftId);
        giveKneadFaceImageIMMessageExtBean.setGiveType(giftType);
        giveKneadFaceImageIMMessageExtBean.setCommodityIdentity(commodityIdentity);
        giveKneadFaceImageIMMessageExtBean.setUserPrivilegeId(userPrivilegeId);
        giveKneadFaceImageIMMessageExtBean.setGifterAutograph(user != null ? user.signature : "");
        giveKneadFaceImageIMMessageExtBean.setTargetUserIdEcpt(targetUserIdEcpt);

        // The signature used to format the notice text, passed through nullToEmpty, or "" when
        // there is no current user.
        String signature = user != null ? CollectionUtils.nullToEmpty(user.signature).toString() : "";
        switch (giftType) {
            case 1: {
                String noticeDesc = ResourceUtils.getFormattedString(R.string.c_h5_im_msg_notice_give_knead_face_image_target, signature);
                IChatH5Service service = SoulRouter.instance().service(IChatH5Service.class);
                // If the router finds no IChatH5Service, the message is skipped, but the
                // navigation at the end still runs.
                if (service != null)
                    service.sendGiveKneadFaceImageMsg("knead_face_image", noticeDesc, UserSession.decryptUserId(targetUserIdEcpt), GsonTool.entityToJson(giveKneadFaceImageIMMessageExtBean));
                break;
            }
            case 2: {
                String noticeDesc = ResourceUtils.getFormattedString(R.string.c_h5_im_msg_notice_pay_and_give_knead_face_image_target, signature);
                IChatH5Service service = SoulRouter.instance().service(IChatH5Service.class);
                if (service != null)
                    service.sendGiveKneadFaceImageMsg("knead_face_image_pay", noticeDesc, UserSession.decryptUserId(targetUserIdEcpt), GsonTool.entityToJson(giveKneadFaceImageIMMessageExtBean));
                break;
            }
            case 3: {
                // Unlike cases 1 and 2, this notice is a fixed literal rather than a formatted
                // resource, so the gifter's signature is not included.
                String noticeDesc = "当前版本不支持该消息，请升级到最新版本";
                IChatH5Service service = SoulRouter.instance().service(IChatH5Service.class);
                if (service != null)
                    service.sendGiveKneadFaceImageMsg("personalize_shop_cute_face", noticeDesc, UserSession.decryptUserId(targetUserIdEcpt), GsonTool.entityToJson(giveKneadFaceImageIMMessageExtBean));
                break;
            }
            default:
                break;
        }
        // Runs after every branch, including the default one, and passes the encrypted id, not the
        // decrypted one used for sending.
        SoulRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", targetUserIdEcpt).navigate();
    }

    /**
     * Parses giftType from a string and forwards it. "2" and "3" pass through unchanged, and any
     * other integer, such as "7", is sent as type 1. A missing or non-numeric value, such as "",
     * makes parseInt throw. That is caught below, so nothing is sent. The page's callBack is not
     * used on any path.
     */
    @JSMethod(alias = "cuteFaceSend")
    public void cuteFaceSend(BridgeWebView view, Map<String, Object> argsMap, final IDispatchCallBack callBack) throws IOException {
        try {
            String giftTypeString = ParamUtils.getString(argsMap, "giftType");
            int giftType = Integer.parseInt(giftTypeString);

            switch (giftType) {
                case 2: {
                    giveKneadFaceImage(view, argsMap, 2);
                    break;
                }
                case 3: {
                    giveKneadFaceImage(view, argsMap, 3);
                    break;
                }
                default: {
                    giveKneadFaceImage(view, argsMap, 1);
                    break;
                }
            }
        } catch (Exception e) {
            // Every failure, including a bad giftType, ends here with only a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 根据用户ECPT获取用户msgID
     *
     * @param view
     * @param argsMap
     * @throws IOException
     */
    @JSMethod(alias = "decryptUserId", sync = true)
    public String decryptUserId(BridgeWebView view, Map<String, Object> argsMap) throws IOException {
        // A missing or empty userIdEcpt returns "" without calling UserSession.
        String userIdEcpt = ParamUtils.getString(argsMap, "userIdEcpt");
        if (!TextUtils.isEmpty(userIdEcpt)) {
            return UserSession.decryptUserId(userIdEcpt);
        } else {
            return "";
        }
    }

    /**
     * 根据msgId获取用户ECPT
     *
     * @param view
     * @param argsMap
     * @throws IOException
     */
    @JSMethod(alias = "encryptUserId", sync = true)
    public String encryptUserId(BridgeWebView view, Map<String, Object> argsMap) throws IOException {
        // Mirrors decryptUserId: a missing or empty userId returns "" instead of an encoded value.
        String userId = ParamUtils.getString(argsMap, "userId");
        if (!TextUtils.isEmpty(userId)) {
            return UserSession.encryptUserIdValue(userId);
        } else {
            return "";
        }
    }

    /**
     * Starts native identity verification with the page's token and reports the result's code and
     * reason as JSON. If the arguments are empty or the token is missing or empty, the method
     * returns silently and the page is never answered.
     */
    @JSMethod(alias = "faceId")
    public void faceId(BridgeWebView view, Map<String, Object> argsMap, final IDispatchCallBack callBack) throws IOException {
        if (argsMap == null || argsMap.size() <= 0)
            return;
        String metaInfo = (String) argsMap.get("token");
        if (TextUtils.isEmpty(metaInfo))
            return;
        RPVerifyManager.getInstance().startVerifyByNative(
                BridgeUtils.getContext2(view),
                metaInfo,
                false,
                new RPVerifyCallBack() {

                    @Override
                    public void onVerifyFinish(ZIMResponse verifyResult) {
                        // Stays empty when verifyResult is null, so the page still gets an answer,
                        // with an empty serialized map.
                        Map<String, Object> resultMap = new HashMap<>();
                        if (verifyResult != null) {
                            resultMap.put("state", verifyResult.code);
                            resultMap.put("errorCode", verifyResult.reason);
                        }
                        // The SDK may call back on any thread, so the answer is posted onto the
                        // view's thread first.
                        view.post(() -> sendResult(callBack, resultMap));
                    }
                });
    }

    /**
     * 获取sb
     *
     * @param view
     * @param argsMap
     * @param iDispatchCallBack
     */
    @JSMethod(alias = "getSBNumber")
    public void getSBNumber(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack iDispatchCallBack) {
        // Fetches the count through PayApiRequests.soulCoin2. Success goes to sendSuccess and
        // failure to sendError, and both are posted onto the view's thread before the page is
        // answered.
        PayApiRequests.soulCoin2(new SimpleHttpCallback<Integer>() {
            @Override
            public void onNext(Integer integer) {
                view.post(() -> sendSuccess(integer, iDispatchCallBack));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                view.post(() -> sendError(iDispatchCallBack));
            }
        });
    }

    /**
     * A null count is treated as 0 in both outputs. For example, 35 posts IntHolder(35) on the
     * event bus and then answers code 0 with data "35"; null posts IntHolder(0) and answers "0".
     * The event is posted before the page is answered.
     */
    private static void sendSuccess(Integer integer, IDispatchCallBack finalIDispatchCallBack) {
        EventBusHelper.post(new IntHolder(integer == null ? 0 : integer));
        finalIDispatchCallBack.onCallBack(new JSCallData(0, "get success~", String.valueOf(integer == null ? 0 : integer)));
    }

    /**
     * Failure is signalled by code -1 with empty data; the page should check the code.
     */
    private static void sendError(IDispatchCallBack finalIDispatchCallBack) {
        finalIDispatchCallBack.onCallBack(new JSCallData(-1, "get success~", ""));
    }

    /**
     * 获取sdk信息
     *
     * @param view
     * @param argsMap
     * @throws IOException
     */
    @JSMethod(alias = "getSDI", sync = true)
    public String getSDI(BridgeWebView view, Map<String, Object> argsMap) throws IOException {
        // Synchronous: the returned string goes straight back to the page.
        return DeviceUtils.getSdkInfo();
    }

    /**
     * 获取登录的token
     *
     * @param view
     * @param argsMap
     * @throws IOException
     */
    @JSMethod(alias = "getToken", sync = true)
    public String getToken(BridgeWebView view, Map<String, Object> argsMap) throws IOException {
        // Synchronous: returns the current session token exactly as UserSession holds it.
        return UserSession.getToken();
    }

    /**
     * 获取当前用户AppUserIdEcpt
     *
     * @param view
     * @param argsMap
     * @throws IOException
     */
    @JSMethod(alias = "getUserIdEcpt", sync = true)
    public String getUserIdEcpt(BridgeWebView view, Map<String, Object> argsMap) throws IOException {
        // Synchronous: returns the encrypted id of the logged-in user.
        return UserSession.getCurrentUserIdEcpt();
    }

    /**
     * Requests invite share data for the "SOUL_COIN_INVITE" kind and, on success, opens the invite
     * share for the current user. The view's context is cast to Activity for this. Only onNext is
     * overridden, and the page's callBack is not used.
     */
    @JSMethod(alias = "inviteUser")
    public void inviteUser(BridgeWebView view, Map<String, Object> argsMap, final IDispatchCallBack callBack) {
        // The request itself is started from inside the posted runnable, so it begins on the
        // view's thread.
        view.post(() -> ShareApi.getInviteShareInfo("SOUL_COIN_INVITE", new SimpleHttpCallback<InviteShareInfo>() {
            @Override
            public void onNext(InviteShareInfo inviteShareInfo) {
                new ShareUtil((Activity) BridgeUtils.getContext2(view)).shareInvite(UserSession.getCurrentUser(), inviteShareInfo, 1);
            }
        }));
    }

    /**
     * 是否设置邮箱
     *
     * @param view
     * @param argsMap
     * @param callBack
     */
    @JSMethod(alias = "getBindEmail")
    public void isBindEmail(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack callBack) {
        // Reads bindMail on the view's thread and returns it unchanged as the data string.
        view.post(() -> {
            String bindMail = UserSession.getCurrentUser().bindMail;
            callBack.onCallBack(new JSCallData(0, "get success~", bindMail));
        });
    }

    /**
     * 查询当前用户是否签到
     *
     * @param view
     * @param argsMap
     * @param iDispatchCallBack
     */
    @JSMethod(alias = "isSignIn")
    public void isSignIn(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack iDispatchCallBack) {
        // Asks the server whether today's sign-in is done. Only an "already" value of 1 counts as
        // signed in: 1 gives "true", while 0 or any other value gives "false". Only onNext is
        // overridden.
        SignInRequests.requestSignInAlready(new SimpleHttpCallback<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> resultMap) {
                boolean result = ParamUtils.getInt(resultMap, "already") == 1;
                view.post(() -> sendResult(iDispatchCallBack, result));
            }
        });
    }

    /**
     * 通过聊天发送消息
     *
     * @param view
     * @param argsMap
     * @throws IOException
     */
    @JSMethod(alias = "message")
    public void message(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack callBack) throws IOException {
        // Sends chat content to one or more users named by the comma-separated userIdEcpts. type
        // selects TEXT, IMAGE, LINK or GIFT. An unknown type matches no case and still reaches the
        // final "ok" answer. An empty type, and some branch-specific checks, return early without
        // answering the page.
        String type = ParamUtils.getString(argsMap, "type");

        if (TextUtils.isEmpty(type)) {
            return;
        }
        String userIdEcpts = ParamUtils.getString(argsMap, "userIdEcpts");
        // Uses Java's String.split. "a,b" gives two ids and "a" gives one. "" gives one empty
        // element, so the length check below only catches inputs made only of commas, such as
        // ",,".
        String[] userIdEcptArr = userIdEcpts.split(",");
        if (userIdEcptArr.length == 0) {
            return;
        }

        switch (type) {
            // Sends one text message (msgType 1) with the same text to each recipient.
            case "TEXT":
                String text = ParamUtils.getString(argsMap, "text");
                for (final String userIdEcpt : userIdEcptArr) {
                    //需要解码成userId
                    String userId = UserSession.decryptUserId(userIdEcpt);
                    ChatMessage chatMessage = ChatMessage.create(userId);
                    chatMessage.setMsgType(1);
                    TextMsg textMsg = new TextMsg(text);
                    chatMessage.setMsgContent(textMsg);
                    ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
                    IMManager.getInstance().getChatManager().sendMessage(message);
                }
                break;

            // Downloads the image at fileUrl into the app cache directory, then sends it to every
            // recipient. The "ok" answer at the end of the method is sent right after the download
            // starts, so it comes before any image message is sent.
            case "IMAGE":
                final String fileUrl = ParamUtils.getString(argsMap, "fileUrl");

                DownloadOption option = new DownloadOption();
                option.saveDir(AppHolder.getApplication().getCacheDir().getPath());
                //下载回调在子线程
                option.setCallbackOnUIThread(false);


                AbstractDownloadListener downloadListener = new AbstractDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        ImageInfo imageInfo = ImageInfoUtil.getImageInfo(AppUtils.getApplication(), file.getAbsolutePath());

                        // If the downloaded file cannot be read as an image or has an invalid
                        // size, no message is sent and the page is not told.
                        if (imageInfo == null || imageInfo.invalidSize()) {
                            return;
                        }

                        for (final String userIdEcpt : userIdEcptArr) {
                            //需要解码成userId
                            String userId = UserSession.decryptUserId(userIdEcpt);
                            ImgMsg imgMsg = new ImgMsg();
                            // Width and height come from the downloaded file. The message carries
                            // both the remote URL and the local path, and is sent as msgType 2.
                            imgMsg.imageW = imageInfo.getWidth();
                            imgMsg.imageH = imageInfo.getHeight();
                            imgMsg.imageUrl = fileUrl;
                            imgMsg.imageLocalPath = file.getAbsolutePath();

                            ChatMessage chatMessage = ChatMessage.create(userId);
                            chatMessage.setMsgType(2);
                            chatMessage.setMsgContent(imgMsg);
                            ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
                            IMManager.getInstance().getChatManager().sendMessage(message);
                        }
                    }
                };

                // The download starts here, after the listener and save options are attached.
                DownloadManager2.INSTANCE
                        .getDownloader()
                        .url(fileUrl)
                        .listener(downloadListener)
                        .config(option)
                        .build()
                        .start();
                break;

            // Routing depends on scene. For "chatGroup", one group link message is sent using
            // groupId, and userIdEcpts is ignored. Any other non-empty scene except "chat" sends
            // nothing but still answers ok. An empty scene or "chat" sends one link message per
            // recipient.
            case "LINK": {
                final String title = ParamUtils.getString(argsMap, "title");
                final String desc = ParamUtils.getString(argsMap, "desc");
                final String url = ParamUtils.getString(argsMap, "url");
                final String thumb = ParamUtils.getString(argsMap, "thumb");

                final String manifest = ParamUtils.getString(argsMap, "manifest");
                final String params = ParamUtils.getString(argsMap, "params");

                final String scene = ParamUtils.getString(argsMap, "scene");
                final String soulUrl = ParamUtils.getString(argsMap, "soulUrl");

                if (!TextUtils.isEmpty(scene) && scene.equals("chatGroup")) {
                    final String groupId = ParamUtils.getString(argsMap, "groupId");
                    // A group share without groupId returns before the final "ok", so the page
                    // gets no answer.
                    if (TextUtils.isEmpty(groupId)) {
                        return;
                    }
                    // The group is identified only by its id; head URL and name are left empty.
                    ShareLinkModel linkModel = new ShareLinkModel();
                    linkModel.setDataId(groupId);
                    linkModel.setHeadUrl("");
                    linkModel.setName("");

                    ChatShareInfo chatShareInfo = new ChatShareInfo();
                    chatShareInfo.thumbUrl = thumb;
                    chatShareInfo.url = url;
                    chatShareInfo.title = title;
                    chatShareInfo.desc = desc;

                    ChatService service = SoulRouter.instance().service(ChatService.class);
                    if (service != null) {
                        service.sendGroupH5LinkMessage(chatShareInfo, manifest, params, linkModel);
                    }

                    break;
                }

                // For example, scene "moment" sends nothing, while scene "" or "chat" falls
                // through to the per-user loop below.
                if (!TextUtils.isEmpty(scene) && !scene.equals("chat")) {
                    break;
                }
                for (final String userIdEcpt : userIdEcptArr) {
                    //需要解码成userId
                    String userId = UserSession.decryptUserId(userIdEcpt);

                    // The service is looked up once per recipient; if it is missing, that
                    // recipient is skipped.
                    IChatH5Service service = SoulRouter.instance().service(IChatH5Service.class);
                    if (service != null)
                        service.sendLinkShareMessage(title, desc, thumb, url, soulUrl, userId, manifest, params, 0);
                }
                break;
            }

            // Sends the page's params string as a gift message to each recipient. If the params
            // key is absent, nothing is sent but the page still gets "ok". If it is present but
            // empty, the method returns without answering.
            case "GIFT":
                try {
                    if (argsMap.containsKey("params")) {
                        final String params = ParamUtils.getString(argsMap, "params");
                        if (TextUtils.isEmpty(params)) {
                            return;
                        }
                        IChatH5Service service = SoulRouter.instance().service(IChatH5Service.class);

                        for (final String userIdEcpt : userIdEcptArr) {
                            //需要解码成userId
                            String userId = UserSession.decryptUserId(userIdEcpt);
                            if (service != null)
                                service.sendGiftHeartfeltMessageByWeb(userId, params);
                        }
                    }
                } catch (Exception e) {
                    // Failures while sending are only logged; the method still goes on to answer
                    // "ok".
                    e.printStackTrace();
                }
                break;

        }
        // Reached by every case that does not return early, including unrecognised types.
        callBack.onCallBack(new JSCallData(0, "ok", ""));
    }

    /**
     * Registered as toSignInV2. When the mood-pop service exists and reports its resources ready,
     * the pop-up is shown with the page's callback passed through. If the context is not a
     * FragmentActivity, a toast is shown and code 0 is returned instead. When the service is
     * missing or not ready, the method signs in directly, as toSignIn does, and also records an
     * analytics event.
     */
    @JSMethod(alias = "toSignInV2")
    public void moodPop(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack callback) throws IOException {
        // 资源已就绪时弹出心情弹窗
        IMoodPopService service = SoulRouter.instance().service(IMoodPopService.class);
        if (service != null && service.resourcesReady()) {
            Context ctx = BridgeUtils.getContext2(view);
            if (ctx instanceof FragmentActivity) {
                service.moodPop(((FragmentActivity) ctx).getSupportFragmentManager(), callback);
            } else {
                // The toast tells the user resources are still loading; the page is still answered
                // with code 0 so it does not wait forever.
                ToastPresenter.showString("资源加载中，请稍等");
                view.post(() -> {
                    callback.onCallBack(new JSCallData(0, "", ""));
                });
            }
        } else {
            // 资源未就绪时直接签到
            view.post(() -> {
                // On a non-null result, this posts CameraMessage(218, FALSE), shows an
                // AddCoinDialog with the earned coin and answers the page. A null result leaves
                // the page unanswered.
                SignInRequests.requestSignIn(new SimpleHttpCallback<SignIn>() {
                    @Override
                    public void onNext(SignIn signIn) {
                        if (signIn != null) {
                            EventBusHelper.post(new CameraMessage(218, Boolean.FALSE));
                            AddCoinDialog addCoinDialog = new AddCoinDialog(BridgeUtils.getContext2(view), 1, signIn.coin);
                            addCoinDialog.show();

                            if (callback != null) {
                                callback.onCallBack(new JSCallData(0, "", ""));
                            }
                        }
                    }
                });
            });

            // Logged right after the sign-in is posted, not after it completes. The "callback"
            // entry records only whether a callback was supplied.
            Map<String, Object> map = new HashMap<>();
            map.put("resourceReady", false);
            map.put("callback", callback != null);
            RingAnalyticsV2.getInstance().onEvent("pef", "H5MoodPopFail", map);
        }
    }

    /**
     * 发起支付
     *
     * @param view
     * @param argsMap
     * @param iDispatchCallBack
     */
    @JSMethod(alias = "pay")
    public void payResult(BridgeWebView view, final Map<String, Object> argsMap, final IDispatchCallBack iDispatchCallBack) throws IOException {
        // All work runs on the view's thread. The stored callback is replaced before the argument
        // check. Branches are tried in this order: type "preentrust", then payChannel
        // "union_pay_wechat_mini", then "union_pay_alipay_mini", then the presence of
        // appRequestParam, and finally the default pay. Any exception inside is caught and
        // answered with -1.
        view.post(() -> {
            payCallBack = iDispatchCallBack;

            if (argsMap == null || argsMap.size() <= 0) {
                return;
            }

            try {
                // If the context is not an H5Activity, the cast throws and the catch below answers
                // "支付失败" with code -1.
                PayManager payManager = new PayManager((H5Activity) BridgeUtils.getContext2(view));
                // The preentrust branch starts the request with preEntrustwebId, then tries to
                // bring the external app for the package named in the code to the front as a new
                // launcher task. If that app cannot be launched, for example because there is no
                // launch intent, the exception is swallowed. In both cases this branch returns
                // without answering the page.
                if ("preentrust".equals(ParamUtils.getString(argsMap, "type"))) {
                    WxPreentrustPayReq wxPreentrustPayReq = new WxPreentrustPayReq();
                    wxPreentrustPayReq.preEntrustwebId = ParamUtils.getString(argsMap, "preEntrustwebId");
                    payManager.startPreentrustPay(wxPreentrustPayReq);
                    try {
                        Intent launchIntent = BridgeUtils.getContext2(view).getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(launchIntent.getComponent());
                        BridgeUtils.getContext2(view).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // The union channels parse bridgeJson as a JSON object and read appRequestParam,
                // which optString turns into "" when absent. They then call prepareOrder with
                // orderNo and the channel key "wx" or "ali". Malformed bridgeJson throws and ends
                // in the -1 answer.
                if ("union_pay_wechat_mini".equals(ParamUtils.getString(argsMap, "payChannel"))) {
                    JSONObject unionPayObject = new JSONObject(ParamUtils.getString(argsMap, "bridgeJson"));
                    String appRequestParam = unionPayObject.optString("appRequestParam");
                    payManager.prepareOrder(ParamUtils.getString(argsMap, "orderNo"), "wx", appRequestParam);

                } else if ("union_pay_alipay_mini".equals(ParamUtils.getString(argsMap, "payChannel"))) {
                    JSONObject unionPayObject = new JSONObject(ParamUtils.getString(argsMap, "bridgeJson"));
                    String appRequestParam = unionPayObject.optString("appRequestParam");
                    payManager.prepareOrder(ParamUtils.getString(argsMap, "orderNo"), "ali", appRequestParam);

                } else if (argsMap.containsKey("appRequestParam")) {
                    // The whole argument map is turned back into JSON by fastjson and parsed into
                    // AliPayParam. An empty appRequestParam returns silently.
                    AliPayParam aliPayParam = GsonUtils2.fromJson(JSON.toJSONString(argsMap), AliPayParam.class);
                    if (aliPayParam == null || TextUtils.isEmpty(aliPayParam.appRequestParam)) {
                        return;
                    }

                    payManager.verifyOrder(aliPayParam.appRequestParam);

                } else {
                    // Outside the Google Play channel, the WEIXIN platform must be available.
                    // Otherwise the page gets -1 with an install prompt, and startPay is never
                    // reached.
                    if (!UserSession.isGooglePlayChannel() &&
                            !ShareUtil.isPlatformAvailable((Activity) BridgeUtils.getContext2(view), SharePlatform.WEIXIN)) {
                        payCallBack.onCallBack(new JSCallData(-1, "请先安装微信客户端!", ""));
                        return;
                    }
                    // The whole argument map becomes a PayParam, and the pay channel is set from
                    // the app type before the payment starts.
                    PayParam payParam = GsonUtils2.fromJson(JSON.toJSONString(argsMap), PayParam.class);
                    payManager.setPayChannel(UserSession.getAppType());
                    payManager.startPay(payParam);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (payCallBack != null) {
                    payCallBack.onCallBack(new JSCallData(-1, "支付失败", ""));
                }
            }
        });
    }

    /**
     * 保存捏脸信息到本地
     *
     * @param view
     * @param argsMap
     * @param iDispatchCallBack
     */
    @JSMethod(alias = "saveAvatar")
    public void saveAvatar(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack iDispatchCallBack) throws IOException {
        // Saves avatar data and closes the page when the save succeeds. A non-empty base64 value
        // containing "image" in any case, such as "data:image/png;base64,...", is rejected with a
        // toast before anything else runs. The page's callback is not used.
        final String base64 = (String) argsMap.get("base64");
        final String fileName = (String) argsMap.get("data");
        final int from = ParamUtils.getInt(argsMap, "type");

        if (!StringUtils.isEmpty(base64)) {
            if (base64.toLowerCase().contains("image")) {
                ToastUtils.showText("保存错误");
                return;
            }
        }
        // Loading is shown, and the cast in the completion lambda works, only when the context is
        // an H5Activity; otherwise nothing is saved.
        if (!(BridgeUtils.getContext2(view) instanceof H5Activity)) {
            return;
        }
        ((H5Activity) BridgeUtils.getContext2(view)).showLoading();
        // Loading is always dismissed when the result arrives. On success, a type of 4 first sets
        // RESULT_OK with the activity's extra data, and then the page finishes. On failure, the
        // page stays open.
        AvatarUtil.downloadAndSave((Activity) BridgeUtils.getContext2(view), fileName, base64, from, success -> {
            H5Activity h5Activity = (H5Activity) BridgeUtils.getContext2(view);
            h5Activity.dismissLoading();
            if (success) {
                if (from == 4) {
                    Intent intent = new Intent();
                    h5Activity.putExtraData(intent);
                    h5Activity.setResult(Activity.RESULT_OK, intent);
                }
                h5Activity.finish();
            }
        });
    }

    /**
     * 返回捏脸参数
     *
     * @param view
     * @param argsMap
     * @param iDispatchCallBack
     */
    @JSMethod(alias = "setAvatarData")
    public void setAvatarData(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack iDispatchCallBack) {
        // Despite its name, this only reads data. cacheKey "selectedAvatarParam" returns the
        // stored selected-avatar parameters, with null turned into "". Anything else returns the
        // visitor's saved parameters for a placeholder session, or the current avatar's
        // avatarParams otherwise.
        try {
            String method = null;
            // method stays null for an empty map or a missing cacheKey, which selects the else
            // branch.
            if (!CollectionUtils.isMapEmpty(argsMap) && argsMap.containsKey("cacheKey")) {
                method = (String) argsMap.get("cacheKey");
            }
            if (TextUtils.equals("selectedAvatarParam", method)) {
                view.post(() -> {
                    String selectAvatarParam = new PreferenceStore("host_app_").getString("user_setting_selected_avatar_param");
                    iDispatchCallBack.onCallBack(new JSCallData(0, "获取成功~", CollectionUtils.nullToEmpty(selectAvatarParam).toString()));
                });
            } else {
                view.post(() -> iDispatchCallBack.onCallBack(new JSCallData(0, "设置成功~", UserSession.isPlaceholder() ? SharedPrefs.getString("sp_visitor_avatarParams") : UserSession.getAvatar().avatarParams)));
            }
        } catch (Exception e) {
            // Only the synchronous part is covered here; the posted lambdas run later on the
            // view's thread, outside this try.
            Logger.e(e, "");
        }
    }


    /**
     * 设置用户信息
     *
     * @param view
     * @param argsMap
     * @param iDispatchCallBack
     */
    @JSMethod(alias = "setUserInfo")
    public void setUserInfo(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack iDispatchCallBack) throws IOException {
        // Applies each recognised key on the view's thread in a fixed order: faceId, superStar,
        // the avatar trio, online, birthday, then sex. The page is never answered. Because the
        // updates run in sequence, returning from the avatar block also skips every key after it.
        view.post(() -> {
            SLogHolder.logger.d("teenager", "setUserInfo " + JsonUtils.toJson2(argsMap));
            if (argsMap.containsKey("faceId")) {
                // Only a real Boolean true has an effect; false, a string or a number is ignored.
                if (argsMap.get("faceId") instanceof Boolean) {
                    boolean rpVerifyResult = (boolean) argsMap.get("faceId");
                    SLogHolder.logger.d("teenager", "实名认证成功 rpVerifyResult 是 " + rpVerifyResult);

                    if (rpVerifyResult) {
                        SharePrefs.putShareValue("rpVerifyResult", true);
                        // The key appends the current user's encrypted id, so the dialog flag is
                        // stored per user.
                        ObjectStore.getInstance().putValue("SHOULD_SHOW_TEENAGER_DIALOG" + UserSession.getCurrentUserIdEcpt(), false);
                    }
                }
            }

            if (argsMap.containsKey("superStar")) {
                // Updates the VIP flag in the session, then posts UserInfoChangedEvent so
                // listeners re-read user info.
                boolean superStar = ParamUtils.getBoolean(argsMap, "superStar");
                UserSession.setSuperVip(superStar);
                EventBusHelper.post(new UserInfoChangedEvent());
            }

            if (argsMap.containsKey("avatarName")
                    && argsMap.containsKey("avatarParams")
                    && argsMap.containsKey("oriAvatarName")) {
                String avatarParams = ParamUtils.getString(argsMap, "avatarParams");
                String avatarName = ParamUtils.getString(argsMap, "avatarName");
                String oriAvatarName = ParamUtils.getString(argsMap, "oriAvatarName");
                // If all three avatar keys are present but any is empty, the runnable ends here,
                // so online, birthday and sex in the same call are not applied.
                if (TextUtils.isEmpty(avatarParams)
                        || TextUtils.isEmpty(avatarName)
                        || TextUtils.isEmpty(oriAvatarName)) {
                    return;
                }
                // The current user object is changed in place, then saved with updateUser;
                // CameraMessage(203) is posted only after the save.
                Mine user = UserSession.getCurrentUser();
                user.avatarParams = avatarParams;
                user.avatarName = avatarName;
                user.oriAvatarName = oriAvatarName;
                UserSession.updateUser(user);
                EventBusHelper.post(new CameraMessage(203));
            }

            if (argsMap.containsKey("online")) {
                boolean status = ParamUtils.getBoolean(argsMap, "online");
                SharedPrefs.putBooleanById(R.string.sp_user_online_status, status);
            }

            if (argsMap.containsKey("birthday")) {
                // The page sends birthday as a double; it is truncated to a long before being
                // stored.
                long birthday = (long) ParamUtils.getDouble(argsMap, "birthday");
                Mine user = UserSession.getCurrentUser();
                user.birthday = birthday;
                UserSession.updateUser(user);
            }

            if (argsMap.containsKey("sex")) {
                String gender = ParamUtils.getString(argsMap, "sex");
                Mine user = UserSession.getCurrentUser();
                // Only the exact value "男" gives MALE. Any other value, including "" or a missing
                // value, gives FEMALE.
                user.gender = "男".equals(gender) ? Gender.MALE : Gender.FEMALE;
                UserSession.updateUser(user);
            }
        });
    }

    /**
     * 跳转到邀请页面
     *
     * @param view
     * @param argsMap
     * @param callback
     */
    @JSMethod(alias = "toInvite")
    public void toInvite(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack callback) {
        // Asks for contacts permission. When it is granted, the contact activity opens with mode 3
        // and sp_anli_clicked is set to true. A refusal does nothing, and the page's callback is
        // not used.
        view.post(() -> {
            Activity activity = (Activity) BridgeUtils.getContext2(view);
            ContactUtils.requestContactsPermission(activity, (isSuccess, contactActivity) -> {
                if (isSuccess) {
                    SoulRouter.instance().service(ISetting.class).launchContactActivity(contactActivity, 3);
                    SharedPrefs.putBooleanById(R.string.sp_anli_clicked, Boolean.TRUE);
                }
            });
        });
    }

    /**
     * 跳转支付界面
     *
     * @param view
     * @param argsMap
     * @param iDispatchCallBack
     */
    @JSMethod(alias = "toPay")
    public void toPay(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack iDispatchCallBack) {
        view.post(() -> {
            try {
                // A non-String sourceCode throws a ClassCastException, which is caught and logged,
                // so nothing is launched.
                String hostEnum = (String) argsMap.get("sourceCode");
                // The mode is picked from sourceCode: "0402" or "0401" gives 4, "9901" gives 6,
                // and anything else, including null, gives 5.
                H5Activity.launchPayResult(hostEnum, "0402".equals(hostEnum) ? 4 : "0401".equals(hostEnum) ? 4 : "9901".equals(hostEnum) ? 6 : 5);
            } catch (Exception e) {
                Logger.e(e, "");
            }
        });
    }

    /**
     * 立即签到
     *
     * @param view
     * @param argsMap
     * @param callback
     */
    @JSMethod(alias = "toSignIn")
    public void toSignIn(BridgeWebView view, Map<String, Object> argsMap, IDispatchCallBack callback) {
        // Signs in directly. On a non-null result it posts CameraMessage(218, FALSE), shows the
        // coin dialog and answers "签到成功". A null result or a network error leaves the page
        // unanswered.
        view.post(() -> {
            SignInRequests.requestSignIn(new SimpleHttpCallback<SignIn>() {
                @Override
                public void onNext(SignIn signIn) {
                    if (signIn != null) {
                        EventBusHelper.post(new CameraMessage(218, Boolean.FALSE));
                        AddCoinDialog addCoinDialog = new AddCoinDialog(BridgeUtils.getContext2(view), 1, signIn.coin);
                        Logger.d("-------hahfahhfa----------8888---" + signIn.coin);
                        addCoinDialog.show();
                        callback.onCallBack(new JSCallData(0, "签到成功", ""));
                    }
                }
            });
        });
    }

    /**
     * Serialises the whole map as the data string and always answers with code 0 and an empty
     * message.
     */
    private static void sendResult(IDispatchCallBack callBack, Map map) {
        String json = GsonUtils2.toJson(map);
        callBack.onCallBack(new JSCallData(0, "", json));
    }

    /**
     * Turns the boolean into the literal string "true" or "false", because the bridge data field
     * is a string.
     */
    private static void sendResult(IDispatchCallBack iDispatchCallBack, boolean isTrue) {
        String result = isTrue ? "true" : "false";
        iDispatchCallBack.onCallBack(new JSCallData(0, "get success~", result));
    }

}
