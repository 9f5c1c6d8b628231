package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.Serializable;

/**
 * The layer over the private chat where pictures rain down when a message holds a keyword (a
 * "keyword drop"); the drops are added to it as children.
 */
public class DropAnimationView extends FrameLayout {

    /**
     * One keyword drop: the keyword that starts it, its picture, and how often it may show
     * (showLimit 0 always; otherwise once within the recent window).
     */
    public static class DropItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public String keyWord;
        public int showLimit;
    }

    public DropAnimationView(Context context) {
        super(context);
    }

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
