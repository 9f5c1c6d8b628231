/*
 * Popup that shows a coin guide layout below an anchor view, with a bottom animation. The
 * constructor sets a full-width layout, inflates the content, and makes the window focusable with
 * a background so that outside taps dismiss it. showAtAnchor toggles the popup: it closes it if
 * open, otherwise shows it and only logs any failure.
 */
package app.h5.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.h5.R;

import app.log.Logger;

public class CoinGuidePopup extends PopupWindow {
    TextView contentText;

    public CoinGuidePopup(Activity context) {
        super(context);
        //设置布局的参数
        this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(createContentView(context));
        //设置点击弹窗外隐藏自身
        this.setFocusable(true);
        //设置弹窗内外可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.popupWindowBottomAnim);
    }

    private View createContentView(Context context) {
        // Inflated with no parent, so the root's own layout params are dropped and the window
        // layout mode set in the constructor governs its size.
        View view = LayoutInflater.from(context).inflate(R.layout.c_h5_layout_coin_guide, null);
        contentText = view.findViewById(R.id.content);
        return view;
    }

    public void showAtAnchor(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            try {
                showAsDropDown(anchor, 0, 0);
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
        }
    }
}
