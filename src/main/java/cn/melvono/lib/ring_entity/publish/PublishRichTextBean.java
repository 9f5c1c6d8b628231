package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/**
 * A background of a hand-written card post ("rich text" card): a colour, a picture or a video.
 * type: null/0 colour or picture, 2 video background, 50 a picture of the user's own (or an answer
 * card's). Pictures come in a horizontal ({@link #sourceUrl}) and a vertical ({@link #verticalSourceUrl})
 * form; {@link #localImagePath} is the downloaded file once it is there. {@link #musicDTO} is the
 * card's own music and {@link #musicSubtype} the key of its other music in
 * {@link PublishRichVideoBean#musicMapping}. Ordered by id (the user's own pictures take ids below 0).
 */
public class PublishRichTextBean implements Serializable, Comparable<PublishRichTextBean> {
    /** The id of the answer-card entry of the hand-card backgrounds (-1 is the add-photo entry, picked photos go below -2). */
    public static final int ANSWER_CARD_ID = -2;

    public int id;
    public Integer type;
    public String colorValue;
    public String coverUrl;
    public String sourceUrl;
    public String verticalSourceUrl;
    public String localImagePath;
    public Integer musicSubtype;
    public PublishRichAudio musicDTO;

    @Override
    public int compareTo(PublishRichTextBean other) {
        return Integer.compare(id, other.id);
    }
}
