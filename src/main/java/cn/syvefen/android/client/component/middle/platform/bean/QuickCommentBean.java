package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/** Quick comment settings of the user: whether the square shows the comment view, and the V invite prompt. */
public class QuickCommentBean implements Serializable {
    public String squareShowCommentView;
    public String inviteVPrompt;
}
