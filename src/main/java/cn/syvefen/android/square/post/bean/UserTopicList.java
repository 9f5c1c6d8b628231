package cn.syvefen.android.square.post.bean;

import cn.syvefen.android.lib.common.RingMultiItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The topic bar of the user's homepage post list (a header item): the user's topics, and
 * whether the bar must be rebuilt when it binds next.
 */
public class UserTopicList implements Serializable, RingMultiItem {
    /** The list item type of the topic bar. */
    public static final int ITEM_TYPE_TOPICS = 2;

    public List<UserTopic> topicList;
    public boolean refresh;

    public UserTopicList(List<UserTopic> topicList) {
        this.topicList = topicList == null ? new ArrayList<>() : topicList;
    }

    public List<UserTopic> getTopicList() {
        return topicList;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE_TOPICS;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
