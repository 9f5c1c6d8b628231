package cn.syvefen.android.component.chat.widget;

import java.util.HashMap;
import java.util.Map;

/**
 * What the room-invite rows remember between taps: the room id each row position last opened.
 */
public final class PvpTracker {
    /** Row position to the room id last opened from that row. */
    public static final Map<Integer, Object> messageTypeNames = new HashMap<>();

    private PvpTracker() {
    }
}
