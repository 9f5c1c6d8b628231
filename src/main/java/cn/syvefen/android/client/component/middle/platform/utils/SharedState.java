/*
 * Keeps process-wide mutable state in public static fields that any code can read or write, with
 * no synchronization or change notification. Most fields start at Java defaults (null or false).
 * The exceptions are defaultMatchTypesJson, currentIndex at -1, an empty pendingList and isEnabled
 * at true.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;

import com.walid.jsbridge.IDispatchCallBack;

import java.util.ArrayList;
import java.util.List;

public class SharedState {

    public static String currentSessionId;

    public static String currentUserId;

    public static boolean isInitialized;

    public static boolean isForeground;

    public static boolean isNeedRefresh;

    /** Copied from the account's FuncSetting when the profile loads. */
    public static boolean canDoAnonymous;

    public static boolean chatAlbumBar;

    public static boolean chatCameraBar;

    public static String voiceMatchTeenagerText;

    public static String sensitiveWordText;

    /**
     * A JSON array of two match-type entries, each with type, title, desc, state and fontLightON,
     * kept as a ready default string.
     */
    public static String defaultMatchTypesJson = "[{\n" +
            "\t\t\t\"type\": 2,\n" +
            "\t\t\t\"title\": \"语音匹配\",\n" +
            "\t\t\t\"desc\": \"与温暖的声音语音\",\n" +
            "\t\t\t\"state\": 2,\n" +
            "\t\t\t\"fontLightON\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"type\": 3,\n" +
            "\t\t\t\"title\": \"灵魂匹配\",\n" +
            "\t\t\t\"desc\": \"和在线最匹配聊天\",\n" +
            "\t\t\t\"state\": 2,\n" +
            "\t\t\t\"fontLightON\": false\n" +
            "\t\t}]";

    public static IDispatchCallBack dispatchCallback;
    public static AddUserClockInRecordRequestBody clockInRecordRequest;
    /**
     * Starts at -1 rather than the default 0.
     */
    public static int currentIndex = -1;

    public static List<String> pendingList = new ArrayList<>();

    public static boolean isEnabled = true;

}
