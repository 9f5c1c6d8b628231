/*
 * Interface, marked with ClassExposed, for components that hand out their ViewPager.
 */
package cn.syvefen.android.platform.adapter;

import androidx.viewpager.widget.ViewPager;

import cn.cynevel.android.component.annotation.ClassExposed;

@ClassExposed
public interface IPageViewPagerProvider {

    ViewPager getViewPager();
}
