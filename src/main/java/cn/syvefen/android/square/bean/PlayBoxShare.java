package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * The share card of a play box: its link, title, text and image.
 */
public class PlayBoxShare implements Serializable {
    public String url;
    public String title;
    public String content;
    public String imgUrl;
}
