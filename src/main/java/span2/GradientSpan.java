/*
 * Draws the span's text filled with a LinearGradient built from the colors and positions set
 * through chained setters. Width and font metrics come from MeasuredSpan.
 */
package span2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

public class GradientSpan extends MeasuredSpan {

    private int[] colors;

    private float[] positions;

    private int direction;

    public GradientSpan() {

    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {

        Shader shader = null;
        // When direction is 1, the gradient runs vertically over the text height, for example
        // ascent -30 and descent 8 give 38. Any other value gives a horizontal gradient across the
        // span width.
        if (direction == 1) {
            shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), colors, positions, Shader.TileMode.REPEAT);
        } else {
            // getWidth is the width stored by the last getSize call, so the gradient spans what
            // was measured.
            shader = new LinearGradient(x, 0, x + getWidth(), 0, colors, positions, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
    }

    public GradientSpan setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public GradientSpan setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public GradientSpan setPositions(float[] positions) {
        this.positions = positions;
        // A null positions array makes LinearGradient space the colors evenly.
        return this;
    }

}
