package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The answer of emoji/v2/list (IEmojiApi.getReflectEmojis): the user's full emoji set. No code
 * reads its contents yet, so it has no fields.
 */
public class EmojiAllDto4UserBean implements Serializable {
}
