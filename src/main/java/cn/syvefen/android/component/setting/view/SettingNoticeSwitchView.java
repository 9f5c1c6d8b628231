/*
 * Builds a settings row with an icon, a title, an optional subtitle and an image that shows
 * whether a switch is on. initView inflates the layout, applies the XML attributes, draws the
 * first state through setOpen and makes the container row clickable. A click moves the row from
 * off to on and reports the new state to the listener. setOpen only redraws and stores the state,
 * with no listener call, so it is the only way back to off.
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

public class SettingNoticeSwitchView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView switchButton;
    /**
     * Current switch state; setOpen writes it after construction, including through a click.
     */
    private boolean open;


    private SettingSwitchListener listener;
    /**
     * The click listener is attached to this container rather than to switchButton.
     */
    private LinearLayout container;

    public SettingNoticeSwitchView(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingNoticeSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingNoticeSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_setting_item_switch, this);
        container = findViewById(R.id.ll_setting);
        iconView = findViewById(R.id.setting_item_switch_icon);
        titleView = findViewById(R.id.setting_item_switch_title);
        subTitleView = findViewById(R.id.setting_item_switch_subtitle);
        switchButton = findViewById(R.id.setting_item_switch_btn);

        TypedArray array = null;
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemSwitchView);
        }
        if (array != null) {
            int imageId = array.getResourceId(R.styleable.SettingItemSwitchView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(imageId);
            String title = array.getString(R.styleable.SettingItemSwitchView_title);
            if (title != null) {
                titleView.setText(title);
            }
            String subTitle = array.getString(R.styleable.SettingItemSwitchView_subTitle);
            if (subTitle != null) {
                // The subtitle view is made visible only when the attribute is present; otherwise
                // its layout visibility is left alone.
                subTitleView.setVisibility(VISIBLE);
                subTitleView.setText(subTitle);
            }
            this.open = array.getBoolean(R.styleable.SettingItemSwitchView_open, false);
            array.recycle();
        }

        // Runs even without attributes, so the button image matches open, false by default, once
        // construction ends.
        setOpen(open);
        container.setOnClickListener(this::onSwitchClicked);
    }

    // A click only turns the switch on; once open, clicks are ignored.
    private void onSwitchClicked(View v) {
        if(open){
            return;
        }
        // Reached only while closed, so the listener below always receives true.
        setOpen(!open);
        if (listener != null) {
            listener.onSwitch(this, open);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // View.setEnabled does not pass the state to children, so the switch image is updated here
        // by hand.
        switchButton.setEnabled(enabled);
    }

    public void setOpen(boolean open) {
        // icon_setup_selected is shown for on and c_st_bg_empty for off.
        switchButton.setImageResource(open ? R.drawable.icon_setup_selected : R.drawable.c_st_bg_empty);
        this.open = open;
    }

    public void setSettingSwitchListener(SettingSwitchListener listener) {
        this.listener = listener;
    }

    public interface SettingSwitchListener {
        void onSwitch(SettingNoticeSwitchView view, boolean open);
    }

}
