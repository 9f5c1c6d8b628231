package cn.syvefen.android.lib.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The guide bubble under a screen title (the title's arrow was tapped): a short explanation of
 * the screen that closes on a tap outside it.
 */
public class CommonTitleGuidePopupWindow extends PopupWindow {

    public CommonTitleGuidePopupWindow(Context context) {
        super(context);
        TextView text = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(Color.WHITE);
        text.setText(context.getString(cn.syvefen.android.lib.common.R.string.c_st_contact_title_guide));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(pad);
        text.setBackground(bg);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the bubble below the anchor (the title's arrow). */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
