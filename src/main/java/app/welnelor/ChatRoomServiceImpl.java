/*
 * Router-registered chat room service that passes gift, room-resource and plugin calls straight on
 * to helpers and registers the chat room bridge module. Level-up pushes take a longer path on the
 * UI thread. The push's extMap JSON is parsed into LevelUpInfo and its consume level is written
 * into the room driver's MyInfoInRoom block, if present. The level is then saved for the current
 * user. The driver and the event bus are told only when isInChatRoomAndNoLevitate holds or the
 * room list screen is on top.
 */
package app.welnelor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.welnelor.IWelneLorService;
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack;
import cn.syvefen.android.chatroom.componentservice.RoomListService;
import cn.syvefen.android.client.component.middle.platform.bean.LevelUpInfo;
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom;
import cn.syvefen.cpnt_welnelor.h5.ChatRoomBridgeModule;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorExtKt;
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks;
import cn.syvefen.cpnt_welnelor.util.RoomResUtil;
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig;
import cn.syvefen.cpnt_welnelor.util.WelneLorGameHelper;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import app.profile.UserSession;

import app.eventbus.EventBusHelper;

import app.im3.JsonUtils;

import app.room.enter.ConsumeLevelHolder;

import app.jsbridge.ModuleRegistry;

@Router(path = "/service/chatRoom")
public class ChatRoomServiceImpl implements ChatRoomService {
    public void init(Context context) {
    }

    @Override
    public void freeGiftGet(Activity activity, int groupId, int from) {
        WelneLorGameHelper.getInstance().fetchAndShowGiftDialog(activity, groupId, from);
    }

    @Override
    public void getNewFreeGift(Activity activity, int groupId, int from) {
        WelneLorGameHelper.getInstance().showGiftIfEligible(activity, groupId, from);
    }

    @Override
    public void handleRoomLevelUp(PushMsg msg) {
        // Any exception thrown out of the scheduling call is discarded, so a bad push is never
        // reported to the caller.
        try {
            RxUtils.runOnUiThread(it -> {
                // The Boolean handed to the lambda is passed along to applyLevelUp, which never
                // reads it.
                applyLevelUp(msg, it);
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void handleRoomSo(Context context, String chatRoomOn, RoomSoReadyCallBack callBack) {
        RoomResUtil.checkRoomRes(context, chatRoomOn, callBack);
    }

    @Override
    public void initChatRoomPlugin() {
        ModuleRegistry.registerModule(new ChatRoomBridgeModule());
    }

    /**
     * Each early return leaves every piece of state untouched. This happens when the "extMap"
     * entry is null or empty, or when parsing yields null.
     */
    private static void applyLevelUp(PushMsg msg, Boolean it) throws Exception {
        final String extMap = msg.extMap.get("extMap");
        if (TextUtils.isEmpty(extMap)) {
            return;
        }
        final LevelUpInfo info = JsonUtils.fromJson2(extMap, LevelUpInfo.class);
        if (info == null) {
            return;
        }

        // Looked up before any update; it may be null and is only read in the visibility check
        // below.
        RoomListService service = SoulRouter.instance().service(RoomListService.class);
        if (AlleTorExtKt.getAlleTorDriver() != null){
            AlleTorDriver driver = AlleTorExtKt.getAlleTorDriver();
            MyInfoInRoom myInfoInRoom = driver.getX(RoomBlocks.INSTANCE.getMyInfoInRoomBlock());
            // The block is updated only when it already holds a value. The changed object is then
            // provided back under the same block, so the driver keeps the new level.
            if (myInfoInRoom != null) {
                myInfoInRoom.setConsumeLevel(info.getConsumeLevel());
                AlleTorExtKt.getAlleTorDriver().provideX(RoomBlocks.INSTANCE.getMyInfoInRoomBlock(),myInfoInRoom);
            }
        }
        // The level is saved for the current user even when no room driver exists and no screen is
        // showing.
        WelneLorConfig.INSTANCE.saveLevelUpInfo(UserSession.getCurrentUserId(), info.getConsumeLevel());

        IWelneLorService iWelneLorService = SoulRouter.instance().service(IWelneLorService.class);
        // && binds tighter than ||, so this reads (room service present and
        // isInChatRoomAndNoLevitate) or (list service present and list on top). With a null room
        // service and the list on top, the block still runs.
        if (iWelneLorService != null && iWelneLorService.isInChatRoomAndNoLevitate() || service != null && service.isChatRoomListTop()) {
            // Without a top activity, the driver update and the event are both skipped, although
            // the level was already saved above.
            if (AppListenerHelper.getTopActivity() == null) {
                return;
            }
            if (AlleTorExtKt.getAlleTorDriver() != null) {
                AlleTorExtKt.getAlleTorDriver().updateConsumeLevel(info.getConsumeLevel());
            }
            // The event bus post happens only in the in-room case, not when the room list alone is
            // on top.
            if (iWelneLorService != null && iWelneLorService.isInChatRoomAndNoLevitate()) {
                EventBusHelper.post(new ConsumeLevelHolder(info.getConsumeLevel()));
            }
        }
    }

}
