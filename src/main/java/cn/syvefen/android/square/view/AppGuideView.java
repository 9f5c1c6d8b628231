/*
 * A closable tip bar showing a text and a close button. The type, 0 to 7, chooses the tip text in
 * setType and also picks an entry of titleResIds, used as the id of a SharedPrefs boolean that
 * records the tip was closed. Once that flag is set, the overridden setVisibility forces GONE for
 * every request, so a closed tip never reappears. The type comes from the XML attribute during
 * construction and can be changed later with setType.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.square.R;

import logging.Logger;

import app.util2.SharedPrefs;

/**
 * 各个界面的tips
 */
public class AppGuideView extends LinearLayout {
    ImageView closeView;
    TextView titleView;
    OnCloseCallback closeCallback;
    /**
     * This value indexes titleResIds, so only 0 to 7 are valid. Any other value throws in setType,
     * setVisibility and the close handler. It stays 0 until setType finishes.
     */
    private int type;
    //根据type类型展示
    private int[] titleResIds = {
            R.string.sp_comment_tip_close,
            R.string.sp_post_list_click_head_tip_close,
            R.string.sp_post_list_click_tag_tip_close,
            R.string.sp_post_publish_tip_close,
            R.string.sp_chat_report_tip_close,
            R.string.sp_mine_comment_tip_close,
            R.string.sp_square_top_tips,
            R.string.sp_open_camera,
    };

    public AppGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AppGuideView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Inflates with this view as the parent, so the returned view is this layout and the
        // lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_app_guide, AppGuideView.this);
        titleView = view.findViewById(R.id.text);
        closeView = view.findViewById(R.id.close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the tip, then persists the flag for the current type, so the tip stays
                // hidden for every later view of the same type.
                setVisibility(GONE);
                Logger.log("closeClick" + type);
                SharedPrefs.putBooleanById(titleResIds[type], true);
                if (closeCallback != null) {
                    closeCallback.onClose();
                }
            }
        });
        // The XML title is set first, but for types 0 to 7 setType then replaces it. A missing
        // type attribute defaults to 0.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.AppGuideView);
        if (a != null) {
            String title = a.getString(R.styleable.AppGuideView_AppGuideView_title);
            titleView.setText(title);
            setType(a.getInt(R.styleable.AppGuideView_AppGuideView_type, 0));
            a.recycle();
        }
    }

    public void setCloseCallback(OnCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void setType(int type) {
        switch (type) {
            case 0:
                titleView.setText(getContext().getString(R.string.square_report_alert6));
                break;
            case 1:
                titleView.setText(getContext().getString(R.string.square_remind));
                break;
            case 2:
                titleView.setText(getContext().getString(R.string.square_remind1));
                break;
            case 3:
                titleView.setText(getContext().getString(R.string.square_remind2));
                break;
            case 4:
                titleView.setText(getContext().getString(R.string.square_report_alert9));
                break;
            case 5:
                titleView.setText(getContext().getString(R.string.square_report_alert8));
                break;
            case 6:
                titleView.setText(getContext().getString(R.string.square_remind3));
                break;
            case 7:
                titleView.setText(getContext().getString(R.string.square_remind4));
                break;
            default:
                break;
        }

        // this.type is assigned last, so the setVisibility call here checks the previous type's
        // flag. That makes no difference, because GONE is requested either way.
        if (SharedPrefs.getBooleanById(titleResIds[type])) {
            setVisibility(GONE);
        }

        this.type = type;
    }

    @Override
    public void setVisibility(int visibility) {
        // Once this type's flag is set, any requested visibility becomes GONE. The tip can only
        // show again if that preference is cleared.
        if (SharedPrefs.getBooleanById(titleResIds[type])) {
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(visibility);
    }

    public interface OnCloseCallback {
        void onClose();
    }
}
