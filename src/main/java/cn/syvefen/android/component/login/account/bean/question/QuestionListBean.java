package cn.syvefen.android.component.login.account.bean.question;

import java.io.Serializable;

/**
 * The questions of the personality test.
 */
public class QuestionListBean implements Serializable {
}
