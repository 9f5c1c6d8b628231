/*
 * Loads the messages on each side of a given message through two separate asynchronous queries. It
 * hands both lists to the listener together once both sides have finished. Each side's count is
 * read from config and defaults to 20. A count of zero or less skips that query, and that side is
 * treated as finished with an empty list.
 */
package cn.syvefen.android.component.chat.helper;

import cn.mate.android.config.SConfiger;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ConversationHelper {


    /**
     * 该方法查询某个消息上下的消息
     */
    public static void loadMessagesAround(Conversation conversation, final ImMessage imMessage, final MsgMutilListener
            msgMutilListener) {
        if (conversation == null || imMessage == null) {
            return;
        }
        // A null reference means that side has not finished yet. Null results are therefore stored
        // as empty lists, so a finished side is never mistaken for a pending one.
        final AtomicReference<List<ImMessage>> downMessages = new AtomicReference<>();
        final AtomicReference<List<ImMessage>> upMessages = new AtomicReference<>();
        int DEF_MESSAGE_COUNT = 20;
        int down_count = SConfiger.getInt("key_search_down_count", DEF_MESSAGE_COUNT);
        int up_count = SConfiger.getInt("key_search_up_count", DEF_MESSAGE_COUNT);
        if (down_count > 0) {
            // This query is anchored at the message's id and server time.
            conversation.loadHistory(imMessage.getMsgId(), imMessage.serverTime, down_count, data -> {
                downMessages.set(data == null ? new ArrayList<ImMessage>() : data);
                if (upMessages.get() != null && msgMutilListener != null) {
                    msgMutilListener.loadAllComplete(upMessages.get(), downMessages.get());
                }
            });
        } else {
            // Marking this side done at once lets the up side's callback fire the listener when it
            // completes.
            downMessages.set(new ArrayList<>());
            if (upMessages.get() != null && msgMutilListener != null) {
                msgMutilListener.loadAllComplete(upMessages.get(), downMessages.get());
            }
        }
        if (up_count > 0) {
            // The listener fires from whichever callback finishes second, after the other side's
            // reference is already set.
            conversation.loadMessagesAsyncInternal(imMessage.getMsgId(), 0L, up_count, data -> {
                upMessages.set(data == null ? new ArrayList<ImMessage>() : data);
                if (downMessages.get() != null && msgMutilListener != null) {
                    msgMutilListener.loadAllComplete(upMessages.get(), downMessages.get());
                }
            }, false);
        } else {
            upMessages.set(new ArrayList<>());
            if (downMessages.get() != null && msgMutilListener != null) {
                msgMutilListener.loadAllComplete(upMessages.get(), downMessages.get());
            }
        }

    }

    public interface MsgMutilListener {
        void loadAllComplete(List<ImMessage> upMessages, List<ImMessage> downMessages);
    }
}
