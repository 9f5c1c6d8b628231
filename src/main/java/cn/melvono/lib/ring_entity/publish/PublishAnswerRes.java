package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/** A background of the "answer a question" card: colour, icon and its horizontal/vertical pictures. */
public class PublishAnswerRes implements Serializable {
    public int id;
    public String colorValue;
    public String coverUrl;
    public String sourceUrl;
    public String verticalSourceUrl;
}
