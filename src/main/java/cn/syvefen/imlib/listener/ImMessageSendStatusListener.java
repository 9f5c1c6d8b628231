package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

public interface ImMessageSendStatusListener {
    /** True stops the failed message from being reported further. */
    boolean onInterceptSendAndFail(ImMessage message);

    String listenerSource();
}
