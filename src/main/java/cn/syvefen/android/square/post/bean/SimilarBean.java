/*
 * Serializable pair of a post id and an int file index.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class SimilarBean implements Serializable {
    public long postId;
    public int fileIndex;
}
