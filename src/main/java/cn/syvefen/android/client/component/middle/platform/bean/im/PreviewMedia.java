package cn.syvefen.android.client.component.middle.platform.bean.im;

import java.io.Serializable;

/**
 * One picture or video for the media preview: its url, the kind (0 picture, 1 video) and the user
 * who sent it.
 */
public class PreviewMedia implements Serializable {
    public String url;
    public int type;
    public String from;

    public PreviewMedia(String url, int type, String from) {
        this.url = url;
        this.type = type;
        this.from = from;
    }
}
