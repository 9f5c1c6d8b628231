// Stand-in for the app's share SDK (cn.syvefen.android.lib.share), which wraps the WeChat, Weibo and
// QQ SDKs that no registry serves. An image to share: a url or path, or a bitmap.
package cn.syvefen.android.lib.share.media;

import android.graphics.Bitmap;

import java.io.File;

public class SLImage {
    public String url;
    public Bitmap bitmap;
    /** The small image shown for this one in the share card. */
    public SLImage thumb;

    public SLImage(String url) {
        this.url = url;
    }

    public SLImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public SLImage(File file) {
        this.url = file.getAbsolutePath();
    }

    public void setThumb(SLImage thumb) {
        this.thumb = thumb;
    }
}
