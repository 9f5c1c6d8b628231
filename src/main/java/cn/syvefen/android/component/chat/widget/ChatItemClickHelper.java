/*
 * Offers a static item-click entry point whose body is empty, so calling it has no effect.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import cn.syvefen.imlib.msg.ImMessage;

public final class ChatItemClickHelper {
    public static void handleItemClick(AbsChatDualItem.OnRowChatItemClickListener listener, View v, ImMessage msg, int type, boolean isCaptureProcess) {
    }
}
