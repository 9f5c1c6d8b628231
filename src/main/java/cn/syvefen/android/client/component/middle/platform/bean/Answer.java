package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answers of the measure test: the round (grades, 1-based), how many cards of it are answered
 * (measureNum) and the answer of each card.
 */
public class Answer implements Serializable {
    public int grades;
    public int measureNum;
    public List<AnswerResult> result = new ArrayList<>();

    /** The answer to one card: like is 1 or -1, x and y where the card was touched. */
    public static class AnswerResult implements Serializable {
        public long id;
        public String type;
        public int like;
        public float x;
        public float y;
    }
}
