/*
 * Hands a list of selected Photo items to whoever receives this event, keeping the caller's list
 * reference.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;
import java.util.List;

public class MediaPostListEvent implements Serializable {
    public List<Photo> list;

    public MediaPostListEvent(List<Photo> list) {
        this.list = list;
    }
}
