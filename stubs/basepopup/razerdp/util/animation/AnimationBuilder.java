// Stand-in for razerdp.util.animation.AnimationBuilder (BasePopup library): combines alpha, scale
// and translation into one framework AnimationSet, played forward to show and reversed to dismiss.
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationBuilder {
    private AlphaConfig alpha;
    private ScaleConfig scale;
    private TranslationConfig translation;

    public AnimationBuilder withAlpha(AlphaConfig config) {
        alpha = config;
        return this;
    }

    public AnimationBuilder withScale(ScaleConfig config) {
        scale = config;
        return this;
    }

    public AnimationBuilder withTranslation(TranslationConfig config) {
        translation = config;
        return this;
    }

    public Animation toShow() {
        return build(true);
    }

    public Animation toDismiss() {
        return build(false);
    }

    private Animation build(boolean show) {
        AnimationSet set = new AnimationSet(true);
        if (alpha != null) {
            float from = show ? alpha.from : alpha.to, to = show ? alpha.to : alpha.from;
            set.addAnimation(new AlphaAnimation(from, to));
        }
        if (scale != null) {
            float fx = show ? scale.fromX : scale.toX, tx = show ? scale.toX : scale.fromX;
            float fy = show ? scale.fromY : scale.toY, ty = show ? scale.toY : scale.fromY;
            float px = show || Float.isNaN(scale.dismissPivotX()) ? scale.pivotX : scale.dismissPivotX();
            float py = show || Float.isNaN(scale.dismissPivotY()) ? scale.pivotY : scale.dismissPivotY();
            set.addAnimation(new ScaleAnimation(fx, tx, fy, ty, Animation.RELATIVE_TO_SELF,
                    px, Animation.RELATIVE_TO_SELF, py));
        }
        if (translation != null) {
            float fx = show ? translation.fromX : 0f, fy = show ? translation.fromY : 0f;
            float tx = show ? 0f : translation.fromX, ty = show ? 0f : translation.fromY;
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fx,
                    Animation.RELATIVE_TO_SELF, tx, Animation.RELATIVE_TO_SELF, fy, Animation.RELATIVE_TO_SELF, ty));
        }
        set.setDuration(300);
        return set;
    }
}
