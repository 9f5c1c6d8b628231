package cn.syvefen.android.square.comment.bean;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment or reply as sent to the server (comments/add, comments/reply), also kept in the
 * failed-comment cache. commentId set (non-zero) makes it a reply to that comment.
 */
public class RequestComment implements Serializable {
    public String content;
    /** "NORMAL" or "ANONYMOUS". */
    public String state;
    public Long commentId;
    /** The commented post: the callers send an empty "postId" query, so the body carries it. */
    public Long postId;
    public List<CommentFile> fileModels;
    public List<AtInfo> atInfoModels = new ArrayList<>();
    /** md5 of the local image file, so a retry can reuse the upload. */
    public String md5;
}
