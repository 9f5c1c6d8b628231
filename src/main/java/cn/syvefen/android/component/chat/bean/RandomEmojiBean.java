package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * One emoticon of the random-emoticon API. No caller reads a field of it yet.
 */
public class RandomEmojiBean implements Serializable {
}
