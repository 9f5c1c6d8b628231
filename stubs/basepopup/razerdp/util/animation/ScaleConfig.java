// Stand-in for razerdp.util.animation.ScaleConfig (BasePopup library): grow from or shrink to a pivot.
package razerdp.util.animation;

public class ScaleConfig {
    public static final ScaleConfig CENTER = new ScaleConfig(0.5f, 0.5f);

    float pivotX = 0.5f;
    float pivotY = 0.5f;

    public ScaleConfig() {
    }

    public ScaleConfig(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
