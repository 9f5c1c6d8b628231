package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The content of a little tip message: a title, an optional link (its text and the route or page
 * it opens), an optional image, and the tip kind (a CommonTiTypeEnum type).
 */
public class CommonTipTextBean implements Serializable {

    private String title;
    private String url;
    private String urlText;
    private String img;
    private String type;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUrlText() { return urlText; }
    public void setUrlText(String urlText) { this.urlText = urlText; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
