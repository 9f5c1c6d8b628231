package cn.quarolor.android.lib.publish.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the pager's page transformers: each page is reset to plain (no translation, scale or
 * rotation, fully visible) and then handed to {@link #applyTransform} with its position.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void applyTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setRotation(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setAlpha(1f);
        applyTransform(page, position);
    }
}
