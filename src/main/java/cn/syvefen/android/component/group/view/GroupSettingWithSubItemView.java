/*
 * Shows a settings row that switches between a short value with a trailing flag and a longer
 * content text, reading the same styleable attributes as the plain settings item. setValue shows
 * the value and flag and hides the content, while setContentView with non-empty text does the
 * reverse. Empty content resets the row to the fixed group-announcement title and "not set" text
 * taken from app resources. Tapping the content passes its current text to the optional callback.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.context.AppHolder;

import cn.syvefen.android.component.chat.R;

public class GroupSettingWithSubItemView extends LinearLayout {

    private TextView titleView;
    private View flagView;
    private TextView valueView;
    public TextView contentView;
    private ContentClickCallBack contentClickCallBack;

    public GroupSettingWithSubItemView(Context context) {
        super(context);
        initView(context, null);
    }


    public GroupSettingWithSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupSettingWithSubItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_group_setting_with_sub_item, this);
        titleView = findViewById(R.id.setting_item_title);
        flagView = findViewById(R.id.setting_item_flag);
        valueView = findViewById(R.id.setting_item_value);
        contentView = findViewById(R.id.setting_item_content);

        TypedArray a = null;
        if (attrs != null) {
            // Reads GroupSettingItemView's styleable, so the XML attributes title, onlyShow and
            // value work the same as on that view.
            a = context.obtainStyledAttributes(attrs, R.styleable.GroupSettingItemView);
        }
        if (a != null) {
            String title = a.getString(R.styleable.GroupSettingItemView_title);
            if (title != null) {
                titleView.setText(title);
            }

            boolean onlyShow = a.getBoolean(R.styleable.GroupSettingItemView_onlyShow, false);
            if (onlyShow) {
                flagView.setVisibility(GONE);
            }

            String value = a.getString(R.styleable.GroupSettingItemView_value);
            setValue(value);

            a.recycle();
        }
    }

    public void setValue(String value) {
        // Null is ignored and leaves whichever of value or content is currently shown.
        if (value != null) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
            contentView.setVisibility(GONE);
            flagView.setVisibility(VISIBLE);
        }
    }

    public void setContentView(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(VISIBLE);
            valueView.setVisibility(GONE);
            contentView.setText(content);
            // The listener is attached once content is shown; after an empty reset the content
            // view is GONE and cannot be tapped.
            contentView.setOnClickListener(this::handleContentClick);
        } else {
            valueView.setVisibility(VISIBLE);
            valueView.setText(content);
            contentView.setVisibility(GONE);
            flagView.setVisibility(VISIBLE);
            // Clearing the text makes getContentDetail return an empty string after a reset.
            contentView.setText("");
            // Title and value come from AppHolder's context resources, replacing any title set
            // through XML.
            titleView.setText(AppHolder.getContext().getResources().getString(R.string.c_ct_group_announcement));
            valueView.setText(AppHolder.getContext().getResources().getString(R.string.c_ct_not_set_group_announcement));
        }
    }

    private void handleContentClick(View view) {
        if (contentClickCallBack != null) {
            // The text is read at tap time, so the callback gets the latest content set.
            contentClickCallBack.contentClick(contentView.getText().toString());
        }
    }

    public interface ContentClickCallBack {
        void contentClick(String content);
    }

    public String getContentDetail() {
        return contentView.getText().toString();
    }

    public void setContentClickCallBack(ContentClickCallBack contentClickCallBack) {
        this.contentClickCallBack = contentClickCallBack;
    }

}
