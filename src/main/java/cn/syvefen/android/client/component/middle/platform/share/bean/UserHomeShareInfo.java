/*
 * Serializable data holder for sharing a user home page: wxId and wxPath, link URL and type, plain
 * and card texts, a post URL and avatar name and background color.
 */
package cn.syvefen.android.client.component.middle.platform.share.bean;

import java.io.Serializable;

public class UserHomeShareInfo implements Serializable {
    public String wxId;
    public String wxPath;
    public String url;
    public String linkType;
    public String title;
    public String content;
    public String cardTitle;
    public String cardContent;
    public String postUrl;
    public String avatarName;
    public String avatarBgColor;
}
