/*
 * Told when a message's send status changes, with a description.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

public interface SendStatusListener {
    /** status 4 sent, 5 failed. */
    void onStatusChange(ImMessage message, int status, String desc);
}
