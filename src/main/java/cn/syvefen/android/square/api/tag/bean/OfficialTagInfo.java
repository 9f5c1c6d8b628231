/*
 * Serializable official tag details: a banner, posting and follow flags, and post counts given
 * both as numbers and as a display string.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.syvefen.android.client.component.middle.platform.bean.square.Banner;

import java.io.Serializable;

public class OfficialTagInfo implements Serializable {
    public Banner banner;
    public boolean canPost;
    public boolean isFollowed;
    public int postCount;
    public int restPostcount;
    public String postCountStr;
}
