/*
 * Adds a hide callback to UltraViewPager: when onVisibilityChanged reports GONE, for this view or
 * an ancestor, the registered OnHideListener is called.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

public class StickerViewpager extends UltraViewPager {
    public StickerViewpager(Context context) {
        super(context);
    }

    public StickerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerViewpager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnHideListener{
        void onHide();
    }

    private OnHideListener hideListener;

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE does not count as hidden; only GONE triggers the callback, and nothing happens
        // while no listener is set.
        if (visibility == View.GONE){
            if(hideListener != null){
                hideListener.onHide();
            }
        }
    }

    public void setOnHideListener(OnHideListener hideListener) {
        this.hideListener = hideListener;
    }
}
