/*
 * Package-private callback that receives a room id string.
 */
package cn.syvefen.android.component.chat.widget;

interface RowVideoPartyInvite$RoomIdListener {
    void getRoomId(String roomId);
}
