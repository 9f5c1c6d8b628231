/*
 * Serializable tag post page: a tag id, its image media posts and a flag string.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.syvefen.android.square.bean.ImgMediaPost;

import java.io.Serializable;
import java.util.List;

public class TagMediaPost implements Serializable {

    public long tagId;
    public List<ImgMediaPost> posts;
    public String flag;
}
