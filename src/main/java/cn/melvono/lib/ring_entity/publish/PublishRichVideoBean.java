package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * What the hand-written card page offers: the card backgrounds ({@link #cardDTOList}), the music
 * lists per music subtype ({@link #musicMapping}) and the backgrounds of answer cards
 * ({@link #questionCardDTOList}).
 */
public class PublishRichVideoBean implements Serializable {
    private static final Random RANDOM = new Random();

    public List<PublishRichTextBean> cardDTOList;
    public Map<Integer, List<PublishRichAudio>> musicMapping;
    public List<PublishAnswerRes> questionCardDTOList;

    /** Whether there is at least one answer-card background. */
    public boolean haAnswerRes() {
        return questionCardDTOList != null && !questionCardDTOList.isEmpty();
    }

    /**
     * One answer-card background picked at random, as a card background of the user's picture kind
     * (type 50), or null when there is none.
     */
    public PublishRichTextBean getRandomAnswerResConvertTextBean() {
        if (!haAnswerRes()) {
            return null;
        }
        PublishAnswerRes res = questionCardDTOList.get(RANDOM.nextInt(questionCardDTOList.size()));
        PublishRichTextBean bean = new PublishRichTextBean();
        bean.id = res.id;
        bean.type = 50;
        bean.colorValue = res.colorValue;
        bean.coverUrl = res.coverUrl;
        bean.sourceUrl = res.sourceUrl;
        bean.verticalSourceUrl = res.verticalSourceUrl;
        return bean;
    }
}
