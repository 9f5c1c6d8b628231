/*
 * Image view that shows a flash-mode icon chosen from flashType and colorType, with an optional
 * short scale pulse when the mode changes.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.lib.sensetime.R;

/**
 * 闪光灯控件
 *
 */
public class FlashView extends AppCompatImageView {
    private int colorType = 1; // 1是白色2是黑色
    private int flashType = 1; // 灯类型

    public FlashView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setImg(false);
    }

    /**
     * colorType 2 selects the dark drawables and any other value the white ones; flashType 3
     * ignores colorType, and an unknown flashType leaves the current image unchanged.
     */
    private void setImg(boolean isAnim) {
        switch (flashType) {
            case 0:
                setImageResource(colorType == 2 ? R.drawable.icon_camera_flashclose_b : R.drawable.icon_camera_flashclose_w);
                break;
            case 1:
                setImageResource(colorType == 2 ? R.drawable.icon_camera_flashlight_automaticb : R.drawable.icon_camera_flashlight_automaticw);
                break;
            case 2:
                setImageResource(colorType == 2 ? R.drawable.icon_camera_flashlight_openb : R.drawable.icon_camera_flashlight_openw);
                break;
            case 3:
                setImageResource(R.drawable.icon_camera_flashclose_gray);
                break;
            default:
                break;
        }
        if (!isAnim) {
            return;
        }
        // 动画
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f);
        animation.setDuration(100);
        // Clearing first cancels a pulse still running from a quick earlier change.
        this.clearAnimation();
        this.setAnimation(animation);
        animation.start();
    }

    public void setColorType(int colorType) {
        // The icon is redrawn at once but never animated on a colour change.
        this.colorType = colorType;
        setImg(false);
    }

    /**
     * 设置闪光灯类型
     *
     * @param flashType 0关闭 1自动 2开启 3关闭(灰色)
     */
    public void setFlashType(int flashType, boolean isAnim) {
        this.flashType = flashType;
        setImg(isAnim);
    }

    public FlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
