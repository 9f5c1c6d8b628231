/*
 * Router-registered room list service: it builds an explicit intent for ChatRoomListActivity and
 * reports whether that activity is the current top activity.
 */
package app.welnelor;

import android.content.Context;
import android.content.Intent;

import cn.syvefen.android.chatroom.componentservice.RoomListService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity;
import cn.cynevel.android.component.annotation.Router;

import org.jetbrains.annotations.NotNull;

@Router(path = "/service/roomList")
public class RoomListServiceImpl implements RoomListService {
    @Override
    public void init(Context context) {
    }

    @NotNull
    @Override
    public Intent getIntentForChatRoomListActivity(Context context) {
        return new Intent(context, ChatRoomListActivity.class);
    }

    @Override
    public boolean isChatRoomListTop() {
        // instanceof is false for null, so having no top activity yields false.
        return AppListenerHelper.getTopActivity() instanceof ChatRoomListActivity;
    }
}
