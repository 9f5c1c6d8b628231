/*
 * Emoji panel that inflates post_emojicon into itself. It reads the column count and the big-emoji
 * row count from the EaseEmojiconMenu styleable attributes, with defaults of 7 and 4, and finds
 * the pager and indicator views in the inflated layout.
 */
package cn.syvefen.android.square.post.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.syvefen.android.square.R;

import java.util.ArrayList;
import java.util.List;

public class RingEmojiconMenu extends RingEmojiconMenuBase {

    /**
     * Fallbacks used when the layout does not set bigEmojiconRows or emojiconColumns.
     */
    private final int defaultRows = 4;
    private final int defaultColumns = 7;


    private int emojiconColumns;
    private int bigEmojiconRows;
    private List<ResourceUrlProvider> emojiconPages = new ArrayList<>();

    private RingEmojiconPagerView pagerView;
    private RingEmojiconIndicatorView indicatorView;

    public RingEmojiconMenu(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RingEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @TargetApi(11)
    public RingEmojiconMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.post_emojicon, this);

        // With null attrs, as from the one-argument constructor, both reads return the defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseEmojiconMenu);
        emojiconColumns = ta.getInt(R.styleable.EaseEmojiconMenu_emojiconColumns, defaultColumns);
        bigEmojiconRows = ta.getInt(R.styleable.EaseEmojiconMenu_bigEmojiconRows, defaultRows);

        // The TypedArray is recycled once both values are read, so it must not be used after this.
        ta.recycle();


        pagerView = (RingEmojiconPagerView) findViewById(R.id.pager_view);
        indicatorView = (RingEmojiconIndicatorView) findViewById(R.id.indicator_view);

    }


}
