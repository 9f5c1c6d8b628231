/*
 * Schedules delayed reconnect checks for an ImClient under one timer id and cancels any pending
 * check first, so at most one waits at a time.
 */
package app.im2;

import static app.im3.MsgTypeNames.logDebug;

import app.im3.LooperDispatcher;

/**
 * 重连相关的逻辑
 */
public class ReconnectScheduler {

    private static int delayMillis = 1000;
    private final ImClient host;
    private final int timerId;

    public ReconnectScheduler(ImClient host) {
        this.host = host;
        this.timerId = LooperDispatcher.nextSequence();
    }

    public void reset() {
        delayMillis = 1000;
        LooperDispatcher.removeMessages(timerId);
    }

    public void scheduleNext() {
        logDebug(delayMillis + "毫秒之后开始重连");
        LooperDispatcher.removeMessages(timerId);
        LooperDispatcher.sendDelayed(host::scheduleCheckHeartbeat, delayMillis, timerId);
        // 每次重连后延时增加2秒，达到30秒后不再增加
        if (delayMillis < 30000) {
            delayMillis += 2000;
        }
    }
}
