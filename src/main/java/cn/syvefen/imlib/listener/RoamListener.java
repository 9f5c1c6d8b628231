/*
 * Receives one batch of roaming (history) messages together with a state number.
 */
package cn.syvefen.imlib.listener;

import java.util.List;

import cn.syvefen.imlib.msg.ImMessage;

public interface RoamListener {
    void onRoamMsgReceive(int state, List<ImMessage> messages);
}
