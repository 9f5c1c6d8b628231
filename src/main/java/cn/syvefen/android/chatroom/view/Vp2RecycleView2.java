package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The room's horizontal user row inside a page of a ViewPager2: like the play-area row, the pager
 * does not swipe while a finger is on it, so the row scrolls on its own.
 */
public class Vp2RecycleView2 extends Vp2PlayAreaRecycleView {

    public Vp2RecycleView2(@NonNull Context context) {
        super(context);
    }

    public Vp2RecycleView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Vp2RecycleView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
