package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** A voice message: remote url, local file, length and its recognised words. */
public class AudioMsg implements Serializable {
    public String url;
    public String localUrl;
    public int duration;
    public String word;

    public AudioMsg(String url, String localUrl, int duration, String word) {
        this.url = url;
        this.localUrl = localUrl;
        this.duration = duration;
        this.word = word;
    }
}
