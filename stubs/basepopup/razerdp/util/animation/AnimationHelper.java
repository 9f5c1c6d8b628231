// Stand-in for razerdp.util.animation.AnimationHelper (BasePopup library): starts an animation builder.
package razerdp.util.animation;

public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }
}
