/*
 * A CardView that clips its drawing to a rectangle whose four corners take separate radii read
 * from XML attributes. The constructor zeroes the built-in uniform radius, reads the four radii
 * and replaces the background with a plain ColorDrawable. onDraw builds a rounded path over the
 * drawing rectangle and clips the canvas to it before normal drawing runs.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import cn.syvefen.android.component.chat.R;

/**
 * description：
 * 可设置圆角 CardView
 */
public class RadiusCardView extends CardView {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs,R.attr.materialCardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the card's own uniform radius at 0, only the per-corner clip shapes the corners.
        setRadius(0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        // An absent attribute gives 0, a square corner; getDimension converts dp values to pixels.
        topLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0);
        topRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topRightRadiu, 0);
        bottomRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0);
        typedArray.recycle();
        // Replacing the card's background drops its own rounded background, so the shape comes
        // only from the clip in onDraw.
        setBackground(new ColorDrawable());
    }





    /**
     * getDrawingRect includes the current scroll offset, so the clip follows the visible area.
     */
    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = getRectF();
        // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Equal x and y values give each corner a circular arc.
        float[] rids = new float[8];
        rids[0] = rids[1] = topLeftRadius;
        rids[2] = rids[3] = topRightRadius;
        rids[4] = rids[5] = bottomRightRadius;
        rids[6] = rids[7] = bottomLeftRadius;
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }


}
