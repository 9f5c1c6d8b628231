package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.chatroom.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The day wheel of the time picker (pickerview_time): a {@link WheelView} holding the days of a
 * month, 1 to 31.
 */
public class WheelViewDay extends WheelView {

    public WheelViewDay(Context context) {
        this(context, null);
    }

    public WheelViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(day);
        }
        setData(days);
    }
}
