package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/** The camera filter a post's media was made with: its id and image. */
public class PostFilterBean implements Serializable {
    public String id;
    public String imgUrl;

    public PostFilterBean(String id, String imgUrl) {
        this.id = id;
        this.imgUrl = imgUrl;
    }
}
