package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line text view for names and descriptions in cards: the text is cut at the end with an
 * ellipsis when it does not fit the view's width.
 */
public class MaxLengthTextView extends AppCompatTextView {

    public MaxLengthTextView(Context context) {
        this(context, null);
    }

    public MaxLengthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
