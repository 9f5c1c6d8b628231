/*
 * Draws one string on a TextSurface with a scale and pivot that can be animated. The constructor
 * measures the text once into textBounds. Then each draw calls updateMatrix, which gets positions
 * from the TextPositioner and maps the box into bounds, and paints the text, once per effect if
 * any are attached. compareTo orders by the string alone, so a TreeSet treats two instances
 * holding equal strings as the same entry.
 */
package cn.syvefen.android.mediaedit.anisurface;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.animation2.AnimatorUtils;
import app.drawing.DebugPaints;
import app.mediaedit.text.TextPositioner;
import app.mediaedit.text.TextTransform;

import cn.syvefen.android.mediaedit.anisurface.interfaces.ITextEffect;

import java.util.ArrayList;

public class SurfaceText implements Comparable<SurfaceText> {
    private TextPositioner positioner;
    private TextTransform animState = new TextTransform();

    private Paint paint;
    private RectF bounds = new RectF();
    private Matrix matrix = new Matrix();
    private ArrayList<ITextEffect> effects = new ArrayList<>();

    private final String text;

    /**
     * Font descent from the paint, used to raise the baseline so that descenders stay above the
     * bottom padding.
     */
    private float descent;
    private float extraWidth;
    /**
     * Unscaled box with its bottom at the baseline origin (0) and its top one font spacing above
     * it; updateMatrix copies it into bounds before each mapping.
     */
    private RectF textBounds;
    private RectF padding;

    public SurfaceText(String text, TextPositioner positioner, RectF padding,
                       Paint paint) {
        this.text = text;
        this.positioner = positioner;
        this.padding = padding;
        this.paint = paint;

        initText(text);
    }

    private void initText(String text) {
        // Only a local copy is rebuilt for measuring; the text field that draw uses stays
        // unchanged.
        String trimmedText = text.trim();
        int numTrimmedSpaces = text.length() - trimmedText.length();

        if (numTrimmedSpaces > 0) {
            int idx = text.lastIndexOf(trimmedText);
            // For "  ab " the trimmed text is "ab" at idx 2, so numSpacesAtEnd = 5 - (2 + 2) = 1.
            int numSpacesAtEnd = text.length() - (idx + trimmedText.length());

            text = AnimatorUtils.repeatQuote(idx) + trimmedText + AnimatorUtils.repeatQuote(numSpacesAtEnd);
        }

        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);

        descent = paint.getFontMetrics().descent;
        textBounds = new RectF(r);

        // add trailing white spaces to final width
        extraWidth = paint.measureText(text) - r.width();
        textBounds.left = 0;
        // r.width() + extraWidth equals the paint's measured advance for the rebuilt string.
        textBounds.right = r.width() + extraWidth;
        // The box height is one font spacing, independent of which glyphs the string contains.
        textBounds.top = -paint.getFontSpacing();
        textBounds.bottom = 0;

        textBounds.set(textBounds.left, textBounds.top, textBounds.right, textBounds.bottom);
        bounds.set(textBounds.left, textBounds.top, textBounds.right, textBounds.bottom);
    }

    public void addEffect(ITextEffect effect) {
        effects.add(effect);
    }

    @Override
    public int compareTo(@NonNull SurfaceText o) {
        // Compares only the text, so paint, padding and positioner play no part in ordering or
        // equality in sorted collections.
        return this.text.compareTo(o.text);
    }

    public float getDescent() {
        return descent;
    }

    public float getHeight() {
        // Reads bounds, which updateMatrix replaces with the mapped box, so between frames this
        // reflects the scaled size.
        return bounds.height() + padding.top + padding.bottom;
    }

    public float getWidth() {
        return bounds.width() + padding.left + padding.right;
    }

    public float getX(TextSurface surface) {
        return positioner.layoutX(surface, this.getWidth());
    }

    public float getY(TextSurface surface) {
        return positioner.layoutY(surface, this.getHeight());
    }

    void updateMatrix(TextSurface surface) {
        // Resetting first keeps the mapping from building on last frame's result, and it gives the
        // positioner calls below the unscaled size from getWidth and getHeight.
        bounds.set(textBounds.left, textBounds.top,
                textBounds.right, textBounds.bottom);

        float sx = animState.getScaleX();
        float sy = animState.getScaleY();

        // The pivot comes from the positioner, using the animated translation truncated to whole
        // pixels.
        float px = positioner.getOffsetX(
                (int) animState.getTranslation().x, this, false);
        float py = positioner.getOffsetY(
                (int) animState.getTranslation().y, this, false);

        // Layout uses the scaled size, so a text at half scale is positioned as if it were half as
        // wide.
        float mx = positioner.layoutX(surface, this.getWidth() * sx);
        float my = positioner.layoutY(surface, this.getHeight() * sy);

        matrix.reset();
        // Pre-concatenation means that points are first scaled about (px, py) and then translated
        // by (mx, my).
        matrix.preTranslate(mx, my);
        matrix.preScale(sx, sy, px, py);
        // bounds now holds the on-screen box, which the debug outline and later getWidth and
        // getHeight calls use.
        matrix.mapRect(bounds);
    }

    public void draw(Canvas canvas, TextSurface surface) {
        //绘制文字
        updateMatrix(surface);

        canvas.save();

        canvas.concat(matrix);

        float leftX = this.padding.left;

        if (effects.isEmpty()) {
            // The baseline sits at -padding.bottom - descent in local space, so the glyphs end
            // padding.bottom above the box bottom at 0.
            canvas.drawText(text, leftX, -this.padding.bottom - descent, paint);
        } else {
            // Each effect gets its own save/restore pair and its own drawText, so N effects draw
            // the string N times and no effect's canvas changes reach the next one.
            for (ITextEffect effect : effects) {
                canvas.save();
                effect.apply(canvas, text, leftX, -this.padding.bottom - descent, paint);
                canvas.drawText(text, leftX, -this.padding.bottom - descent, paint);
                canvas.restore();
            }
        }

        canvas.restore();

        if (!DebugPaints.debugEnabled) return;

        // text bounds
        canvas.drawRect(bounds.left, bounds.top - this.padding.bottom - this.padding.top,
                bounds.right + this.padding.left + this.padding.right, bounds.bottom,
                DebugPaints.redStrokePaint);
    }

    public void removeEffect(ITextEffect effect) {
        effects.remove(effect);
    }

    public void setAlpha(int alpha) {
        // Changes the Paint passed to the constructor, so anything else drawing with that same
        // Paint object changes too.
        this.paint.setAlpha(alpha);
    }

    public void setPivot(float x, float y) {
        // Stores the pivot in the translation of animState, which updateMatrix passes to the
        // positioner when it computes the pivot.
        animState.getTranslation().set(x, y);
    }

    public void setScaleX(float sx) {
        animState.setScaleX(sx);
    }

    public void setScaleY(float sy) {
        animState.setScaleY(sy);
    }

    @Override
    public String toString() {
        return "Text{" +
                "text='" + text + '\'' +
                '}';
    }
}
