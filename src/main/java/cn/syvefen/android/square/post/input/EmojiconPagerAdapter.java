/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page's key object is the view itself,
 * which is added to the pager when instantiated and removed when destroyed, so isViewFromObject is
 * a plain identity check.
 */
package cn.syvefen.android.square.post.input;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class EmojiconPagerAdapter extends PagerAdapter{

    private List<View> views = new ArrayList<View>();

    public EmojiconPagerAdapter() {
    }

    /**
     * Keeps the caller's list rather than a copy, so page count and positions follow that list.
     */
    public EmojiconPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
