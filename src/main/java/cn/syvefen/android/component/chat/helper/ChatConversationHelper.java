/*
 * Lazily creates one process-wide helper that keeps a weak reference to the bound conversation
 * fragment. In release() it unregisters any IM send-status listener, message listener and
 * broadcast receiver it holds, then drops the fragment. bindFragment must run before release for
 * the receiver to be unregistered, because the fragment's Context is the only path to
 * unregisterReceiver.
 */
package cn.syvefen.android.component.chat.helper;

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.utils.SocialScoreNetworkBroadcast;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.listener.MsgListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 会话管理类
 */
public class ChatConversationHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static ChatConversationHelper instance;
    private boolean active = false;
    private WeakReference<BaseConversationFragment> fragmentRef;
    private MsgListener msgListener;
    private ImMessageSendStatusListener sendStatusListener;
    private SocialScoreNetworkBroadcast socialScoreReceiver;

    public static ChatConversationHelper getInstance() {
        if (instance == null) {
            synchronized (ChatConversationHelper.class) {
                if (instance == null) {
                    instance = new ChatConversationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Weak so the static singleton never keeps a destroyed fragment reachable; a second call
     * replaces the earlier reference.
     */
    public void bindFragment(BaseConversationFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    // 释放会话
    public void release() {
        if (sendStatusListener != null) {

            // 取消发送状态监听
            IMManager.getInstance().removeImMessageSendStatusListener(sendStatusListener);
            sendStatusListener = null;
        }
        if (msgListener != null) {

            // 取消消息监听
            IMManager.getInstance().removeMsgListener(msgListener);
            msgListener = null;
        }
        if (socialScoreReceiver != null) {
            // Without a live fragment and Context, the receiver is still released below but not
            // unregistered.
            if (fragmentRef != null && fragmentRef.get() != null
                    && fragmentRef.get().getContext() != null) {
                try {
                    fragmentRef.get().getContext().unregisterReceiver(socialScoreReceiver);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            socialScoreReceiver.release();
            socialScoreReceiver = null;
        }
        this.active = false;
        // Cleared last because the receiver branch above reads the fragment.
        if (fragmentRef != null) {
            fragmentRef.clear();
            fragmentRef = null;
        }
    }
}
