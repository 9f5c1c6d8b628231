/*
 * Builds a settings row with a title, a value text, a trailing flag, a red dot or numeric badge,
 * an optional right-hand image loaded by Glide, and an outer container whose background and height
 * can be changed. XML attributes set the title, value and flag at construction; the public setters
 * then change text, size and visibility at run time. The dot and the badge are handled together:
 * setRedPointAndNum hides the dot and shows the count, while setRedPointVisibility toggles the dot
 * and hides the count. Most setters force their target view VISIBLE but leave the others as they
 * were.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import java.util.Locale;

import app.util2.DisplayUtils;

import com.bumptech.glide.Glide;

public class GroupSettingItemView extends LinearLayout {

    private TextView titleView;
    private View flagView;
    private TextView valueView;
    private View redPointView;
    private TextView redNumView;
    private RoundImageView rightImageView;
    private LinearLayout totalLayout;

    public GroupSettingItemView(Context context) {
        super(context);
        initView(context, null);
    }


    public GroupSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Rows created in code pass null attrs and keep the layout defaults; only XML rows read title,
     * onlyShow and value.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_group_setting_item, this);
        titleView = findViewById(R.id.setting_item_title);
        flagView = findViewById(R.id.setting_item_flag);
        valueView = findViewById(R.id.setting_item_value);
        redPointView = findViewById(R.id.red_point);
        redNumView = findViewById(R.id.tv_red_num);
        rightImageView = findViewById(R.id.right_image);
        totalLayout = findViewById(R.id.llTotal);
        TypedArray a = null;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.GroupSettingItemView);
        }
        if (a != null) {
            String title = a.getString(R.styleable.GroupSettingItemView_title);
            if (title != null) {
                titleView.setText(title);
            }

            // onlyShow defaults to false, so the flag stays visible unless the attribute is set to
            // true.
            boolean onlyShow = a.getBoolean(R.styleable.GroupSettingItemView_onlyShow, false);
            if (onlyShow) {
                flagView.setVisibility(GONE);
            }

            String value = a.getString(R.styleable.GroupSettingItemView_value);
            // A missing value attribute gives null, which setValue ignores, leaving the value view
            // as the layout defines it.
            setValue(value);


            // The TypedArray is recycled only after every attribute has been read, as reading
            // after recycle is not allowed.
            a.recycle();
        }
    }

    public void setRedPointAndNum(int num) {
        redPointView.setVisibility(GONE);
        redNumView.setVisibility(VISIBLE);
        // Counts above 100 are capped: 150 shows "99+" in a 30dp-wide badge, while 7 shows "7" at
        // 20dp.
        if (num > 100) {
            redNumView.getLayoutParams().width = (int) DisplayUtils.dpToPx(30);
            redNumView.setText(String.format(Locale.getDefault(), "%d+", 99));
        } else {
            redNumView.getLayoutParams().width = (int) DisplayUtils.dpToPx(20);
            redNumView.setText(String.format(Locale.getDefault(), "%d", num));
        }
    }

    /**
     * 设置红点数字是否显示
     *
     * @param visible 是否显示
     */
    public void setRedPointAndNumVisibilty(boolean visible) {
        redNumView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置红点是否显示，并隐藏红点数字
     *
     * @param visible 是否显示
     */
    public void setRedPointVisibility(boolean visible) {
        // INVISIBLE keeps the dot's space reserved, so the title and value do not shift when it
        // toggles.
        redPointView.setVisibility(visible ? VISIBLE : INVISIBLE);
        redNumView.setVisibility(GONE);
    }

    public void setRightImage(String imageUrl) {
        // Null or empty URLs hide the image; Glide.with(this) ties the load to this view's
        // lifecycle.
        if (TextUtils.isEmpty(imageUrl)) {
            rightImageView.setVisibility(GONE);
        } else {
            rightImageView.setVisibility(VISIBLE);
            Glide.with(this)
                    .load(imageUrl)
                    .into(rightImageView);
        }
    }

    public void setRightImage(String iconImageUrl, int width, int height, int radius) {
        if (TextUtils.isEmpty(iconImageUrl)) {
            rightImageView.setVisibility(GONE);
        } else {
            rightImageView.setVisibility(VISIBLE);
            // Width and height go straight into the layout params, so they are pixel values; the
            // value text is set INVISIBLE, keeping its space, and is not restored when a later
            // call passes an empty URL.
            rightImageView.getLayoutParams().width = width;
            rightImageView.getLayoutParams().height = height;
            rightImageView.setCornerRadius(radius);
            valueView.setVisibility(INVISIBLE);
            Glide.with(this)
                    .load(iconImageUrl)
                    .into(rightImageView);
        }
    }

    public void setTitle(String title) {
        // A null title is ignored and keeps the previous text.
        if (title != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setTitle(String title, Boolean isBold) {
        if (title != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            // isBold is unboxed here, so it must not be null; passing false does not undo bold set
            // by an earlier call.
            if (isBold) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    public void setTitleTextSize(int sp) {
        titleView.setVisibility(VISIBLE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setValue(String value) {
        if (value != null) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }
    }

    public void setValueColor(int color) {
        // color is a color resource id resolved through resources, not an ARGB value.
        valueView.setTextColor(getResources().getColor(color));
    }

    public void setValueSize(int sp) {
        valueView.setVisibility(VISIBLE);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTotalBg(int resID) {
        totalLayout.setBackgroundResource(resID);
    }

    public void setTotalHeight(int totalHeight) {
        // The cast requires llTotal's parent to be a LinearLayout; the height is in pixels, and
        // setLayoutParams triggers the relayout.
        LayoutParams layoutParams = (LayoutParams) totalLayout.getLayoutParams();
        layoutParams.height = totalHeight;
        totalLayout.setLayoutParams(layoutParams);
    }
}
