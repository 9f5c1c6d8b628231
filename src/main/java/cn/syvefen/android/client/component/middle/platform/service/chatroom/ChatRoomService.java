/*
 * Deprecated component-service contract for chat-room work: plugin setup, handling a room level-up
 * push message, two free-gift flows, and preparing a room's so resources with the result reported
 * through a callback.
 */
package cn.syvefen.android.client.component.middle.platform.service.chatroom;

import android.app.Activity;
import android.content.Context;

import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.cynevel.android.component.IComponentService;

/**
 * @Desc 待废弃
 */
@Deprecated
public interface ChatRoomService extends IComponentService {

    /**
     * 初始化派对 平台插件
     */
    void initChatRoomPlugin();

    /**
     * @param pushMsg
     * @Desc 收到房间升级消息回调
     */
    void handleRoomLevelUp(PushMsg pushMsg);

    /**
     * 免费领取礼物
     */
    void freeGiftGet(Activity activity, int freeCount, int freeTime);

    void getNewFreeGift(Activity activity, int freeCount, int freeTime);

    /**
     * Returns nothing, so the caller learns the outcome only through callBack.
     */
    void handleRoomSo(Context context, String roomId, RoomSoReadyCallBack callBack);
}
