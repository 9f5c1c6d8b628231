// Stand-in for razerdp.util.animation.TranslationConfig (BasePopup library): slide in from an edge
// (fractions of the view's own size).
package razerdp.util.animation;

public class TranslationConfig {
    public static final TranslationConfig FROM_TOP = new TranslationConfig(0f, -1f);
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0f, 1f);
    public static final TranslationConfig FROM_LEFT = new TranslationConfig(-1f, 0f);
    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(1f, 0f);

    final float fromX;
    final float fromY;

    public TranslationConfig(float fromX, float fromY) {
        this.fromX = fromX;
        this.fromY = fromY;
    }
}
