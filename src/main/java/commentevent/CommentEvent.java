/*
 * Event that carries a CommentInfo to its subscribers. The field is public and can be reassigned
 * after construction.
 */
package commentevent;

import cn.syvefen.android.lib.common.event.BaseEvent;
import cn.syvefen.android.square.comment.bean.CommentInfo;

public class CommentEvent extends BaseEvent {
    public CommentInfo commentInfo;

    public CommentEvent(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
