// Stand-in for razerdp.util.animation.AlphaConfig (BasePopup library): fade in or out.
package razerdp.util.animation;

public class AlphaConfig {
    public static final AlphaConfig IN = new AlphaConfig(0f, 1f);
    public static final AlphaConfig OUT = new AlphaConfig(1f, 0f);

    final float from;
    final float to;

    public AlphaConfig(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
