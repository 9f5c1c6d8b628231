/*
 * Reads text color attributes from a TypedArray into fields, then builds a ColorStateList and an
 * optional gradient or stroke span for one TextView. ITextColorStyleable supplies the attribute
 * indexes, so one helper can serve different styleables. All reading happens in the constructor,
 * so the TypedArray is not used afterwards. apply pushes both results onto the view. State colors
 * the attributes do not define stay null and are left out of the list.
 */
package textcolor;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import cn.com.hjq.shape.styleable.ITextColorStyleable;

import span2.CompositeSpan;
import span2.GradientSpan;
import span2.StrokeSpan;

public final class TextColorHelper {

    private final TextView textView;

    /**
     * Default color, and the fallback when an attribute is present but unreadable.
     */
    private int normalColor;

    /**
     * Null means "not set"; only non-null state colors become entries in the list.
     */
    private Integer pressedColor;

    private Integer checkedColor;

    private Integer disabledColor;

    private Integer focusedColor;

    private Integer selectedColor;

    /**
     * Null unless both start and end colors are present; it holds two or three colors.
     */
    private int[] gradientColors;
    private int gradientOrientation;

    /**
     * A value of 0 counts as no stroke color in hasStroke.
     */
    private int strokeColor;
    private int strokeSize;

    public TextColorHelper(TextView view, TypedArray ta, ITextColorStyleable iTextColorStyleable) {
        textView = view;

        // Without the attribute, the view's current default text color is kept.
        normalColor = ta.getColor(iTextColorStyleable.getTextColorStyleable(), view.getTextColors().getDefaultColor());

        if (ta.hasValue(iTextColorStyleable.getTextPressedColorStyleable())) {
            pressedColor = ta.getColor(iTextColorStyleable.getTextPressedColorStyleable(), normalColor);
        }

        // The checked color is read only when the styleable index is positive and the attribute is
        // present.
        if (iTextColorStyleable.getTextCheckedColorStyleable() > 0 && ta.hasValue(iTextColorStyleable.getTextCheckedColorStyleable())) {
            checkedColor = ta.getColor(iTextColorStyleable.getTextCheckedColorStyleable(), normalColor);
        }

        if (ta.hasValue(iTextColorStyleable.getTextDisabledColorStyleable())) {
            disabledColor = ta.getColor(iTextColorStyleable.getTextDisabledColorStyleable(), normalColor);
        }

        if (ta.hasValue(iTextColorStyleable.getTextFocusedColorStyleable())) {
            focusedColor = ta.getColor(iTextColorStyleable.getTextFocusedColorStyleable(), normalColor);
        }

        if (ta.hasValue(iTextColorStyleable.getTextSelectedColorStyleable())) {
            selectedColor = ta.getColor(iTextColorStyleable.getTextSelectedColorStyleable(), normalColor);
        }

        // A gradient needs both start and end; a center color, when present, becomes the middle of
        // three.
        if (ta.hasValue(iTextColorStyleable.getTextStartColorStyleable()) && ta.hasValue(iTextColorStyleable.getTextEndColorStyleable())) {
            if (ta.hasValue(iTextColorStyleable.getTextCenterColorStyleable())) {
                gradientColors = new int[]{
                        ta.getColor(iTextColorStyleable.getTextStartColorStyleable(), normalColor),
                        ta.getColor(iTextColorStyleable.getTextCenterColorStyleable(), normalColor),
                        ta.getColor(iTextColorStyleable.getTextEndColorStyleable(), normalColor)
                };
            } else {
                gradientColors = new int[]{
                        ta.getColor(iTextColorStyleable.getTextStartColorStyleable(), normalColor),
                        ta.getColor(iTextColorStyleable.getTextEndColorStyleable(), normalColor)
                };
            }
        }
        // Read with getColor and defaults to 0 when the attribute is absent.
        gradientOrientation = ta.getColor(iTextColorStyleable.getTextGradientOrientationStyleable(), 0);

        if (ta.hasValue(iTextColorStyleable.getTextStrokeColorStyleable())) {
            strokeColor = ta.getColor(iTextColorStyleable.getTextStrokeColorStyleable(), 0);
        }
        if (ta.hasValue(iTextColorStyleable.getTextStrokeSizeStyleable())) {
            // Stroke size is read in pixels and defaults to 0, which counts as no stroke.
            strokeSize = ta.getDimensionPixelSize(iTextColorStyleable.getTextStrokeSizeStyleable(), 0);
        }
    }

