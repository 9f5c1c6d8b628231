package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/** Extra facts of a post's media item (its ext JSON): the camera icon it was shot with. */
public class MediaExt implements Serializable {
    public String camIcon;
}
