package cn.syvefen.android.client.component.middle.platform.view.adapter;

/**
 * The items of a wheel picker: the whole numbers from minValue to maxValue, shown through format
 * (a String.format pattern such as "%02d"; the plain number when format is null).
 */
public class NumericWheelAdapter {

    protected final int minValue;
    protected final int maxValue;
    protected final String format;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** How many items the wheel shows. */
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /** The item at index (0 for the first number); 0 outside the range. */
    public Object getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return 0;
        }
        int value = minValue + index;
        return format == null ? value : String.format(format, value);
    }

    /** The index of an item shown by this adapter; -1 when it is not one of its numbers. */
    public int indexOf(Object o) {
        if (o == null) {
            return -1;
        }
        try {
            int index = Integer.parseInt(o.toString().trim()) - minValue;
            return index >= 0 && index < getItemsCount() ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
