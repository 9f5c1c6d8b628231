package cn.syvefen.android.chatroom.utils

/**
 * Moments (SystemClock.elapsedRealtime) of entering a party room, for the "time to enter" event:
 * one when the enter was asked for, two when the last enter was reported (so one enter is
 * reported once), three when a room was created.
 */
object TimestampHolder {
    var timestampOne: Long = 0L
    var timestampTwo: Long = 0L
    var timestampThree: Long = 0L
    /** The last room-creation start that was reported, so each start is reported once. */
    var timestampFour: Long = 0L
}
