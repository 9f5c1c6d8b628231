package com.syvefen.android.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the music story's share content (screen_view_music_story_detail_share) and lets its top
 * and bottom edges fade to transparent.
 */
public class EdgeTransparentLayout extends FrameLayout {

    public EdgeTransparentLayout(Context context) {
        this(context, null);
    }

    public EdgeTransparentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (24 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 1f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 1f;
    }
}
