/*
 * Holds the current video call's state in one lazily created instance whose public fields callers
 * read and write directly. Two of them, connected and floatShowing, are exposed to other
 * components through a routed service. The service reads the singleton on every call, so it
 * reports the live values rather than a copy.
 */
package cn.syvefen.android.component.chat.helper;

import android.content.Context;

import cn.syvefen.lib_input.service.VideoChatService;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;

@ClassExposed
public class VideoChatState {
    public static VideoChatState instance;

    private VideoChatState() {
    }
    public static VideoChatState getInstance() {
        if (instance == null) {
            synchronized (VideoChatState.class) {
                if (instance == null) {
                    instance = new VideoChatState();
                }
            }
        }
        return instance;
    }
    /**
     * videoChat 是否已接通
     */
    public boolean connected;

    /**
     * videoChat video float  show
     */
    public boolean floatShowing;

    /**
     * videoChat float duration 通话时长
     */
    public int durationSeconds;
    /**
     * videoChat float state  视频通话状态码
     */
    public int state = -1;
    public boolean speakerEnabled = true;
    public boolean muted = false;
    public String peerUserId;
    public String sessionId;
    public String roomId;




    /**
     * The default state of -1 keeps this false until a caller sets state to 1 while the float is
     * showing.
     */
    public boolean isFloatActive() { return floatShowing && state == 1; }

    /**
     * Pads each field to two digits: 45 gives 00:45 and 125 gives 02:05. 3600 still takes the
     * minute branch and gives 60:00, while 3725 gives 01:02:05.
     */
    public String formatDuration() {
        if (durationSeconds < 60) {
            return "00:" + (durationSeconds < 10 ? "0" + durationSeconds : String.valueOf(durationSeconds));
        } else if (durationSeconds <= 3600) {
            int m = durationSeconds / 60; int s = durationSeconds % 60;
            return (m < 10 ? "0" + m : String.valueOf(m)) + ":" + (s < 10 ? "0" + s : String.valueOf(s));
        } else {
            int h = durationSeconds / 3600; int m = (durationSeconds % 3600) / 60; int s = durationSeconds % 60;
            return (h < 10 ? "0" + h : String.valueOf(h)) + ":" + (m < 10 ? "0" + m : String.valueOf(m)) + ":" + (s < 10 ? "0" + s : String.valueOf(s));
        }
    }

    /**
     * 给组件的 service
     * 提供外部查询用
     */
    @Router(path = "/service/VideoChat")
    public static class VideoChatServiceImpl implements VideoChatService {
        /**
         * No setup is needed because both queries read VideoChatState directly.
         */
        @Override public void init(Context context) { }
        @Override public boolean isVideoChatConnected() {
            return VideoChatState.getInstance().connected;
        }
        @Override public boolean isVideoFloatShow() {
            return VideoChatState.getInstance().floatShowing;
        }
    }
}
