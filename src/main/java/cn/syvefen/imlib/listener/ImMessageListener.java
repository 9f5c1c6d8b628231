/*
 * Send hook that can veto outgoing messages; listenerSource returns a string identifying the
 * listener.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

public interface ImMessageListener {
    /** False blocks the send. */
    boolean onMessageSend(ImMessage message);

    String listenerSource();
}
