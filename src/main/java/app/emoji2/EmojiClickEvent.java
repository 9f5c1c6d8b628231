/*
 * Posted by EmojiUserBinder when an emoji is tapped, pairing the emoji with the binder's source
 * tag; a null source becomes an empty string.
 */
package app.emoji2;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;

/**
 * 表情点击事件，携带表情数据和来源
 */
public class EmojiClickEvent {
    // 表情数据
    public EmojiDto4UserBean emoji;
    // 来源
    public String source;

    public EmojiClickEvent(EmojiDto4UserBean emoji, String source) {
        this.emoji = emoji;
        this.source = source == null ? "" : source;
    }
}
