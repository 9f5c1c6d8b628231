/*
 * Works out where a SurfaceText sits on a TextSurface. layoutX and layoutY read alignFlags. When
 * the flags are non-zero, they either centre the text on the surface (flagBit2) or place it
 * against the reference layer. They write the result into position and return it plus the margin.
 * When the flags are zero, the stored position is returned unchanged. getOffsetX and getOffsetY
 * work separately, reading anchor offsets from a caller-supplied alignType with literal bit
 * values.
 */
package app.mediaedit.text;

import android.graphics.PointF;

import app.flags.Flags;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.TextSurface;

public class TextPositioner {
    private  SurfaceText layer;
    private PointF position = new PointF();
    private float marginX;
    private float marginY;
    private int alignFlags;

    public TextPositioner() {
        position = new PointF();
    }

    public TextPositioner(PointF position) {
        // The point is stored by reference, so layoutX and layoutY overwrite the caller's PointF
        // whenever alignment flags are set.
        this.position = position;
    }

    /** Places the text by the alignment flags alone (for instance flagBit2: centred on the surface). */
    public TextPositioner(int alignFlags) {
        this.alignFlags = alignFlags;
    }

    /** Places the text relative to another text (layer) by the alignment flags. */
    public TextPositioner(int alignFlags, SurfaceText layer) {
        this.alignFlags = alignFlags;
        this.layer = layer;
    }

    /**
     * Example: alignType 16 with width 100 gives x = 100, and alignType 32 gives 50. When bit 4 is
     * set, x stays 0 whatever else is set. With hasMargin, position.x and marginX are added, so
     * 100 becomes 115 for position.x 10 and marginX 5.
     */
    public float getOffsetX(int alignType, SurfaceText surfaceText, boolean hasMargin) {
        float x = 0;
        if ((4 & alignType) != 4) {
            if ((16 & alignType) == 16) {
                x += surfaceText.getWidth();
            } else if ((32 & alignType) == 32) {
                x += surfaceText.getWidth() / 2f;
            }
        }
        if (hasMargin) x = x + position.x + marginX;
        return x;
    }

    /**
     * The offsets are negative. For height 40, bit 1 gives -40 and bit 32 gives -20. Bit 2 cancels
     * both and leaves 0 before any margin is added.
     */
    public float getOffsetY(int alignType, SurfaceText surfaceText, boolean hasMargin) {
        float y = 0;
        if ((2 & alignType) != 2) {
            if ((1 & alignType) == 1) {
                y -= surfaceText.getHeight();
            } else if ((32 & alignType) == 32) {
                y -= surfaceText.getHeight() / 2f;
            }
        }
        if (hasMargin) y = y + position.y + marginY;
        return y;
    }

    private boolean hasFlag(int flag) {
        return (alignFlags & flag) == flag;
    }

    /**
     * The branches are checked in order and the first matching flag wins, so flags holding both
     * flagBit2 and flagBit4 centre the text. Example: flagBit2 with width 200 sets position.x to
     * -100. flagBit16 with layer x 50 and width 30 gives 20.
     */
    public float layoutX(TextSurface textView, float width) {
        if (hasAlignment()) {
            if (hasFlag(Flags.flagBit2)) {
                position.x = -width / 2f;
            } else if (hasFlag(Flags.flagBit4)) {
                position.x = layer.getX(textView) + layer.getWidth();
            } else if (hasFlag(Flags.flagBit16)) {
                position.x = layer.getX(textView) - width;
            } else if (hasFlag(Flags.flagBit32)) {
                position.x = layer.getX(textView) + (layer.getWidth() - width) / 2f;
            } else {
                position.x = layer.getX(textView);
            }
        }
        return position.x + marginX;
    }

    /**
     * This mirrors layoutX, but centring gives +height/2 (height 40 gives 20). flagBit64 and
     * flagBit128 are the vertical counterparts of flagBit4 and flagBit16.
     */
    public float layoutY(TextSurface textView, float height) {
        if (hasAlignment()) {
            if (hasFlag(Flags.flagBit2)) {
                position.y = height / 2f;
            } else if (hasFlag(Flags.flagBit64)) {
                position.y = layer.getY(textView) - layer.getHeight();
            } else if (hasFlag(Flags.flagBit128)) {
                position.y = layer.getY(textView) + height;
            } else if (hasFlag(Flags.flagBit32)) {
                position.y = layer.getY(textView) - (layer.getHeight() - height) / 2f;
            } else {
                position.y = layer.getY(textView);
            }
        }
        return position.y + marginY;
    }

    public boolean hasAlignment() {
        return alignFlags != 0;
    }
}
