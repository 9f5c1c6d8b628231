package cn.syvefen.cpnt_welnelor.alletor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData;
import org.robolectric.RuntimeEnvironment;

/** Tests' way into a party room: the enter helper joins it on the (local) server, and the room screen's page bus carries the room's driver. */
public final class InRoom {

    private InRoom() {
    }

    /** Joins room roomId (LocalApi started) and returns a page bus holding its driver, as AlleTorActivity puts it. */
    public static DataBus enter(String roomId) throws Exception {
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"" + roomId + "\",\"joinResult\":true,\"token\":\"t\","
                + "\"chatRoomModel\":{\"id\":\"" + roomId + "\",\"roomName\":\"Room " + roomId + "\",\"creator\":\"9\"}}");
        RoomIntentData room = new RoomIntentData();
        room.setRoomId(roomId);
        new AlleTorEnterHelper().enterRoom(room, null, null);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            SignedInApp.idle(1);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        DataBus bus = new DataBus(AlleTorDataKeys.INSTANCE.getPageScope());
        bus.put(AlleTorDataKeys.INSTANCE.getPageHouseDriver(), AlleTorDriverRegistry.INSTANCE.findDriver(started.getStringExtra("driverKey")));
        return bus;
    }
}
