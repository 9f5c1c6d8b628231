/*
 * Provides shared static Paint objects: a red fill and red, blue, yellow and green strokes. It
 * also holds the debugEnabled switch that CrosshairOverlay reads to decide whether to draw its
 * guides.
 */
package app.debug;

import android.graphics.Color;
import android.graphics.Paint;

public class DebugPaints {
    /**
     * False by default and not synchronised, so guides stay hidden until a caller sets it.
     */
    public static boolean debugEnabled;

    public static Paint redFillPaint       = new Paint(); // 填充红色画笔
    public static Paint blueStrokePaint    = new Paint(); // 蓝色描边画笔
    public static Paint yellowStrokePaint  = new Paint(); // 黄色描边画笔
    public static Paint greenStrokePaint   = new Paint(); // 绿色描边画笔
    public static Paint redStrokePaint     = new Paint(); // 红色描边画笔

    // 静态初始化块，在类加载时初始化画笔的颜色、样式、抗锯齿等属性
    static {
        redFillPaint.setColor(Color.RED);
        redFillPaint.setStyle(Paint.Style.FILL);
        redFillPaint.setAntiAlias(true);

        blueStrokePaint.setColor(Color.BLUE);
        blueStrokePaint.setStyle(Paint.Style.STROKE);
        blueStrokePaint.setAntiAlias(true);
        // Only the blue stroke gets an explicit width of 1; the other stroke paints keep Paint's
        // default width of 0, which draws a hairline.
        blueStrokePaint.setStrokeWidth(1f);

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
