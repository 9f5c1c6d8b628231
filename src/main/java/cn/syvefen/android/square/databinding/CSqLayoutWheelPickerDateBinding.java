/*
 * Binds the c_sq_layout_wheel_picker_date layout: a LinearLayout holding a TextView and a
 * WheelView for each of day, month and year. The inflate overloads inflate without attaching,
 * optionally add the root to a parent, and pass it to bind. bind resolves all six children by id,
 * then either builds the binding, whose fields never change afterward, or throws a
 * NullPointerException naming the first absent id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.datepicker.WheelView;

public final class CSqLayoutWheelPickerDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The day, month and year fields come in label and wheel pairs. bind looks them up in pair
     * order: day label, day wheel, then month, then year.
     */
    @NonNull
    public final TextView dayLabel;

    @NonNull
    public final WheelView dayWheel;

    @NonNull
    public final TextView monthLabel;

    @NonNull
    public final WheelView monthWheel;

    @NonNull
    public final TextView yearLabel;

    @NonNull
    public final WheelView yearWheel;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private CSqLayoutWheelPickerDateBinding(@NonNull LinearLayout rootView, @NonNull TextView dayLabel,
                                            @NonNull WheelView dayWheel, @NonNull TextView monthLabel,
                                            @NonNull WheelView monthWheel, @NonNull TextView yearLabel,
                                            @NonNull WheelView yearWheel) {
        this.rootView = rootView;
        this.dayLabel = dayLabel;
        this.dayWheel = dayWheel;
        this.monthLabel = monthLabel;
        this.monthWheel = monthWheel;
        this.yearLabel = yearLabel;
        this.yearWheel = yearWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form has no parent, so the inflated root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added below only on request. If
        // attachToParent is true with a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_sq_layout_wheel_picker_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutWheelPickerDateBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left early at the first missing view, and id still holds that
        // view's id. For example, if the month label is absent, the day label and day wheel are
        // found, the block breaks at the month label, and the message names
        // wheel_picker_date_month_label even if later views are also missing.
        missingId: {
            id = R.id.wheel_picker_date_day_label;
            TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayLabel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_day_wheel;
            WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
            if (dayWheel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_month_label;
            TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
            if (monthLabel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_month_wheel;
            WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_year_label;
            TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
            if (yearLabel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_year_wheel;
            WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
            return new CSqLayoutWheelPickerDateBinding((LinearLayout) rootView, dayLabel, dayWheel,
                    monthLabel, monthWheel, yearLabel, yearWheel);
        }
        // getResourceName gives the package:id/name form of the id that failed, which becomes the
        // end of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
