package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Content of an official account's smart answer ("MP_FEEDBACK_NEWS" json message); flatMsgContent
 * is its plain text, used as the conversation digest.
 */
public class MpSmartQaMsgContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String flatMsgContent;

    public String getFlatMsgContent() {
        return flatMsgContent;
    }
}
