package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * A page of emoji search results. No caller reads a field of it yet.
 */
public class SearchEmojiDataBean implements Serializable {
}
