package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** Random room names offered when creating or renaming a room, grouped by room classify code. */
public class RandomRoonNameModel implements Serializable {
    private HashMap<Integer, List<String>> topicRandomList;

    public HashMap<Integer, List<String>> getTopicRandomList() { return topicRandomList; }
    public void setTopicRandomList(HashMap<Integer, List<String>> topicRandomList) { this.topicRandomList = topicRandomList; }
}
