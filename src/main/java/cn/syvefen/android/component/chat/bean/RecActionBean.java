package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * A recommended action offered under the chat input (showRecList): the text shown and the action
 * it stands for.
 */
public class RecActionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public String action;
}
