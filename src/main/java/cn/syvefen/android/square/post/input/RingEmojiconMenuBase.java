package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the emoji boards an input menu can carry (RingChatInputMenu/VideoCommentInputMenu
 * take one through setCustomEmojiconMenu).
 */
public abstract class RingEmojiconMenuBase extends LinearLayout {

    public RingEmojiconMenuBase(Context context) {
        super(context);
    }

    public RingEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingEmojiconMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
