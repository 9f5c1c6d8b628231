/*
 * Keeps all text in one SpannableStringBuilder and remembers where the most recent piece starts.
 * Each append or appendImage moves segmentStart to the builder's current end before adding. Each
 * style method wraps only the range from segmentStart to the end. So a style has to be called
 * after the append it belongs to, and any later append starts a new range.
 */
package cn.syvefen.android.chatroom.utils;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Builds the styled text of a TextView piece by piece: append a text or an image, then style the
 * piece just appended (colour, size, bold, typeface, click). create() puts the result into the
 * view and returns it.
 */
public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start index of the most recently appended piece. Styles cover the range from here to
     * builder.length(). Calling two styles in a row puts two spans over the same range.
     */
    private int segmentStart;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public static SpanUtils create(TextView textView) {
        return new SpanUtils(textView);
    }

    /**
     * A null text appends nothing, so the piece is empty and the styles that follow add no span.
     * Example: the builder holds "ab", then append("cd") sets segmentStart to 2, and setBold()
     * spans 2..4.
     */
    public SpanUtils append(CharSequence text) {
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendImage(Drawable drawable) {
        return appendImage(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    public SpanUtils appendImage(Drawable drawable, int align) {
        // This is set before the null check. After a null drawable the piece is empty, so later
        // styles hit nothing instead of falling back on the previous piece.
        segmentStart = builder.length();
        if (drawable == null) {
            return this;
        }
        // ImageSpan draws the drawable at its bounds. Intrinsic size is used only when no bounds
        // were set, and bounds the caller already set are kept.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // A zero-width space gives the ImageSpan one character to replace. The EXCLUSIVE_EXCLUSIVE
        // flag keeps text appended later outside the image span.
        builder.append("\u200b");
        builder.setSpan(new ImageSpan(drawable, align), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(Bitmap bitmap) {
        return appendImage(new BitmapDrawable(textView.getResources(), bitmap));
    }

    public SpanUtils appendImage(int drawableRes) {
        return appendImage(ContextCompat.getDrawable(textView.getContext(), drawableRes));
    }

    private SpanUtils span(Object what) {
        // Zero-length ranges are skipped. EXCLUSIVE_EXCLUSIVE keeps later appends from being
        // pulled into this style.
        if (builder.length() > segmentStart) {
            builder.setSpan(what, segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setColor(int color) {
        return setForegroundColor(color);
    }

    /** Size in px, or in dp when {@code isDp}. */
    public SpanUtils setFontSize(int size, boolean isDp) {
        // With isDp true, AbsoluteSizeSpan treats size as dp and converts it to pixels when drawn.
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setFontSize(int sizePx) {
        return setFontSize(sizePx, false);
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils bold() {
        return setBold();
    }

    public SpanUtils setTypeface(Typeface typeface) {
        // A StyleSpan carries only the typeface's style bits, such as bold or italic. A null
        // typeface gives normal style.
        return span(new StyleSpan(typeface == null ? Typeface.NORMAL : typeface.getStyle()));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // Without a text view (text built only for a digest) the span is kept but nothing is made
        // clickable.
        if (textView != null) {
            // LinkMovementMethod passes touches on the text to ClickableSpans. Without it, onClick
            // is never called.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return span(clickSpan);
    }

    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        return setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The fixed colour and underline replace the TextView's default link look. A null
                // listener makes the span do nothing on click.
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        });
    }

    /**
     * The builder itself is returned, so a caller with no view still gets the styled text.
     */
    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }
}
