package cn.syvefen.android.square.comment.bean;

import java.io.Serializable;

/** How many comments of a post are pinned now (asked before pinning another). */
public class TopCommentResModel implements Serializable {
    public int topNum;
}
