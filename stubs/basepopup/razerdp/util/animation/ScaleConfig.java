// Stand-in for razerdp.util.animation.ScaleConfig (BasePopup library): grow from or shrink to a
// pivot, between the scales given for x and y (0 to 1 when none are given).
package razerdp.util.animation;

public class ScaleConfig extends BaseAnimationConfig {
    public static final ScaleConfig CENTER = new ScaleConfig(0.5f, 0.5f);

    float pivotX = 0.5f;
    float pivotY = 0.5f;
    float fromX = 0f;
    float toX = 1f;
    float fromY = 0f;
    float toY = 1f;

    public ScaleConfig() {
    }

    public ScaleConfig(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public ScaleConfig scaleX(float from, float to) {
        fromX = from;
        toX = to;
        return this;
    }

    /** The y scale range (the library's own spelling). */
    public ScaleConfig sclaeY(float from, float to) {
        fromY = from;
        toY = to;
        return this;
    }

    public ScaleConfig pivot(float x, float y) {
        pivotX = x;
        pivotY = y;
        return this;
    }
}
