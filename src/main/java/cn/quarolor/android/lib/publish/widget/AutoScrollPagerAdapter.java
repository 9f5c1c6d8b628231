/*
 * Feeds a ViewPager with image pages that wrap around: any non-empty list reports
 * Integer.MAX_VALUE pages, and each page shows the item at its position modulo the real size. Each
 * page is a fresh ImageView loaded by Glide from the item string, and the view itself serves as
 * the page key between instantiateItem and destroyItem.
 */
package cn.quarolor.android.lib.publish.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.DisplayUtils;

/**
 * <pre>
 * 无限循环的图片轮播Adapter
 * <code/>
 */
public class AutoScrollPagerAdapter
        extends PagerAdapter {

    private List<String> items;

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        // An empty or null list reports 0 pages, so instantiateItem never takes a modulo by zero.
        return items != null && !items.isEmpty() ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setElevation(DisplayUtils.dpToPx(4.0f));
        Glide.with(container)
                .load(items.get(position % getRealCount()))
                .fitCenter()
                .into(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
