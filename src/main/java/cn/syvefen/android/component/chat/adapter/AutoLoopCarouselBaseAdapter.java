/*
 * Pager adapter base that makes a finite set of pages look endless. With more than one real page
 * it reports many copies plus two edge pages, and it turns each pager position back into a real
 * index before asking the subclass for a view.
 */
package cn.syvefen.android.component.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class AutoLoopCarouselBaseAdapter extends PagerAdapter {

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    public abstract int getRealCount();

    @Override
    public final int getCount() {
        if (getRealCount() > 1) {
            // With 3 real pages this reports 302 positions; one page or none is shown as is, with
            // no looping.
            return (getRealCount() * 100 + 2);
        } else {
            return getRealCount();
        }

    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // getLoopPosition can return values past the real range, so the modulo wraps them; with 3
        // pages, position 5 becomes 4 and then 1.
        position = getLoopPosition(position) % getRealCount();
        View itemView = createPageView(position);
        itemView.setTag(position);
        container.addView(itemView);
        return itemView;
    }

    public final int getLoopPosition(int position) {
        // 首尾两页用于循环衔接，映射回真实位置
        if (getRealCount() > 1) {
            // With 3 real pages, position 0 maps to 2, position 301 maps to 0, and any other
            // position shifts down by one.
            if (position == 0) {
                position = getRealCount() - 1;
            } else if (position == getCount() - 1) {
                position = 0;
            } else {
                position--;
            }
        }
        return position;
    }

    public abstract View createPageView(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
