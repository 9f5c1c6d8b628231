package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/** A round colour swatch of the text and paint colour pages; the border marks the chosen one. */
public class CircleColorView extends CircleImageView {
    public CircleColorView(Context context) {
        super(context);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
