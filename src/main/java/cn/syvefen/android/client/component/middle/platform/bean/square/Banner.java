/*
 * Serializable banner record with image variants, a target url, a description, related ids, a
 * topic and two flags; it also declares three topic string constants, TOPIC_URL, TOPIC_POST and
 * TOPIC_TAG.
 */
package cn.syvefen.android.client.component.middle.platform.bean.square;

import java.io.Serializable;

public class Banner implements Serializable {
    public long id;
    public String image;
    public String imageV2;
    public String imageDark;
    public String url;
    public String description;
    public String relateStickerId;
    public String relateClockonId;
    public String topic;
    public boolean enGif;

    //音乐故事
    public int enMusicStory;

    public static final String TOPIC_URL = "url";
    public static final String TOPIC_POST = "post";
    public static final String TOPIC_TAG = "tag";
}
