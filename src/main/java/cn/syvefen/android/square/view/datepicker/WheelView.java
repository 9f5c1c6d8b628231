/*
 * Shows the numbers min..max on a NumberPicker whose own values are indices 0..n-1, with each
 * index labelled by its number. valueAt, select and getSelected convert between a number and its
 * index, in ascending or descending order as asc sets. Any change to the range or the order keeps
 * the number that was selected, clamped into the new range. Each curtain setter rebuilds the
 * background drawable from all three curtain fields.
 */
package cn.syvefen.android.square.view.datepicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One wheel of numbers. The curtain is the band behind the selected row (colour, corner
 * mode and radius); asc=false lists the numbers from the largest down.
 */
public class WheelView extends NumberPicker {
    private int min;
    private int max;
    private boolean asc = true;
    private int curtainColor;
    private int curtainRadius;
    private int curtainCorner;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Callers pass max of at least min; DateWheelLayout ensures this with Math.max. The current
     * number is read first, while the old min and max still map indices correctly.
     */
    void setRange(int min, int max) {
        int selected = getSelected();
        this.min = min;
        this.max = max;
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(valueAt(i));
        }
        // The old labels are cleared first, so the index range can change without NumberPicker
        // reading a label array of the wrong length.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        // The old number is clamped into the new range. For example, day 31 in a new range of
        // 1..29 becomes 29.
        select(Math.min(max, Math.max(min, selected)));
    }

    private int valueAt(int index) {
        // For example, with min 1, max 12 and descending order, index 0 is 12 and index 11 is 1.
        return asc ? min + index : max - index;
    }

    void select(int number) {
        // A number outside the range is ignored and the current selection stays.
        if (number < min || number > max) {
            return;
        }
        setValue(asc ? number - min : max - number);
    }

    int getSelected() {
        // Before any range has been set, min and max are both 0 and the result is 0.
        if (max == 0 && min == 0) {
            return 0;
        }
        return valueAt(getValue());
    }

    public void setAsc(boolean asc) {
        // The number is kept across the change, then reselected, because the same number sits at a
        // different index in the reversed order.
        int selected = getSelected();
        this.asc = asc;
        setRange(min, max);
        select(selected);
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        updateCurtain();
    }

    public void setCurtainRadius(int radius) {
        curtainRadius = radius;
        updateCurtain();
    }

    /** Which corners are rounded: 0 none, 1 all, 2 top, 3 bottom, 4 left, 5 right. */
    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
        updateCurtain();
    }

    /**
     * The radii array holds an x and y pair for each corner: top-left, top-right, bottom-right,
     * bottom-left. Case 2 rounds only the top pair, and any unknown corner value gives square
     * corners.
     */
    private void updateCurtain() {
        GradientDrawable curtain = new GradientDrawable();
        curtain.setColor(curtainColor);
        float r = curtainRadius;
        float[] radii;
        switch (curtainCorner) {
            case 1: radii = new float[]{r, r, r, r, r, r, r, r}; break;
            case 2: radii = new float[]{r, r, r, r, 0, 0, 0, 0}; break;
            case 3: radii = new float[]{0, 0, 0, 0, r, r, r, r}; break;
            case 4: radii = new float[]{r, r, 0, 0, 0, 0, r, r}; break;
            case 5: radii = new float[]{0, 0, r, r, r, r, 0, 0}; break;
            default: radii = new float[8]; break;
        }
        curtain.setCornerRadii(radii);
        setBackground(curtain);
    }
}
