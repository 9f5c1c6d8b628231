/*
 * A settings row that inflates a shared switch layout holding an icon, a title, an optional
 * subtitle and an image that serves as the on/off switch. initView inflates the layout. When XML
 * attributes are given, it reads icon, title, subTitle and open from the SettingItemSwitchView
 * styleable, then applies the state with setOpen. A tap on the switch image first asks the click
 * listener, which vetoes the change by returning true; otherwise the state flips, the image swaps
 * and the switch listener receives the new value.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.lib.ring_view.R;

/**
 * @Description: 设置页的switch按钮
 */
public class SettingItemSwitchView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView switchButton;
    /**
     * Current switch state; only setOpen updates it together with the switch image.
     */
    private boolean open;

    private SettingSwitchListener switchListener;
    private SettingSwitchClickListener switchClickListener;

    public SettingItemSwitchView(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_setting_item_switch, this);

        iconView = findViewById(R.id.setting_item_switch_icon);
        titleView = findViewById(R.id.setting_item_switch_title);
        subtitleView = findViewById(R.id.setting_item_switch_subtitle);
        switchButton = findViewById(R.id.setting_item_switch_btn);

        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemSwitchView);
        }

        if (typedArray != null) {
            // A missing icon attribute falls back to more_icon_mine; with no attributes at all,
            // the layout's own icon stays.
            int iconSrcId = typedArray.getResourceId(R.styleable.SettingItemSwitchView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(iconSrcId);
            String title = typedArray.getString(R.styleable.SettingItemSwitchView_title);
            if (title != null) {
                titleView.setText(title);
            }
            String subTitle = typedArray.getString(R.styleable.SettingItemSwitchView_subTitle);
            if (subTitle != null) {
                // The subtitle is made visible only when the attribute is set; otherwise it keeps
                // its layout visibility.
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(subTitle);
            }
            // Defaults to off when the attribute is absent; the value takes effect through setOpen
            // below.
            this.open = typedArray.getBoolean(R.styleable.SettingItemSwitchView_open, false);
            typedArray.recycle();
        }

        // Called even without attributes so the image always reflects open, off by default.
        setOpen(this.open);
        switchButton.setOnClickListener(this::onSwitchClick);
    }

    private void onSwitchClick(View view) {
        // A listener returning true swallows the tap: no toggle, no image change and no onSwitch.
        if (switchClickListener != null && switchClickListener.onSettingSwitchClick()) {
            return;
        }
        this.setOpen(!this.open);
        if (switchListener != null) {
            switchListener.onSwitch(this, this.open);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The switch image follows the row's enabled state.
        switchButton.setEnabled(enabled);
    }

    /**
     * Sets image and state without notifying switchListener; only taps raise onSwitch.
     */
    public void setOpen(boolean open) {
        switchButton.setImageResource(open ? R.drawable.icon_tuisong_green : R.drawable.icon_tuisong_white);
        this.open = open;
    }

    public void setSettingSwitchClickListener(SettingSwitchClickListener listener) {
        this.switchClickListener = listener;
    }

    public void setSettingSwitchListener(SettingSwitchListener listener) {
        this.switchListener = listener;
    }

    public interface SettingSwitchListener {
        void onSwitch(SettingItemSwitchView view, boolean open);
    }

    public interface SettingSwitchClickListener {
        /**
         * Return true to cancel the toggle for this tap.
         */
        boolean onSettingSwitchClick();
    }
}
