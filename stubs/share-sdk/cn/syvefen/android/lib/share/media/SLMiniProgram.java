// Stand-in for the app's share SDK (cn.syvefen.android.lib.share), which wraps the WeChat, Weibo and
// QQ SDKs that no registry serves. A WeChat mini program card: the page path in the mini program,
// the program's user name, a fallback web url, title, description and thumbnail.
package cn.syvefen.android.lib.share.media;

public class SLMiniProgram {
    public String path;
    public String userName;
    public String url;
    public String title;
    public String description;
    public SLImage thumb;

    public SLMiniProgram(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
