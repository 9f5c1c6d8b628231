/*
 * Builds a settings row with an icon, a title and a status text, where the status shows either a
 * fixed subtitle or a label chosen by an open flag. initView reads the XML attributes once. A
 * non-empty subTitle wins; otherwise setOpen writes one of two fixed labels picked by the flag.
 * setOpen, setSubTitle and setTitle change the row afterwards, and whichever of setOpen and
 * setSubTitle runs last decides the status text.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.component.setting.R;

public class SettingItemPermissionView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Holds the last state read from XML or passed to setOpen; it changes no text by itself.
     */
    private boolean open;

    public SettingItemPermissionView(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingItemPermissionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingItemPermissionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.c_st_view_setting_item_permmsion, this);
        iconView = findViewById(R.id.setting_item_switch_icon);
        titleView = findViewById(R.id.setting_item_switch_title);
        subTitleView = findViewById(R.id.tv_state);

        TypedArray array = null;
        // Stays null when there are no attributes, so such rows fall through to setOpen(false).
        String subTitle = null;
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemPermissionView);
        }
        if (array != null) {
            int imageId = array.getResourceId(R.styleable.SettingItemSwitchView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(imageId);
            String title = array.getString(R.styleable.SettingItemSwitchView_title);
            if (title != null) {
                titleView.setText(title);
            }
            this.open = array.getBoolean(R.styleable.SettingItemSwitchView_open, false);

            subTitle = array.getString(R.styleable.SettingItemSwitchView_subTitle);
            array.recycle();
        }

        // TextUtils.isEmpty treats null and an empty string alike, so an empty subTitle attribute
        // also falls back to the open label.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
        } else {
            setOpen(open);
        }

    }

    public void setOpen(boolean open) {
        subTitleView.setText(open ? "已开启" : "去设置");
        this.open = open;
    }

    public void setSubTitle(String subTitle) {
        // Replaces the status text without touching open.
        subTitleView.setText(subTitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
