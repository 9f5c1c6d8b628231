package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app bar behaviour of the me page: the header follows the list like the stock behaviour;
 * pages reset it to the top with setTopAndBottomOffset(0). It lives in the material package, as
 * the layouts name it there.
 */
public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutSpringBehavior() {
        super();
    }

    public AppBarLayoutSpringBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
