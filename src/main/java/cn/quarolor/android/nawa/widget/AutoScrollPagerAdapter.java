/*
 * Supplies a ViewPager with an effectively endless run of image pages: it reports
 * Integer.MAX_VALUE pages whenever the URL list is non-empty and maps each position back onto the
 * list with a modulo. Each page is a new MateImageView that loads its URL. destroyItem removes
 * that same view and clears its drawable, and isViewFromObject works because the view itself is
 * the page key.
 */
package cn.quarolor.android.nawa.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.quarolor.android.widget.image.MateImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AutoScrollPagerAdapter extends PagerAdapter {
    public List<String> pages;
    /**
     * 缓存引用
     */
    public List<WeakReference<MateImageView>> imageRefs = new ArrayList<>();

    public AutoScrollPagerAdapter(List<String> pages) {
        this.pages = pages;
    }

    /**
     * Returns the real number of URLs, or 0 for a null list, and is the divisor used when mapping
     * a pager position to a URL.
     */
    public int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    /**
     * Swaps the list without notifying the pager, so callers must call notifyDataSetChanged
     * themselves for it to refresh.
     */
    public void setPages(List<String> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        ((MateImageView) object).setImageDrawable(null);
        new StringBuilder().append("destroy:").append(position);
    }

    @Override
    public int getCount() {
        // Reports 0 for a null or empty list, so instantiateItem is never asked for a page and the
        // modulo never divides by zero.
        return pages == null || pages.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MateImageView imageView = new MateImageView(container.getContext());
        imageView.setCircleType(1);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Wraps the position onto the real list; with 3 URLs, position 7 gives 7 % 3 = 1, the
        // second URL.
        imageView.loadUrl(pages.get(position % getPageCount()));
        container.addView(imageView);
        new StringBuilder().append("instant:").append(position);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