    /**
     * Generate the color selection
     */
    public ColorStateList buildColorStateList() {
        // With no state colors set, a single-color list is enough.
        if (pressedColor == null && checkedColor == null && disabledColor == null && focusedColor == null && selectedColor == null) {
            return ColorStateList.valueOf(normalColor);
        }

        // Six slots: at most five state entries plus the default entry.
        int[][] states = new int[6][];
        int[] colors = new int[6];
        int i = 0;

        if (pressedColor != null) {
            // ColorStateList uses the first matching entry, so this order sets precedence. When a
            // view is both pressed and checked, it shows the pressed color.
            states[i] = new int[]{android.R.attr.state_pressed};
            colors[i] = pressedColor;
            i++;
        }
        if (checkedColor != null) {
            states[i] = new int[]{android.R.attr.state_checked};
            colors[i] = checkedColor;
            i++;
        }
        if (disabledColor != null) {
            // A negative attribute matches when the view is not enabled.
            states[i] = new int[]{-android.R.attr.state_enabled};
            colors[i] = disabledColor;
            i++;
        }
        if (focusedColor != null) {
            states[i] = new int[]{android.R.attr.state_focused};
            colors[i] = focusedColor;
            i++;
        }
        if (selectedColor != null) {
            states[i] = new int[]{android.R.attr.state_selected};
            colors[i] = selectedColor;
            i++;
        }

        // An empty state set matches any state, so the default must come last.
        states[i] = new int[]{};
        colors[i] = normalColor;
        i++;

        // Trims unused slots. Example: only pressed set gives i = 2, so both arrays shrink to
        // length 2.
        if (i != states.length) {
            int[][] newStates = new int[i][];
            int[] newColors = new int[i];
            System.arraycopy(states, 0, newStates, 0, i);
            System.arraycopy(colors, 0, newColors, 0, i);
            states = newStates;
            colors = newColors;
        }

        return new ColorStateList(states, colors);
    }

    /**
     * Puts at most one span over the whole text: composite, gradient-only or stroke-only. Plain
     * text gets no span.
     */
    public SpannableString buildStyledText(CharSequence text) {
        SpannableString spannableString = new SpannableString(text);

        GradientSpan gradientSpan = null;
        if (hasGradient()) {
            gradientSpan = new GradientSpan()
                    .setColors(gradientColors) // 三色或者两色数组：起点色、中点色(可选)、终点色
                    .setDirection(gradientOrientation) // 渐变方向
                    .setPositions(null);
        }

        // 实例描边效果
        StrokeSpan strokeSpan = null;
        if (hasStroke()) {
            strokeSpan = new StrokeSpan()
                    .setColor(strokeColor) // 描边颜色
                    .setStrokeWidth(strokeSize); // 描边宽度
        }

        if (gradientSpan != null && strokeSpan != null) {
            // 如果需要同时保留渐变和描边，使用组合Span
            CompositeSpan compositeSpan = new CompositeSpan(strokeSpan, gradientSpan);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span.
            spannableString.setSpan(compositeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (gradientSpan != null) {
            // 仅渐变效果
            spannableString.setSpan(gradientSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (strokeSpan != null) {
            // 仅描边效果
            spannableString.setSpan(strokeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Only the text present now is styled; text set later carries no spans until apply runs again.
     */
    public void apply() {
        textView.setTextColor(buildColorStateList());
        if (hasGradient() || hasStroke()) {
            textView.setText(buildStyledText(textView.getText()));
        }
    }

    public boolean hasGradient() {
        return gradientColors != null && gradientColors.length > 0;
    }

    public boolean hasStroke() {
        // A stroke needs both a non-zero color and a positive width.
        return strokeColor != 0 && strokeSize > 0;
    }

    /**
     * Changes only the field; buildColorStateList or apply must run again for the view to see it.
     * State colors already read with the old fallback stay as they are.
     */
    public TextColorHelper setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }
}
