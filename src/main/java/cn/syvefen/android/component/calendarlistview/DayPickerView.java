/*
 * Lays out a vertical RecyclerView of month grids and highlights the days whose yyyyMMdd key is in
 * validDates. MonthAdapter holds one {year, month} pair per month from the month of startTime
 * through the current month, and MonthHolder rebuilds a month's 7-column grid on every bind.
 * setStartTime rebuilds that list; setValidDate replaces the highlighted set, redraws and scrolls
 * to the last item, the current month. A tap on any numbered day, highlighted or not, goes to the
 * controller with a 0-based month.
 */
package cn.syvefen.android.component.calendarlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A vertical list of months, from the month of the start time to the current month, each a 7-column grid
 * of its days (weeks start on Sunday). Days listed as valid are drawn highlighted; a tap on any day is
 * passed to the {@link DatePickerController}. The list opens at the current month.
 */
public class DayPickerView extends RecyclerView {

    private DatePickerController controller;
    /**
     * Defaults to now, so a view never given a start time shows only the current month.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * A set, so each cell's lookup while binding is a hash check.
     */
    private final Set<String> validDates = new HashSet<>();
    private final MonthAdapter adapter = new MonthAdapter();

    public DayPickerView(@NonNull Context context) {
        this(context, null);
    }

    public DayPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(adapter);
    }

    public void setController(DatePickerController controller) {
        this.controller = controller;
    }

    /** The first month shown is the one holding this time (milliseconds). */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // rebuild notifies the adapter itself.
        adapter.rebuild();
    }

    /** The days (yyyyMMdd keys) that have messages. */
    public void setValidDate(List<String> dates) {
        validDates.clear();
        if (dates != null) {
            validDates.addAll(dates);
        }
        adapter.notifyDataSetChanged();
        // The last position is the current month; the list always holds at least that month
        // because the start is capped at now.
        scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }

    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        /** Each month as {year, month}. */
        private final List<int[]> months = new ArrayList<>();

        MonthAdapter() {
            rebuild();
        }

        void rebuild() {
            months.clear();
            Calendar start = Calendar.getInstance();
            // Capping at now means a future start time still yields the current month, so the loop
            // below runs at least once.
            start.setTimeInMillis(Math.min(startTime, System.currentTimeMillis()));
            Calendar now = Calendar.getInstance();
            int year = start.get(Calendar.YEAR);
            int month = start.get(Calendar.MONTH);
            // Steps month by month up to and including the current month. Example: start in
            // November, now in February of the next year, gives November, December, January,
            // February: four items.
            while (year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month <= now.get(Calendar.MONTH))) {
                months.add(new int[]{year, month});
                month++;
                if (month == 12) {
                    month = 0;
                    year++;
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout box = new LinearLayout(parent.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            // RecyclerView needs its own LayoutParams on an item root; width follows the list,
            // height the grid.
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(box);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            int[] ym = months.get(position);
            holder.bind(ym[0], ym[1]);
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    private final class MonthHolder extends RecyclerView.ViewHolder {

        private final LinearLayout box;
        private final TextView title;
        private final GridLayout grid;

        MonthHolder(LinearLayout box) {
            super(box);
            this.box = box;
            title = new TextView(box.getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 12);
            grid = new GridLayout(box.getContext());
            grid.setColumnCount(7);
            box.addView(title);
            box.addView(grid);
        }

        void bind(int year, int month) {
            title.setText(year + "年" + (month + 1) + "月");
            // Holders are reused across months, so the previous month's cells are dropped before
            // the new ones go in.
            grid.removeAllViews();
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month, 1);
            // Blank cells before day 1: DAY_OF_WEEK is 1 for Sunday, so a month starting on
            // Wednesday (4) gets 3 blanks.
            int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Square cells one seventh of the screen width, so seven fill a row when the list
            // spans the screen.
            int cell = getResources().getDisplayMetrics().widthPixels / 7;
            for (int i = 0; i < blanks + days; i++) {
                TextView day = new TextView(box.getContext());
                day.setGravity(Gravity.CENTER);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = cell;
                params.height = cell;
                day.setLayoutParams(params);
                // Blank cells get no text and no click listener.
                if (i >= blanks) {
                    int dayOfMonth = i - blanks + 1;
                    // The key is built from the 0-based month, the same way the valid dates are
                    // keyed.
                    boolean valid = validDates.contains(CalendarHelper.formatDate(year, month, dayOfMonth));
                    day.setText(String.valueOf(dayOfMonth));
                    day.setTextColor(valid ? Color.parseColor("#25D4D0") : Color.parseColor("#BABABA"));
                    // year, month and dayOfMonth are captured per cell, so each listener reports
                    // its own day.
                    day.setOnClickListener(v -> {
                        if (controller != null) {
                            controller.onDayOfMonthSelected(year, month, dayOfMonth);
                        }
                    });
                }
                grid.addView(day);
            }
        }
    }
}
