package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Content of a pushed chat card (a "REL_POLICY" json message, also shown in the global message
 * float): the preview text for the conversation list, the quick reply offered with it and the
 * business type label of the interaction.
 */
public class ChatPushBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String previewText;
    private String quickReplyText;
    private String interactBizTypeName;

    public String getPreviewText() {
        return previewText;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    public String getQuickReplyText() {
        return quickReplyText;
    }

    public void setQuickReplyText(String quickReplyText) {
        this.quickReplyText = quickReplyText;
    }

    public String getInteractBizTypeName() {
        return interactBizTypeName;
    }

    public void setInteractBizTypeName(String interactBizTypeName) {
        this.interactBizTypeName = interactBizTypeName;
    }
}
