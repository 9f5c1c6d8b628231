package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The social grace score of a target user. No caller reads a field of it yet.
 */
public class SocialGraceScoreBean implements Serializable {
}
