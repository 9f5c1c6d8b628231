package cn.syvefen.android.component.chat.bean;

/**
 * Where a reply comes from: a message of the chat (NORMAL) or a bubble (BUBBLE).
 */
public enum ReplayType {
    NORMAL,
    BUBBLE
}
