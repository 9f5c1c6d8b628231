package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * A function button of the chat user card's menu bar.
 */
public class FuncCardBean implements Serializable {
}
