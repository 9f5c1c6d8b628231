// Stand-in for the app's share SDK (cn.syvefen.android.lib.share), which wraps the WeChat, Weibo and
// QQ SDKs that no registry serves. A video to share: its page url, title, description and thumbnail.
package cn.syvefen.android.lib.share.media;

public class SLVideo {
    public String url;
    public String title;
    public String description;
    public SLImage thumb;

    public SLVideo(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(SLImage thumb) {
        this.thumb = thumb;
    }
}
