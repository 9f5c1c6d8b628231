/*
 * Ties the pickerview_time layout to typed fields: a LinearLayout root, a nested LinearLayout, one
 * WheelViewDay and four WheelView instances. inflate builds the tree and hands it to bind, which
 * finds the six children by id in a fixed order. The private constructor then stores them in final
 * fields that never change afterwards.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.wheel.WheelView;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib.WheelViewDay;


public final class PickerviewTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed WheelViewDay, a different class from the other four wheels. The view under R.id.day
     * must be that class for bind to succeed.
     */
    @NonNull
    public final WheelViewDay day;

    @NonNull
    public final WheelView hour;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final WheelView year;

    /**
     * hour, min and month are consecutive WheelView parameters, with year coming later. Reordering
     * them still compiles but binds each wheel to the wrong field.
     */
    private PickerviewTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelViewDay day,
                                 @NonNull WheelView hour, @NonNull WheelView min,
                                 @NonNull WheelView month, @NonNull LinearLayout timepicker,
                                 @NonNull WheelView year) {
        this.rootView = rootView;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.month = month;
        this.timepicker = timepicker;
        this.year = year;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pickerview_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewTimeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in id name order: day, hour, min, month, timepicker, year. If both month and
        // year are absent, month is reported.
        missingId: {
            id = R.id.day;
            WheelViewDay day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.min;
            WheelView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException if the caller passes a view
            // of another class, even after all six children were found.
            return new PickerviewTimeBinding((LinearLayout) rootView, day, hour, min, month,
                    timepicker, year);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
