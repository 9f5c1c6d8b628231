/*
 * Text view on the emoji library's touch-fixing base that ignores all scroll requests and reports
 * a long click as handled when it throws NullPointerException.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.TextViewFixTouchConsume;

public class MyLinkTextView extends TextViewFixTouchConsume {

    public MyLinkTextView(Context context) {
        super(context);
    }

    public MyLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public boolean performLongClick() {
        try {
            return super.performLongClick();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Reached only after the caught exception.
        return true;
    }

}
