package im;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A room IM message the user sends (IMUtil.sendMessage): its type, the text content, the key/value
 * params (also its ext map, so handlers read it like a received message), the users it is meant
 * for (toIds, toSelf whether the sender gets it too), its level and whether the room keeps it in
 * the history.
 */
public class ChatMessage2 extends ImMessage2 {
    private String content;
    private Map<String, String> params = new HashMap<>();
    private List<String> toIds = new ArrayList<>();
    private boolean toSelf;
    private int level;
    private boolean saveHistory;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        setText(content);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Null values are left out.
     */
    public void setParams(Map<String, String> params) {
        Map<String, String> copy = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    copy.put(e.getKey(), e.getValue());
                }
            }
        }
        this.params = copy;
        setExtMap(copy);
    }

    public List<String> getToIds() {
        return toIds;
    }

    public void setToIds(List<String> toIds) {
        this.toIds = toIds == null ? new ArrayList<>() : new ArrayList<>(toIds);
    }

    public boolean getToSelf() {
        return toSelf;
    }

    public void setToSelf(boolean toSelf) {
        this.toSelf = toSelf;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean getSaveHistory() {
        return saveHistory;
    }

    public void setSaveHistory(boolean saveHistory) {
        this.saveHistory = saveHistory;
    }
}
