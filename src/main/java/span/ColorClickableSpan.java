/*
 * ClickableSpan whose text color comes from a chosen color, or from the paint's link color when
 * none is given.
 */
package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * 可指定文字颜色的点击span，未指定时使用链接颜色
 */
public class ColorClickableSpan extends ClickableSpan {
    /**
     * Boxed so that null can mean no color was given, as with the no-argument constructor.
     */
    @ColorInt
    private Integer textColor;
    public ColorClickableSpan(){

    }
    public ColorClickableSpan(int textColor){
        this.textColor = textColor;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super method is not called, so this override does not turn on underlining the way
        // the default ClickableSpan does.
        if(textColor!=null){
            ds.setColor(textColor);
        }else {
            ds.setColor(ds.linkColor);
        }
    }


}
