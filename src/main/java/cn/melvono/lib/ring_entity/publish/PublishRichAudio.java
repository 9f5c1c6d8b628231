package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/** A piece of background music of a hand-written card post: its resource id and file url. */
public class PublishRichAudio implements Serializable {
    public int id;
    public String url;
}
