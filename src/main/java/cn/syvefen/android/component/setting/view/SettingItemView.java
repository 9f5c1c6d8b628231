/*
 * Builds a plain settings row from one inflated layout: an icon, a title, an optional value text
 * and a flag view. initView caches the child views and applies the XML attributes. setValue is
 * shared by that setup and by callers, and it can only show the value view, never hide it.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.component.setting.R;

public class SettingItemView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView valueView;
    private View flagView;

    public SettingItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.c_st_view_setting_item, this);
        iconView = findViewById(R.id.setting_item_icon);
        titleView = findViewById(R.id.setting_item_title);
        flagView = findViewById(R.id.setting_item_flag);
        valueView = findViewById(R.id.setting_item_value);

        // Without attributes none of the styling below runs, so the layout's defaults stay.
        TypedArray array = null;
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        }
        if (array != null) {
            int imageId = array.getResourceId(R.styleable.SettingItemView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(imageId);
            String title = array.getString(R.styleable.SettingItemView_title);
            if (title != null) {
                titleView.setText(title);
            }
            // onlyShow true hides the flag view with GONE, so it takes no space; false leaves the
            // layout's own visibility.
            boolean onlyShow = array.getBoolean(R.styleable.SettingItemView_onlyShow, false);
            if (onlyShow) {
                flagView.setVisibility(GONE);
            }
            // A missing value attribute yields null, which setValue ignores, so the value view
            // keeps its layout visibility.
            setValue(array.getString(R.styleable.SettingItemView_value));
            array.recycle();
        }
    }

    public void setValue(String value) {
        // Null is a no-op: it neither hides the view nor clears earlier text, so a value once
        // shown stays visible.
        if (value != null) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }
    }
}
