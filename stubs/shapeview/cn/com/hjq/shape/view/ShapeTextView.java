// Stand-in for com.github.getActivity:ShapeView's cn.com.hjq.shape.view.ShapeTextView (not served here):
// a TextView whose background shape the library draws from XML attributes. Callers here only set
// text and the selected state, so this is a plain TextView.
package cn.com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
