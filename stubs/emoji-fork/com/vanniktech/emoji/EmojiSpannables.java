package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ReplacementSpan;

import java.util.List;

/**
 * Stands in for the emoji-to-image helpers of the app's fork of vanniktech emoji (not served by a
 * registry): the first emoji of a text as a drawable, and emoji replaced by images of a given size,
 * moved down by a vertical offset and drawn with an alpha. Built on vanniktech emoji 0.6.0.
 */
public final class EmojiSpannables {

    private EmojiSpannables() {
    }

    /** The drawable of the first emoji in text, size by size; null when there is none. */
    public static Drawable firstEmojiDrawable(Context context, Spannable text, int size) {
        List<EmojiRange> ranges = EmojiManager.getInstance().findAllEmojis(text);
        if (ranges.isEmpty()) {
            return null;
        }
        Drawable drawable = ranges.get(0).emoji.getDrawable(context);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** Line height follows the text. */
    public static void replaceWithImages(Context context, Spannable text, int size, int verticalOffset, int alpha) {
        replace(context, text, size, verticalOffset, alpha, false);
    }

    /** Line height is bounded to the image. */
    public static void replaceWithImagesBounded(Context context, Spannable text, int size, int verticalOffset, int alpha) {
        replace(context, text, size, verticalOffset, alpha, true);
    }

    private static void replace(Context context, Spannable text, int size, int verticalOffset, int alpha, boolean bounded) {
        for (EmojiRange range : EmojiManager.getInstance().findAllEmojis(text)) {
            Drawable drawable = range.emoji.getDrawable(context).mutate();
            drawable.setBounds(0, 0, size, size);
            drawable.setAlpha(alpha);
            text.setSpan(new ImageSpan(drawable, verticalOffset, bounded), range.start, range.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static final class ImageSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int verticalOffset;
        private final boolean bounded;

        ImageSpan(Drawable drawable, int verticalOffset, boolean bounded) {
            this.drawable = drawable;
            this.verticalOffset = verticalOffset;
            this.bounded = bounded;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            int size = drawable.getBounds().height();
            if (fm != null && bounded) {
                fm.ascent = fm.top = -size;
                fm.descent = fm.bottom = 0;
            }
            return drawable.getBounds().width();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.save();
            canvas.translate(x, y - drawable.getBounds().height() + verticalOffset);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
