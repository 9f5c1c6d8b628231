package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

/** The questions an answer card can be written to. */
public class CardQuestionList implements Serializable {
    private static final Random RANDOM = new Random();

    public List<CardQuestionBean> questions;

    public boolean hasQuestion() {
        return questions != null && !questions.isEmpty();
    }

    /** The question at position, or null outside the list. */
    public CardQuestionBean getQuestion(int position) {
        if (questions == null || position < 0 || position >= questions.size()) {
            return null;
        }
        return questions.get(position);
    }

    /** A question picked at random, or null when there is none. */
    public CardQuestionBean getRamdomQuestion() {
        if (!hasQuestion()) {
            return null;
        }
        return questions.get(RANDOM.nextInt(questions.size()));
    }
}
