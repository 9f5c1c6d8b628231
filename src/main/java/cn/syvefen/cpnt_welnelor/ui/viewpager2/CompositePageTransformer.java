/*
 * Combines several page transformers into one by applying each, in the order added, to the same
 * page and position, so later ones can overwrite properties set by earlier ones.
 */
package cn.syvefen.cpnt_welnelor.ui.viewpager2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个页面动画组合效果{@link ViewPager2.PageTransformer}
 */
public final class CompositePageTransformer implements ViewPager2.PageTransformer {
    private final List<ViewPager2.PageTransformer> transformers = new ArrayList<>();

    /**
     * 添加一个页面动画效果
     */
    public void addTransformer(@NonNull ViewPager2.PageTransformer transformer) {
        // Duplicates are kept and applied again; order of addition is the order of application.
        transformers.add(transformer);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // 所有效果叠加
        for (ViewPager2.PageTransformer transformer : transformers) {
            // With no transformers added, the page is left untouched.
            transformer.transformPage(page, position);
        }
    }
}
