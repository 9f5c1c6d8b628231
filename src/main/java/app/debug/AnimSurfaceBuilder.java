package app.debug;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.TypedValue;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;

import app.mediaedit.text.TextPositioner;

/**
 * Fluent builder for SurfaceText. Every setter mutates the builder and returns this. build() passes
 * the builder's own bounds and textPaint instances.
 */
public class AnimSurfaceBuilder {

    private String text;
    private TextPositioner zoomConfig = new TextPositioner();
    private RectF bounds = new RectF();
    private Paint textPaint = new Paint();
    private float textScale = 1;
    /**
     * Used as both cell width and cell height in build().
     */
    private int cellSize = 32;

    /**
     * 构造函数私有，防止直接实例化，通过静态工厂方法创建此类的实例。
     * 初始化文本内容和相关的绘制控制参数。
     *
     * @param text 要设置的文本内容
     */
    private AnimSurfaceBuilder(String text) {
        this.text = text;

        // 设置文本绘制时的颜色和文本大小，此处字体大小随后会被覆盖
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(110f);

        // 设置文本大小为18dp
        // 注意：调用setTextSize()后，原先设置的字体大小将不再生效
        setTextSize(18);
    }

    /**
     * 静态工厂方法，用于创建AnimSurfaceBuilder类的新实例。
     *
     * @param text 要设置的文本内容
     * @return 返回一个新的AnimSurfaceBuilder实例，该实例配置了给定的文本内容
     */
    public static AnimSurfaceBuilder create(String text) {
        return new AnimSurfaceBuilder(text);
    }

    /**
     * 构建并返回一个 SurfaceText 对象，该对象根据当前构建器配置的属性进行初始化。
     * 设置缩放比例和单元格尺寸等属性。
     *
     * @return 一个根据当前配置完成初始化的 SurfaceText 对象
     */
    public SurfaceText build() {
        // 初始化 SurfaceText 对象，传入文本、缩放配置、边界和文本画笔
        SurfaceText textStyle = new SurfaceText(text, zoomConfig, bounds, textPaint);

        // 设置 SurfaceText 对象的缩放比例
        textStyle.setScaleX(textScale);

        // 设置 SurfaceText 对象的另一个缩放比例
        textStyle.setScaleY(textScale);

        // 设置 SurfaceText 对象的单元格尺寸
        textStyle.setPivot(cellSize, cellSize);

        return textStyle;
    }


    /**
     * 设置文本的透明度。
     * <p>
     * 此方法允许调用者调整文本的透明度级别。一个较低的值表示文本更加透明，
     * 而一个较高的值表示文本更加不透明。透明度的范围通常在 0（完全透明）
     * 到 255（完全不透明）之间。
     *
     * @param alpha 文本的透明度值，取值范围在 0-255 之间。
     * @return 返回一个 AnimSurfaceBuilder 实例，允许链式调用设置方法。
     */
    public AnimSurfaceBuilder setAlpha(int alpha) {
        // 设置文本画笔的透明度
        textPaint.setAlpha(alpha);
        // 返回当前的 AnimSurfaceBuilder 实例
        return this;
    }


    /**
     * Sets alpha as well as RGB, so call setAlpha afterwards if a separate alpha is wanted.
     */
    public AnimSurfaceBuilder setColor(int color) {
        // 设置文本画笔的颜色
        textPaint.setColor(color);
        // 返回当前的 AnimSurfaceBuilder 实例
        return this;
    }

    /**
     * 设置动画表面的边界
     *
     * @param left   边界的左侧坐标
     * @param top    边界的顶部坐标
     * @param right  边界的右侧坐标
     * @param bottom 边界的底部坐标
     * @return AnimSurfaceBuilder实例，用于链式调用
     */
    public AnimSurfaceBuilder setBounds(float left, float top, float right, float bottom) {
        // 将边界设置到RectF对象中
        bounds.set(left, top, right, bottom);
        // 返回当前的AnimSurfaceBuilder实例，以支持链式调用
        return this;
    }

    /**
     * 以给定坐标点设置缩放配置
     *
     * @param x 点的x坐标
     * @param y 点的y坐标
     * @return AnimSurfaceBuilder实例，支持链式调用
     */
    public AnimSurfaceBuilder setOrigin(float x, float y) {
        // 以给定坐标点创建缩放配置
        zoomConfig = new TextPositioner(new PointF(x, y));
        return this;
    }

    /**
     * 以给定整数值设置缩放配置
     *
     * @param radius 缩放配置参数
     * @return AnimSurfaceBuilder实例，支持链式调用
     */
    public AnimSurfaceBuilder setRadius(int radius) {
        // 以给定整数值创建缩放配置
        zoomConfig = new TextPositioner(radius);
        return this;
    }

    /**
     * 以给定整数值和文本样式设置缩放配置
     *
     * @param shape 缩放配置参数
     * @param textStyle 文本样式
     * @return AnimSurfaceBuilder实例，支持链式调用
     */
    public AnimSurfaceBuilder setShape(int shape, SurfaceText textStyle) {
        // 以给定参数和文本样式创建缩放配置
        zoomConfig = new TextPositioner(shape, textStyle);
        return this;
    }


    /**
     * 在 AnimSurfaceBuilder 中设置文本大小。
     * <p>
     * 此方法允许链式调用，支持设置文本大小，并返回当前的 AnimSurfaceBuilder 实例。
     *
     * @param textSize 文本大小，以 dp 为单位
     * @return 当前的 AnimSurfaceBuilder 实例，允许链式调用
     */
    public AnimSurfaceBuilder setTextSize(float textSize) {
        // 设置文本大小（dp 换算为像素）
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, textSize,
                Resources.getSystem().getDisplayMetrics()));
        // 返回当前的 AnimSurfaceBuilder 实例
        return this;
    }



}
