/*
 * Holds one global debug switch and five shared Paint objects. Their colour, style and
 * antialiasing are set once in the static initializer. All of them are public, static and mutable,
 * so changing a paint changes it for every place that draws with it.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;

public class DebugPaints {
    public static boolean debugEnabled = false;

    public static Paint redFillPaint = new Paint();
    public static Paint blueStrokePaint = new Paint();
    public static Paint yellowStrokePaint = new Paint();
    public static Paint greenStrokePaint = new Paint();
    public static Paint redStrokePaint = new Paint();

    static {
        redFillPaint.setColor(Color.RED);
        redFillPaint.setStyle(Paint.Style.FILL);
        redFillPaint.setAntiAlias(true);

        blueStrokePaint.setColor(Color.BLUE);
        blueStrokePaint.setStyle(Paint.Style.STROKE);
        blueStrokePaint.setAntiAlias(true);
        blueStrokePaint.setStrokeWidth(1.0f);

        yellowStrokePaint.setColor(Color.YELLOW);
        yellowStrokePaint.setStyle(Paint.Style.STROKE);
        yellowStrokePaint.setAntiAlias(true);

        greenStrokePaint.setColor(Color.GREEN);
        greenStrokePaint.setStyle(Paint.Style.STROKE);
        greenStrokePaint.setAntiAlias(true);

        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setAntiAlias(true);
    }
}
