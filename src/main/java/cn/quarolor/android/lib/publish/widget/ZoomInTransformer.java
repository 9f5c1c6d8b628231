/*
 * Page transform that shrinks a page about its center as it moves off center and hides pages more
 * than one page away.
 */
package cn.quarolor.android.lib.publish.widget;

import android.view.View;

/**
 * <pre>
 * ViewPager页面切换时的缩放效果
 *
 * 【position < 0】表示左侧页面，position在-1到0之间
 * 【position > 0】表示右侧页面，position在0到1之间
 * <code/>
 */
public class ZoomInTransformer extends ABaseTransformer {

    @Override
    protected void applyTransform(View view, float position) {

        float scale;
        if (position < 0) {
            // For example, a position of -0.25 gives scale 0.75, a position of 0.5 gives 0.5, and
            // the centered page keeps 1.
            scale = position + 1f;
        } else {
            scale = Math.abs(1f - position);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        // Inside the range alpha is 2 minus the scale.
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f)); //超出[-1,1]的页面完全透明
    }

}
