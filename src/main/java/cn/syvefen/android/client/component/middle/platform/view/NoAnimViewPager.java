/*
 * Pager whose one-argument setCurrentItem always jumps straight to the page by passing false for
 * smooth scrolling; the two-argument form is not overridden.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.square.view.CtrScrollViewPager;

public class NoAnimViewPager extends CtrScrollViewPager {
    public NoAnimViewPager(@NonNull Context context) {
        super(context);
    }

    public NoAnimViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
