/*
 * Lazily created singleton whose registerListener installs a new ChatDigestHandler as the IM
 * manager's digest handler.
 */
package cn.syvefen.android.component.chat.helper;

import cn.syvefen.imlib.IMManager;
import cn.cynevel.android.component.annotation.ClassExposed;

@ClassExposed
public class ChatMessageManager {

    public static ChatMessageManager getInstance() {
        return ChatMessageManager.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and the instance is created then.
     */
    private static class SingletonHolder {
        static ChatMessageManager INSTANCE = new ChatMessageManager();
    }

    public void registerListener() {
        IMManager.getInstance().setDigestHandler(new ChatDigestHandler());
    }

    private ChatMessageManager() {
    }
}
