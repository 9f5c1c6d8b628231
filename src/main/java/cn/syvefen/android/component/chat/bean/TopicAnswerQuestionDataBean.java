package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The topic questions of a target user. No caller reads a field of it yet.
 */
public class TopicAnswerQuestionDataBean implements Serializable {
}
