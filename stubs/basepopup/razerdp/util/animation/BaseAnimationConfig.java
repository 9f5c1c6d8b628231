// Stand-in for razerdp.util.animation.BaseAnimationConfig (BasePopup library): what every
// animation config shares; the dismiss pivot (pivotX2/pivotY2) is private, as in the library.
package razerdp.util.animation;

public abstract class BaseAnimationConfig {
    /** NaN: dismiss around the show pivot. */
    private float pivotX2 = Float.NaN;
    private float pivotY2 = Float.NaN;

    float dismissPivotX() {
        return pivotX2;
    }

    float dismissPivotY() {
        return pivotY2;
    }
}
