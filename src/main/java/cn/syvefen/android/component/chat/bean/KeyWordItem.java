package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * A chat keyword that drops an animation into the conversation when it is sent: the keyword and
 * how often it may show (0 = every time, otherwise once a day).
 */
public class KeyWordItem implements Serializable {
    public String keyWord;
    public int showLimit;
}
