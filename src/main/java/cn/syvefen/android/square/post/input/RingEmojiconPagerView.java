package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pages of an emoji board (layout post_emojicon's pager_view). */
public class RingEmojiconPagerView extends ViewPager {

    public RingEmojiconPagerView(Context context) {
        super(context);
    }

    public RingEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
