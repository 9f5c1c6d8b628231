package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The strip at the right edge of another user's homepage that the next recommended user's page
 * slides in from (the left-slide pager of UserHomeActivity).
 */
public class UserHomeNextView extends FrameLayout {
    public UserHomeNextView(Context context) {
        super(context);
    }

    public UserHomeNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
