/*
 * Keeps one shared list of received messages, deduplicated by message id through seenMsgIds, a map
 * used as a set with empty-string values.
 */
package app.im;

import cn.syvefen.imlib.msg.ImMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.im3.CollectionUtils;

public class MessageCache {
    private List<ImMessage> messages = new ArrayList<>();//消息缓存
    public ConcurrentHashMap<String, String> seenMsgIds = new ConcurrentHashMap<>(); //消息id缓存 msgId -> ""

    private MessageCache() {
    }

    public static MessageCache getInstance() {
        return MessageCacheHolder.instance;
    }

    public synchronized void addMessages(List<ImMessage> msgs) {
        if (CollectionUtils.isEmpty(msgs)) {
            return;
        }
        // Trimming runs once per call, before adding. A list over 400 loses its oldest 100 and
        // their ids, so 401 drops to 301 and then the whole batch is appended. A large batch can
        // push the list well past 400 until the next call.
        if (messages.size() > 400) {
            List<ImMessage> tmp = new ArrayList<>(messages.subList(0, 100));
            messages.removeAll(tmp);
            for (ImMessage m : tmp) {
                seenMsgIds.remove(m.getMsgId());
            }
        }
        for (ImMessage m : msgs) {
            if (seenMsgIds.containsKey(m.getMsgId())) {
                continue;
            }
            seenMsgIds.put(m.getMsgId(), "");
            messages.add(m);
        }
    }

    private static class MessageCacheHolder {
        static MessageCache instance = new MessageCache();
    }
}
