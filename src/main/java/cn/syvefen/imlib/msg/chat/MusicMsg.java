package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** A shared song, by its address. */
public class MusicMsg implements Serializable {
    public String url;
}
