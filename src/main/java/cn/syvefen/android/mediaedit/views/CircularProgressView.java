/*
 * Adds no behaviour to CircleProgressView; its two constructors pass the context and attributes
 * straight through.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.mediaedit.widget.CircleProgressView;

/** The round progress of the voice-change loading dialog (0 to 100). */
public class CircularProgressView extends CircleProgressView {
    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
