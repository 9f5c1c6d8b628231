/*
 * Builds a full-width bottom popup in code: a bar with cancel, title and confirm texts above a
 * TimePickerView made for the given type. Callers set the listener, optionally the range end, then
 * call show with the start time and showAtBottom to open it. For DAY_HOUR, show turns the start
 * into epoch milliseconds and sets the wheel range from it to the end given to setSelectedTime, or
 * 30 days on when no later end is set. The confirm text reads the wheels' Calendar back, reports
 * its fields to the listener and dismisses.
 */
package ui.datepicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.TimePickerView;

/**
 * A bottom popup for picking a date (year, month, day) or, with {@link TimePickerView.Type#DAY_HOUR},
 * a day and an hour. {@link #show} sets the time the wheels start at; {@link #showAtBottom} opens
 * the popup; "确定" hands the picked time to the listener (month 0-based, as in Calendar) and
 * closes it, "取消" only closes it.
 */
public class DatePickerPopup extends PopupWindow {

    public interface PickerListener {
        void onPicked(int year, int month, int day, int hour, int minute);
    }

    private final TimePickerView pickerView;
    private final TimePickerView.Type type;
    private PickerListener pickerListener;
    /**
     * Epoch milliseconds, with -1 meaning not set yet; setSelectedTime tests the start with >= 0
     * and show tests the end against the start.
     */
    private long rangeStart = -1;
    private long rangeEnd = -1;

    public DatePickerPopup(Activity activity) {
        this(activity, null, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    public DatePickerPopup(Activity activity, String title, TimePickerView.Type type) {
        super(activity);
        this.type = type;
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 14 dp of padding, e.g. 42 px at density 3.
        int pad = (int) (14 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(activity, "取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = text(activity, TextUtils.isEmpty(title) ? "" : title);
        titleView.setGravity(Gravity.CENTER);
        TextView sure = text(activity, "确定");
        sure.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        // Width 0 with weight 1 lets the title take all the space between the two buttons.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        pickerView = new TimePickerView(activity, type);
        root.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a tap outside closes the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView text(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.parseColor("#282828"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    public void setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /** DAY_HOUR: the latest time offered (the days run from the time given to {@link #show} up to it). */
    public void setSelectedTime(long endTimeMs) {
        rangeEnd = endTimeMs;
        // The range is applied only once show has set a start; otherwise show applies it later.
        if (rangeStart >= 0) {
            pickerView.setRange(rangeStart, rangeEnd);
        }
    }

    /** Sets the time the wheels start at (month 0-based). */
    public void show(int year, int month, int day, int hour, int minute) {
        if (type == TimePickerView.Type.DAY_HOUR) {
            Calendar start = Calendar.getInstance();
            // clear() drops the current time's seconds and milliseconds, so the start is exactly
            // the given minute.
            start.clear();
            start.set(year, month, day, hour, minute);
            rangeStart = start.getTimeInMillis();
            // An end before the start, or none (-1), falls back to 30 × 24 × 60 × 60 × 1000 =
            // 2,592,000,000 ms; the L keeps this product in long, past the int range.
            if (rangeEnd >= rangeStart) {
                pickerView.setRange(rangeStart, rangeEnd);
            } else {
                pickerView.setRange(rangeStart, rangeStart + 30L * 24 * 60 * 60 * 1000);
            }
        }
        // The wheels are positioned for every type, after any range is set.
        pickerView.setTime(year, month, day, hour, minute);
    }

    public void showAtBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void confirm() {
        Calendar picked = pickerView.getSelected();
        // Without a listener the pick is dropped, but the popup still closes.
        if (pickerListener != null) {
            pickerListener.onPicked(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH),
                    picked.get(Calendar.DAY_OF_MONTH), picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE));
        }
        dismiss();
    }
}
