/*
 * A ClickableSpan whose click does nothing and whose text is drawn in the set color, or in the
 * paint's link color while no color is set.
 */
package cn.syvefen.android.component.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

public class ColorClickableSpan extends ClickableSpan {

    @ColorInt
    private Integer color;

    public void setColor(@ColorInt Integer color) {
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        // 默认不处理点击
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (color != null) {
            ds.setColor(color);
        } else {
            ds.setColor(ds.linkColor);
        }
    }
}
