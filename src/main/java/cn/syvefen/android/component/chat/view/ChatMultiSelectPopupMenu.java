package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The menu of the conversation list's multi-select bar that says what "select all" covers: each
 * entry is a list type (its index); the chosen entry's label and type go to the listener, and the
 * current type is shown checked.
 */
public class ChatMultiSelectPopupMenu extends PopupWindow {

    /** The choice: the entry's view, its label and its list type. */
    public interface OnSelectListener {
        void onSelect(View item, String label, int type);
    }

    /** Labels of the list types, by type. */
    static final String[] LABELS = {"全选", "全选未读", "全选已读"};

    public ChatMultiSelectPopupMenu(Context context, int selectedType, OnSelectListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 12);
        for (int type = 0; type < LABELS.length; type++) {
            TextView item = new TextView(context);
            item.setText(LABELS[type]);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setTextColor(type == selectedType ? Color.parseColor("#25D4D0") : Color.parseColor("#282828"));
            final int chosen = type;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(v, LABELS[chosen], chosen);
                }
                dismiss();
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the menu above anchor. */
    public void showAt(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
