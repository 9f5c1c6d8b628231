/*
 * A vertical input toolbar inflated from a layout that holds take-photo, image, phone, voice and
 * more icons. Callers enable or disable the photo, image and phone icons through the setState
 * methods. Callers register an OnHeightChangeListener to learn when the bar's measured height
 * changes. lastHeight is the only state kept between size changes, and it is used to filter out
 * repeated heights.
 */
package cn.syvefen.android.component.chat.floatconversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.syvefen.android.component.chat.R;

import avatar.CameraSceneHelper;

public class FloatInputBar extends LinearLayout {
    private int lastHeight;
    public OnHeightChangeListener heightChangeListener;
    ImageView takePicView;
    ImageView picView;
    ImageView phoneView;
    ImageView voiceView;
    ImageView moreView;

    public FloatInputBar(Context context) {
        super(context);
        initViews();
    }

    public FloatInputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatInputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Orientation is set before inflating, so the inflated children stack vertically. With
        // attachToRoot true, inflate returns this same bar as the root.
        this.setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_layout_float_input_bar, this, true);
        takePicView = view.findViewById(R.id.menu_tab_take_pic);
        picView = view.findViewById(R.id.menu_tab_img);
        phoneView = view.findViewById(R.id.menu_tab_phone);
        voiceView = view.findViewById(R.id.menu_tab_voice);
        CameraSceneHelper.getCameraStickerParams();
        takePicView.setImageResource(R.drawable.c_ct_icon_toolbar_camera);
        moreView = view.findViewById(R.id.menu_tab_more);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener fires only when the height differs from the last one seen. For example,
        // going from 120 to 160 reports 160, but a relayout at 160 reports nothing. lastHeight
        // starts at 0, so the first non-zero size always fires, and the listener must be set
        // before the bar is first sized.
        if (lastHeight != h) heightChangeListener.onHeightChanged(h);
        lastHeight = h;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        heightChangeListener = listener;
    }

    public void setStatePhone(boolean isEnable) {
        // The null checks cover calls that arrive before the icons are found.
        if (phoneView != null) phoneView.setEnabled(isEnable);
    }

    public void setStatePic(boolean isEnable) {
        if (picView != null) picView.setEnabled(isEnable);
    }

    public void setStateTakePic(boolean isEnable) {
        if (takePicView != null) takePicView.setEnabled(isEnable);
    }

    public interface OnHeightChangeListener {
        void onHeightChanged(int height);
    }
}
