/*
 * Serializable holder for one splash screen entry: image, topic and content text, a link url, a
 * display time, a resource id, and ad and logo flags.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.splash;

import java.io.Serializable;

public class SplashPhoto implements Serializable {
    public String image;
    public String topic;

    public String content;
    public boolean isAD;

    public Object type;

    public String url;

    public long showTime;

    public int id;//资源id


    public boolean showLogo;
}
