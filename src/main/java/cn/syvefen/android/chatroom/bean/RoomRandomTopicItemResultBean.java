package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of "random topics" for a room: the topics recommended to its owner. */
public class RoomRandomTopicItemResultBean implements Serializable {
    private List<RoomRandomTopicItemBean> recommendTopics;

    public List<RoomRandomTopicItemBean> getRecommendTopics() { return recommendTopics; }
    public void setRecommendTopics(List<RoomRandomTopicItemBean> recommendTopics) { this.recommendTopics = recommendTopics; }
}
