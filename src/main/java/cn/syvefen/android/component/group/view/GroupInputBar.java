/*
 * Builds a vertical group-chat toolbar of icon buttons by inflating its layout into itself, and
 * reports height changes to one listener. All three constructors funnel into initView, which must
 * run before any setter because the setters work on the image views it looks up. onSizeChanged
 * compares each new height with the last one seen and only then calls the listener. The remaining
 * setters show or hide the voice icon and enable or disable single buttons.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import avatar.CameraSceneHelper;

import cn.syvefen.android.component.chat.R;

public class GroupInputBar extends LinearLayout {

    ImageView takePicView;
    ImageView imgView;
    ImageView phoneView;
    ImageView voiceView;
    ImageView moreView;

    public GroupInputBar(Context context) {
        super(context);
        initView();
    }

    public GroupInputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GroupInputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns this bar itself, so the findViewById calls below
        // search the freshly added children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_layout_group_input_bar, this, true);
        takePicView = view.findViewById(R.id.menu_tab_take_pic);
        imgView = view.findViewById(R.id.menu_tab_img);
        phoneView = view.findViewById(R.id.menu_tab_phone);
        voiceView = view.findViewById(R.id.menu_tab_voice);

        CameraSceneHelper.getCameraStickerParams();

        takePicView.setImageResource(R.drawable.c_ct_icon_toolbar_camera);
        moreView = view.findViewById(R.id.menu_tab_more);
    }

    public void setVoiceVisible(boolean visible) {
        // GONE rather than INVISIBLE lets the remaining icons close up the freed space.
        voiceView.setVisibility(visible ? VISIBLE : GONE);
    }

    private int lastHeight;
    public OnHeightChangeListener heightChangeListener;

    public interface OnHeightChangeListener {
        void onHeightChanged(int height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // lastHeight starts at 0, so the first layout with a height of 120 fires the listener; a
        // later width-only change keeping 120 does not. The listener must be set before the first
        // layout pass, as it is called without a null check.
        if (lastHeight != h) {
            heightChangeListener.onHeightChanged(h);
        }
        lastHeight = h;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        heightChangeListener = listener;
    }

    public void setStatePhone(boolean enable) {
        // findViewById yields null when the layout lacks the id, so each state setter skips a
        // missing button instead of failing.
        if (phoneView != null) {
            phoneView.setEnabled(enable);
        }
    }

    public void setStatePic(boolean enable) {
        if (imgView != null) {
            imgView.setEnabled(enable);
        }
    }

    public void setStateTakePic(boolean enable) {
        if (takePicView != null) {
            takePicView.setEnabled(enable);
        }
    }
}
