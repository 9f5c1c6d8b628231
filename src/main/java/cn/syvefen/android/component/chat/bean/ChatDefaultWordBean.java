package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Default words offered in the chat input. No caller reads a field of it yet.
 */
public class ChatDefaultWordBean implements Serializable {
}
