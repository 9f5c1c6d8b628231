/*
 * Places a text item relative to an owning SurfaceText. computeXOffset and computeYOffset turn
 * style bits into a shift by the owner's width or height, optionally adding the stored position
 * and offsets. layoutX and layoutY recompute the stored position from the alignment flags and the
 * owner's place on a TextSurface, then add the offsets.
 */
package text.layout;

import android.graphics.PointF;

import app.flags.Flags;
import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.TextSurface;

public class ZoomConfig {
    private PointF position;
    private float offsetX;
    private float offsetY;
    private int alignFlags;
    private SurfaceText owner;

    public ZoomConfig() {
        this.position = new PointF();
    }

    /**
     * Keeps the caller's PointF itself, so layoutX and layoutY write into that object.
     */
    public ZoomConfig(PointF position) {
        this.position = position;
    }

    public ZoomConfig(int alignFlags) {
        this.position = new PointF();
        this.alignFlags = alignFlags;
    }

    public ZoomConfig(int alignFlags, SurfaceText owner) {
        this.position = new PointF();
        this.alignFlags = alignFlags;
        this.owner = owner;
    }

    /**
     * True only if every bit of flags is set: with alignFlags 6, flags 2 gives true and flags 10
     * gives false.
     */
    private boolean hasFlags(int flags) {
        return (this.alignFlags & flags) == flags;
    }

    /**
     * Bit 4 cancels any horizontal shift. Otherwise bit 16 shifts by the full owner width and bit
     * 32 by half, with 16 taking priority; an owner width of 200 with bit 32 gives 100.
     */
    public float computeXOffset(int styleFlags, SurfaceText owner, boolean addConfigXInfo) {
        float xOffset = 0.0f;
        if ((styleFlags & 4) != 4) {
            if ((styleFlags & 16) == 16) {
                xOffset = 1.0f * ((float) owner.getWidth());
            } else if ((styleFlags & 32) == 32) {
                xOffset = 0.5f * ((float) owner.getWidth());
            }
        }
        if (!addConfigXInfo) {
            return xOffset;
        }
        xOffset += this.position.x;
        return xOffset + this.offsetX;
    }

    public float computeYOffset(int styleFlags, SurfaceText owner, boolean addConfigYInfo) {
        float yOffset = 0.0f;
        // Vertical shifts are negative, moving up by the full owner height for bit 1 or half of it
        // for bit 32; bit 2 cancels both.
        if ((styleFlags & 2) != 2) {
            if ((styleFlags & 1) == 1) {
                yOffset = -1.0f * owner.getHeight();
            } else if ((styleFlags & 32) == 32) {
                yOffset = -0.5f * owner.getHeight();
            }
        }
        if (!addConfigYInfo) {
            return yOffset;
        }
        yOffset += this.position.y;
        return yOffset + this.offsetY;
    }

    public boolean hasAlignment() {
        return this.alignFlags != 0;
    }

    /**
     * Branches are checked in order and the first match wins. Every branch except flagBit2 reads
     * owner. With owner x 50, width 200, text width 80 and flagBit32, x becomes 50 + 60 = 110.
     */
    public float layoutX(TextSurface surface, float textWidth) {
        if (this.hasAlignment()) {
            if (this.hasFlags(Flags.flagBit2)) {
                this.position.x = -1.0f * textWidth / 2.0f;
            } else if (this.hasFlags(Flags.flagBit4)) {
                this.position.x = this.owner.getX(surface) + this.owner.getWidth();
            } else if (this.hasFlags(Flags.flagBit16)) {
                this.position.x = this.owner.getX(surface) - textWidth;
            } else if (this.hasFlags(Flags.flagBit32)) {
                this.position.x = this.owner.getX(surface) + (this.owner.getWidth() - textWidth) / 2.0f;
            } else {
                this.position.x = this.owner.getX(surface);
            }
        }
        return this.position.x + this.offsetX;
    }

    /**
     * Same first-match order as layoutX: owner y 100, height 60, text height 20 and flagBit32 give
     * y = 100 - 20 = 80. Without alignment the stored y is returned unchanged, plus offsetY.
     */
    public float layoutY(TextSurface surface, float textHeight) {
        if (this.hasAlignment()) {
            if (this.hasFlags(Flags.flagBit2)) {
                this.position.y = textHeight / 2.0f;
            } else if (this.hasFlags(Flags.flagBit64)) {
                this.position.y = this.owner.getY(surface) - this.owner.getHeight();
            } else if (this.hasFlags(Flags.flagBit128)) {
                this.position.y = this.owner.getY(surface) + textHeight;
            } else if (this.hasFlags(Flags.flagBit32)) {
                this.position.y = this.owner.getY(surface) - (this.owner.getHeight() - textHeight) / 2.0f;
            } else {
                this.position.y = this.owner.getY(surface);
            }
        }
        return this.position.y + this.offsetY;
    }
}
