package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * A special word in a notice text: the marker to look for, the word shown in its place and the
 * link the word opens.
 */
public class SpecialWordModel implements Serializable {
    public String wordMark;
    public String word;
    public String url;
}
