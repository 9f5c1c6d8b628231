/*
 * A vertical, centred LinearLayout built in code with two children. The first is an image view
 * that stays GONE until a picture resource is given. The second is a grey 14sp message placed 12dp
 * below it. The String constructor sets the message at once, and setEmptyView sets both, hiding
 * the picture again when its resource is 0.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it has no items: an optional picture above a short message, centred.
 */
public class EmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView tipView;

    public EmptyView(Context context) {
        this(context, (AttributeSet) null);
    }

    public EmptyView(Context context, String tip) {
        this(context, (AttributeSet) null);
        setEmptyTip(tip);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // The picture is hidden by default, so a message-only view has no empty gap above the
        // text.
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setTextColor(Color.parseColor("#888888"));
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12dp is converted to pixels for the screen density, e.g. 36 px at density 3.
        tipParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        addView(tipView, tipParams);
    }

    /** The message only. */
    public void setEmptyTip(CharSequence tip) {
        tipView.setText(tip);
    }

    /** The message and the picture (0: none). */
    public void setEmptyView(CharSequence tip, int imageRes) {
        setEmptyTip(tip);
        // A resource id is never 0, so 0 serves as no picture; passing 0 after a picture was shown
        // hides it again.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /** The message from a string resource and the picture (0: none). */
    public void setEmptyView(int tipRes, int imageRes) {
        // The resource is resolved here, so tipRes must be a valid string id or getString throws.
        setEmptyView(getContext().getString(tipRes), imageRes);
    }
}
