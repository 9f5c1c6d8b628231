/*
 * Draws a user avatar in layers. onDraw first works out an inset from the border width, adding an
 * eighth of the shorter side when a pendant is set with padding enabled. Inside that inset it
 * clips to an octagon or a circle, then paints the background drawable, the image, the mask and
 * the cover colour. Outside the clip it then draws the border ring, the pendant over the whole
 * view and the online dot, and calls drawOver last. Each setter stores its value and invalidates
 * so the next draw uses it; setAvatarNameOrUrl only stores its value.
 */
package cn.melvono.lib.ring_view.userheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The user avatar: the image cut to a circle (an octagon for NFT avatars, or left square), over
 * the avatar's own background, with an optional border, mask, cover colour, guardian pendant
 * frame and online dot. Subclasses draw extra marks in {@link #drawOver}.
 */
public class RingAvatarView extends AppCompatImageView {

    /**
     * Shared by the cover, the border and the online dot; each use sets the style and colour again
     * before drawing.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mBorderWidth;
    protected int mBorderColor = Color.WHITE;

    private boolean isCircle = true;
    private boolean showBorder = true;
    private boolean octagonStyle;
    private boolean showOnlineStatus;
    private boolean showMask;
    /**
     * The default mask is black with a partial alpha, so the image still shows through it.
     */
    private int maskColor = 0x66000000;
    private int roundCoverColor = Color.TRANSPARENT;
    private boolean topRoundCover;
    private boolean showOctagonPendantBitmap = true;
    private boolean pendantPaddingEnable = true;
    private String avatarNameOrUrl;
    private Drawable avatarBackground;
    private Drawable guardianPendant;
    /**
     * Reused on every draw: clipPath is reset and rect is set again at the start of onDraw.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RingAvatarView(Context context) {
        this(context, null);
    }

    public RingAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsCircle(boolean circle) {
        isCircle = circle;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    /** NFT avatars are cut to an octagon. */
    public void setOctagonStyle(boolean octagon) {
        octagonStyle = octagon;
        invalidate();
    }

    public void setShowOnlineStatus(boolean show) {
        showOnlineStatus = show;
        invalidate();
    }

    public void showMask(boolean show) {
        showMask = show;
        invalidate();
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setRoundCoverColor(int color) {
        roundCoverColor = color;
        invalidate();
    }

    /** The cover colour covers only the upper half. */
    public void showTopRoundCoverColor(boolean top) {
        topRoundCover = top;
        invalidate();
    }

    public void setShowOctagonPendantBitmap(boolean show) {
        showOctagonPendantBitmap = show;
        invalidate();
    }

    /** Whether the avatar shrinks inside a pendant frame. */
    public void setPendantPaddingEnable(boolean enable) {
        pendantPaddingEnable = enable;
        invalidate();
    }

    /** The avatar name or url that the image shows. */
    public void setAvatarNameOrUrl(String nameOrUrl) {
        // Stored only; nothing in this class draws from it or invalidates after it changes.
        avatarNameOrUrl = nameOrUrl;
    }

    public void setAvatarBackgroundDrawable(Drawable background) {
        avatarBackground = background;
        invalidate();
    }

    public void resetBackground() {
        avatarBackground = null;
        invalidate();
    }

    public Drawable getGuardianPendant() {
        return guardianPendant;
    }

    public void setGuardianPendant(Drawable pendant) {
        guardianPendant = pendant;
        if (pendant != null) {
            // With this view as the callback, an animated pendant can ask the view to redraw it.
            // verifyDrawable below accepts the pendant so those requests are honoured.
            pendant.setCallback(this);
        }
        invalidate();
    }

    public Drawable getGuardianPendantDrawable() {
        return guardianPendant;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without the pendant check, invalidations coming from the pendant would not be recognised
        // as this view's.
        return who == guardianPendant || super.verifyDrawable(who);
    }

    /** Clears image, background, pendant and online dot, for reuse in a list. */
    /**
     * Starts the guardian pendant's animation again when the pendant is an animated image; hosts
     * call it when the avatar comes on screen. A still pendant is left as it is.
     */
    public void resumeAnimation() {
        if (guardianPendant instanceof Animatable) {
            ((Animatable) guardianPendant).start();
        }
    }

    /** Stops the animated pendant, e.g. while the avatar's host is off screen. */
    public void pauseAnimation() {
        if (guardianPendant instanceof Animatable) {
            ((Animatable) guardianPendant).stop();
        }
    }

    /**
     * Clears the per-user content: image, background, pendant, name and online dot. Shape, border,
     * mask and cover settings stay as they were, so a recycled row keeps its styling.
     */
    public void reset() {
        setImageDrawable(null);
        avatarBackground = null;
        guardianPendant = null;
        avatarNameOrUrl = null;
        showOnlineStatus = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float inset = mBorderWidth;
        if (guardianPendant != null && pendantPaddingEnable) {
            // A 100×100 view with a 2px border and a padded pendant gets an inset of 2 + 12.5 =
            // 14.5, so the avatar fills 14.5..85.5. Without the pendant it fills 2..98.
            inset += Math.min(w, h) / 8f;
        }
        rect.set(inset, inset, w - inset, h - inset);
        // The save and restore around the clip keep the border, pendant and dot below from being
        // clipped.
        canvas.save();
        clipPath.reset();
        // Octagon takes precedence over circle. With neither set, nothing is clipped and the
        // avatar is drawn square.
        if (octagonStyle) {
            addOctagon(clipPath, rect);
            canvas.clipPath(clipPath);
        } else if (isCircle) {
            clipPath.addOval(rect, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        if (avatarBackground != null) {
            // The background is sized to the inset rect, with its edges truncated to whole pixels.
            avatarBackground.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            avatarBackground.draw(canvas);
        }
        // Draws the image itself, over the background and inside the clip.
        super.onDraw(canvas);
        if (showMask) {
            // drawColor fills the whole current clip: the shape when it is clipped, or the entire
            // view when it is square.
            canvas.drawColor(maskColor);
        }
        // A cover with zero alpha is skipped. With topRoundCover set the cover stops at the rect's
        // centre, so a 14.5..85.5 rect is covered from 14.5 down to 50.
        if (Color.alpha(roundCoverColor) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(roundCoverColor);
            canvas.drawRect(rect.left, rect.top, rect.right, topRoundCover ? rect.centerY() : rect.bottom, paint);
        }
        canvas.restore();
        if (showBorder && mBorderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(mBorderColor);
            // The stroke is centred on its path, so pushing the oval out by half the width puts
            // the stroke's inner edge on the rect. A 2px border on a rect starting at 14.5 paints
            // from 12.5 to 14.5. The ring is an oval in every shape mode.
            float half = mBorderWidth / 2f;
            canvas.drawOval(rect.left - half, rect.top - half, rect.right + half, rect.bottom + half, paint);
        }
        if (guardianPendant != null && (!octagonStyle || showOctagonPendantBitmap)) {
            // The pendant spans the full view, outside the inset, so it frames the shrunken
            // avatar. In octagon mode it is drawn only while showOctagonPendantBitmap is set.
            guardianPendant.setBounds(0, 0, w, h);
            guardianPendant.draw(canvas);
        }
        if (showOnlineStatus) {
            // The radius is a tenth of the shorter side: 10 on a 100px view. The disc sits in the
            // rect's bottom-right corner, and the inner disc at 0.7 of the radius leaves a 3px
            // white rim.
            float r = Math.min(w, h) / 10f;
            float cx = rect.right - r;
            float cy = rect.bottom - r;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFF25D4D0);
            canvas.drawCircle(cx, cy, r * 0.7f, paint);
        }
        drawOver(canvas);
    }

    /** Draws on top of everything; nothing here. */
    protected void drawOver(Canvas canvas) {
    }

    private static void addOctagon(Path path, RectF r) {
        // For a rect 100 wide the cut is about 14.6, so each corner is trimmed by that much along
        // both edges to give eight vertices.
        float cut = r.width() * 0.2929f / 2f;
        path.moveTo(r.left + cut, r.top);
        path.lineTo(r.right - cut, r.top);
        path.lineTo(r.right, r.top + cut);
        path.lineTo(r.right, r.bottom - cut);
        path.lineTo(r.right - cut, r.bottom);
        path.lineTo(r.left + cut, r.bottom);
        path.lineTo(r.left, r.bottom - cut);
        path.lineTo(r.left, r.top + cut);
        path.close();
    }
}
