package rtc.volc.type;

/**
 * What a room is used for: a voice chat room, or KTV (chorus) singing.
 */
public enum RoomMode {
    CHAT_ROOM,
    KTV
}
