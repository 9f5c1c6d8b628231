/*
 * Holds one sticker on an editing canvas, drawn from either a bitmap or an animated GIF, together
 * with its centre, scale, zoom and rotation. updateGeometry turns the image size, scale and zoom
 * into the half-diagonal radius and the diagonal's angle. The corner getters combine those values
 * with rotation around position to give four vertices, and isHit tests a touch against that
 * quadrilateral. setScale, setZoom and onMoved recompute the geometry, so radius and angle reflect
 * the latest of those calls. Many other fields are plain data carried for the editor.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import cn.syvefen.android.mediaedit.editfunc.bean.NormalTextStickerStyle;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;
import java.util.List;

import media.edit.utils.Polygon;

/*
 * 贴纸Item
 */
public class StickerItem {

    /**
     * A non-zero value overrides the image size in getDisplayWidth and getDisplayHeight; 0 means
     * the image size is used.
     */
    public int customWidth;
    public int customHeight;

    protected int type;
    private String text;
    public String content;
    protected Point position = new Point();
    protected String path;
    /**
     * scale and zoom both multiply the image size in updateGeometry.
     */
    public float scale = 1;
    /**
     * angle is the half-diagonal angle in degrees and radius is the half-diagonal length; both are
     * derived by updateGeometry.
     */
    public float angle;
    public float radius;
    public float zoom = 1f;
    public final int minSize = 50;
    public Bitmap bitmap;
    public Bitmap rotateIcon;
    public Bitmap closeIcon;
    public String label;
    public boolean selectable;
    public boolean visible;
    public String title;
    public TemplateProperty.Property templateProperty;
    public NormalTextStickerStyle textStyle;
    public ThumbTitleStyle thumbTitleStyle;
    Paint paint = new Paint();
    private Canvas canvas = null;
    private NewOperateView operateView;
    private int borderWidth = 6;
    public GifDrawable gifDrawable;
    public float baseWidth;
    public String tag;
    public float posX;
    public float posY;
    public float offsetX;
    public float offsetY;
    /**
     * Rotation in degrees, which pointAtAngle adds to each corner's angle.
     */
    public float rotation;
    int state = 0;
    public long timestamp;
    public boolean flipped;
    public boolean mirrored;


    /**
     * 获得矩形的其中一个顶点
     */
    private PointF pointAtAngle(float angle) {
        // Converts rotation plus the given offset to radians and steps radius along that direction
        // from position. For example, position (200,300), radius 70.71, rotation 0 and offset 45
        // give about (250,350).
        PointF point = new PointF();
        double rad = (rotation + angle) * Math.PI / 180;
        point.x = (float) getPosition().x + (float) (radius * Math.cos(rad));
        point.y = (float) getPosition().y + (float) (radius * Math.sin(rad));
        return point;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setOperateView(NewOperateView operateView) {
        this.operateView = operateView;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Point getPosition() {
        return position;
    }

    protected PointF getCornerTopLeft() {
        // For a corner angle a, the four getters use offsets 180-a, a-180, a and -a; for a=45 that
        // is 135, -135, 45 and -45 degrees, which are the four corners of a square around
        // position.
        return pointAtAngle(-angle + 180);
    }

    protected PointF getCornerBottomRight() {
        return pointAtAngle(angle - 180);
    }

    protected PointF getCornerTopRight() {
        return pointAtAngle(angle);
    }

    protected PointF getCornerBottomLeft() {
        return pointAtAngle(-angle);
    }

    public int getDisplayHeight() {
        return customHeight == 0 ? getHeight() : customHeight;
    }

    public int getDisplayWidth() {
        return customWidth == 0 ? getWidth() : customWidth;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getContent() {
        return content;
    }

    /**
     * A GIF takes precedence over the bitmap; with neither set, the size is 0.
     */
    public int getWidth() {
        if (gifDrawable != null) {
            return gifDrawable.getIntrinsicWidth();
        }
        if (bitmap != null) {
            return bitmap.getWidth();
        }
        return 0;
    }

    public int getHeight() {
        if (gifDrawable != null) {
            return gifDrawable.getIntrinsicHeight();
        }
        if (bitmap != null) {
            return bitmap.getHeight();
        }
        return 0;
    }

    public boolean isGif() {
        return gifDrawable != null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void onMoved(Point point) {
        updateGeometry();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public StickerItem() {
    }

    public StickerItem(Bitmap bit, int x, int y, Bitmap rotateIcon, Bitmap closeIcon) {
        // Copies the source into a new ARGB_8888 bitmap of the same size, so later changes to the
        // source do not reach this item.
        this.bitmap = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        canvas.drawBitmap(bit, 0, 0, paint);
        position.x = x;
        position.y = y;
        this.rotateIcon = rotateIcon;
        this.closeIcon = closeIcon;
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2f);
    }

    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setScale(float scale) {
        // Rejects a scale that would make either side smaller than 25 and keeps the old scale. For
        // example, width 100 with scale 0.2 gives 20, so the call is ignored. With no image both
        // sides are 0, so every scale is rejected.
        if (getWidth() * scale < 25 || getHeight() * scale < 25) {
            return;
        }
        this.scale = scale;
        updateGeometry();
    }

    public StickerItem(GifDrawable bit, int x, int y, Bitmap rotateIcon, Bitmap closeIcon) {
        this.gifDrawable = bit;
        position.x = x;
        position.y = y;
        this.rotateIcon = rotateIcon;
        this.closeIcon = closeIcon;
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2f);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        updateGeometry();
    }

    public boolean isHit(float x, float y, NewOperateView operateView) {
        // Zoom is refreshed from the view first so the corners match what is on screen.
        setZoom(operateView.getZoom());
        List<PointF> pos = new ArrayList<>();
        // The corners are listed by increasing offset (-180+a, -a, a, 180-a for 0<a<90), so the
        // polygon goes round the rectangle in order rather than crossing itself.
        pos.add(getCornerBottomRight());
        pos.add(getCornerBottomLeft());
        pos.add(getCornerTopRight());
        pos.add(getCornerTopLeft());

        Polygon polygon = new Polygon(pos);
        return polygon.contains(operateView.getActivity(), x, y);
    }

    public float getBaseWidth() {
        return baseWidth;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }

    protected void updateGeometry() {
        // Example: a 100x60 image at scale 1 and zoom 1 gives halves of 50 and 30, a radius of
        // about 58.31 and an angle of about 30.96 degrees.
        double halfWidth = scale * getWidth() * zoom / 2;
        double halfHeight = scale * getHeight() * zoom / 2;
        this.radius = (float) Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
        // With no image both halves are 0, so radius is 0 and angle is NaN.
        this.angle = (float) Math.toDegrees(Math.atan(halfHeight
                / halfWidth));
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }
}
