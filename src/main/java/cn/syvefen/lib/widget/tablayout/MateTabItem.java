/*
 * View that reads text, icon and a layout resource from its XML attributes into public final
 * fields, so tab content can be declared in layout files.
 */
package cn.syvefen.lib.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.lib.widget.R;

/**
 * 为tab的内容提供数据的项目
 */
public class MateTabItem extends View {
    final public CharSequence text;
    final public Drawable icon;
    final public int layoutResId;


    public MateTabItem(Context context) {
        this(context, null);
    }

    public MateTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // No default style is applied; a missing attribute leaves text or icon null and
        // layoutResId 0, and recycle returns the pooled array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Widget_STabItem, 0, 0);
        text = a.getText(R.styleable.Widget_STabItem_android_text);
        icon = a.getDrawable(R.styleable.Widget_STabItem_android_icon);
        layoutResId = a.getResourceId(R.styleable.Widget_STabItem_android_layout, 0);
        a.recycle();
    }
}
