/*
 * Shows a settings row with a title, an optional subtitle and an image-based on/off switch. The
 * open field holds the state, and setOpen keeps the switch drawable in step with it. A tap first
 * asks the optional click listener, which can consume the tap and leave the state unchanged;
 * otherwise the state flips and the switch listener receives the new value. Calling setOpen from
 * code changes the state and image without notifying either listener.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.component.chat.R;

public class GroupSettingSwitchView extends LinearLayout {
    private TextView titleView;
    private TextView subTitleView;
    private ImageView switchButton;
    private boolean open;
    /**
     * 切换回调
     */
    private SettingSwitchListener switchListener;
    /**
     * 点击回调
     */
    private SettingSwitchClickListener clickListener;

    public GroupSettingSwitchView(Context context) {
        super(context);
        initView(context, null);
    }

    public GroupSettingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupSettingSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_group_setting_item_switch, this);
        titleView = findViewById(R.id.setting_item_switch_title);
        subTitleView = findViewById(R.id.setting_item_switch_subtitle);
        switchButton = findViewById(R.id.setting_item_switch_btn);

        TypedArray a = null;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.GroupSettingSwitchView);
        }
        if (a != null) {
            // Title and subtitle are read only when present; the subtitle view is made visible
            // only if the attribute is given.
            String title = a.getString(R.styleable.SettingItemSwitchView_title);
            if (title != null) {
                titleView.setText(title);
            }
            String subTitle = a.getString(R.styleable.SettingItemSwitchView_subTitle);
            if (subTitle != null) {
                subTitleView.setVisibility(VISIBLE);
                subTitleView.setText(subTitle);
            }
            // Without the attribute, or for rows created in code, open stays false.
            open = a.getBoolean(R.styleable.SettingItemSwitchView_open, false);
            a.recycle();
        }
        // Runs even when attrs is null so the drawable always matches the initial state rather
        // than the layout's image.
        setOpen(open);
        switchButton.setOnClickListener(this::handleClick);
    }

    private void handleClick(View v) {
        if (clickListener != null) {
            // A true return consumes the tap: no flip and no onSwitch call, so the listener must
            // call setOpen itself if it wants a change.
            if (clickListener.onSettingSwitchClick()){
                return;
            }
        }
        // The flip happens before onSwitch, so a closed switch tapped reports onSwitch(this, true)
        // and isOpen already returns true inside the callback.
        setOpen(!open);
        if (switchListener != null) {
            switchListener.onSwitch(this, open);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public ImageView getSwitchView() {
        // Setting a drawable on the returned view directly would no longer match open; use setOpen
        // to keep them in step.
        return switchButton;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clicks are handled on the switch child, so it must be disabled too; a disabled view does
        // not deliver clicks.
        switchButton.setEnabled(enabled);
    }

    public void setOpen(boolean open) {
        switchButton.setImageResource(open ? R.drawable.c_ct_groupchat_icon_setting_switch_on : R.drawable.c_ct_groupchat_icon_setting_switch_off);
        this.open = open;
    }

    public void setSettingSwitchClickListener(SettingSwitchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSettingSwitchListener(SettingSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setSubTitleView(String str) {
        // Only sets the text; the subtitle shows only if it is already visible, as it becomes when
        // the subTitle attribute is given.
        subTitleView.setText(str);
    }

    // 切换回调
    public interface SettingSwitchListener {
        /**
         * 开关切换回调
         *
         * @param item 视图
         * @param open 开关值
         */
        void onSwitch(GroupSettingSwitchView item, boolean open);
    }

    // 点击回调
    public interface SettingSwitchClickListener {
        /**
         * 点击回调
         *
         * @return true表示已经消费点击开关事件，false表示不拦截点击事件
         */
        boolean onSettingSwitchClick();
    }
}
