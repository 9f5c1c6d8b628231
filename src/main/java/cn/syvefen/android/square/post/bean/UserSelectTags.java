package cn.syvefen.android.square.post.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The topics a user has selected, and whether a topic pool exists to pick more from.
 */
public class UserSelectTags implements Serializable {
    public ArrayList<UserTopic> tagInfoDTOS;
    public boolean hasPool;

    public ArrayList<UserTopic> getTagInfoDTOS() {
        return tagInfoDTOS;
    }

    public boolean getHasPool() {
        return hasPool;
    }
}
