package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A hot emotion (sticker) of the chat input, as the server lists it.
 */
public class HotEmotion implements Serializable {
}
