/*
 * Turns numeric message type and subtype codes into readable names, mostly for logging, and falls
 * back to the decimal number when a code has no name. It also holds small helpers that write debug
 * logs and upload logs on a background thread. Both lookup maps are filled only in the static
 * initializer and are only read afterwards.
 */
package app.im3;

import cn.cynevel.insight.log.core.SLogHolder;

import java.util.HashMap;
import java.util.Map;

public class MsgTypeNames {

    /**
     * Top-level message type code to name, for example 101 to LOGIN.
     */
    private static final Map<Integer, String> msgNames = new HashMap<>();
    /**
     * Maps a top-level type code to its own subtype table; only types 0, 1, 10 and 12 have a
     * table.
     */
    private static final Map<Integer, Map<Integer, String>> subTypeNames = new HashMap<>();

    static {
        msgNames.put(0, "MSG");
        msgNames.put(1, "SYNC");
        msgNames.put(2, "PSH");
        msgNames.put(3, "ACK");
        msgNames.put(4, "FIN");
        msgNames.put(5, "RESP");
        msgNames.put(6, "NOTIFY");
        msgNames.put(7, "PUSH");
        msgNames.put(8, "SYNC_FIN");
        msgNames.put(9, "MSG_FIN");
        msgNames.put(10, "FIRST_SYNC");
        msgNames.put(11, "TRANS_CMD");
        msgNames.put(12, "REPORT");
        msgNames.put(13, "ORDER");
        msgNames.put(14, "CHAT_ROOM");
        msgNames.put(15, "MAP");
        msgNames.put(16, "ROAM");
        msgNames.put(17, "GROUP");
        msgNames.put(18, "GROUP_SYNC");
        msgNames.put(19, "GROUP_FIN");
        msgNames.put(20, "GROUP_ROAM");
        msgNames.put(101, "LOGIN");


        // Subtypes of type 0. Codes 31 and 34 are absent, so getSubTypeName(0, 31) returns "31".
        Map<Integer, String> chatDef = new HashMap<>();
        chatDef.put(0, "TEXT");
        chatDef.put(1, "PIC");
        chatDef.put(2, "MULTI_PIC");
        chatDef.put(3, "VIDEO");
        chatDef.put(4, "VOICE");
        chatDef.put(5, "REPOST");
        chatDef.put(6, "EXPRESSION");
        chatDef.put(7, "USER_EXPRESSION");
        chatDef.put(8, "RECALL");
        chatDef.put(9, "PROMPT");
        chatDef.put(10, "USER_CARD");
        chatDef.put(11, "FINGER_GUESS");
        chatDef.put(12, "ROLL_DICE");
        chatDef.put(13, "CUSTOM");
        chatDef.put(14, "SOULMATE_CARD");
        chatDef.put(15, "FOLLOW_TOAST");
        chatDef.put(16, "SHAREBG_INVITATION");
        chatDef.put(17, "SENSITIVE_WORD");
        chatDef.put(18, "INPUTSTART");
        chatDef.put(19, "INPUTEND");
        chatDef.put(20, "READALL");
        chatDef.put(21, "READ");
        chatDef.put(22, "SNAPCHAT");
        chatDef.put(23, "MATCH_CARD");
        chatDef.put(24, "EXT_CMD");
        chatDef.put(25, "VOICE_CHAT");
        chatDef.put(26, "REPORT");
        chatDef.put(27, "TAG");
        chatDef.put(28, "POST");
        chatDef.put(29, "POSITION");
        chatDef.put(30, "MUSIC");
        chatDef.put(32, "COMMON");
        chatDef.put(33, "UNREADCOUNT");
        chatDef.put(35, "MEDIACALL");
        chatDef.put(36, "STATISTICS");
        subTypeNames.put(0, chatDef);

        // Subtypes shared by types 1 and 10.
        Map<Integer, String> syncDef = new HashMap<>();
        syncDef.put(0, "SINGLECHAT");
        syncDef.put(1, "ROOMCHAT");
        syncDef.put(2, "ROAMINGCHAT");
        syncDef.put(3, "VICE_UNREAD");
        syncDef.put(4, "GROUPCHAT");//群聊
        syncDef.put(5, "GROUPROAMINGCHAT");//群聊
        subTypeNames.put(1, syncDef);
        // Type 10 reuses the same map object as type 1, so any entry added to syncDef applies to
        // both.
        subTypeNames.put(10, syncDef);

        // report
        Map<Integer, String> reportDef = new HashMap<>();
        reportDef.put(0, "LOGIN_REPORT");
        reportDef.put(3, "RELATION_REPORT");
        subTypeNames.put(12, reportDef);

    }

    /**
     * Looks up the type's table first and then the subtype within it. For example (1, 4) gives
     * "GROUPCHAT", (12, 1) gives "1" because the table has no code 1, and (5, 0) gives "0" because
     * type 5 has no table.
     */
    public static String getSubTypeName(int type, int subtype) {
        Map<Integer, String> def = subTypeNames.get(type);
        if (def != null) {
            String name = def.get(subtype);
            if (name == null) {
                return subtype + "";
            }
            return name;
        }
        return subtype + "";
    }

    /**
     * Unknown codes come back as their decimal text, for example 50 gives "50" and 101 gives
     * "LOGIN".
     */
    public static String getMsgName(int type) {
        String msgName = msgNames.get(type);
        if (msgName == null) {
            return type + "";
        }
        return msgName;
    }

    /**
     * Exceptions from the upload are printed and swallowed, so a logging failure never reaches the
     * caller.
     */
    private static void uploadLog(String deviceId, long userId, long level) {
        try {
            SLogHolder.logger.proactiveUploadLog(deviceId, userId, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a debug entry under the tag "nova_im".
     */
    public static void logDebug(String msg) {
        SLogHolder.logger.d("nova_im", msg);
    }

    /**
     * Runs uploadLog on ThreadHelper's fixed pool, so the call returns at once.
     */
    public static void uploadLogAsync(String deviceId, long userId, long level) {
        ThreadHelper.submitFixed(() -> uploadLog(deviceId, userId, level));
    }
}
