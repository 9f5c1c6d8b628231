package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Batch of user data for the chat list. No caller reads a field of it yet.
 */
public class ChatBatchBean implements Serializable {
}
