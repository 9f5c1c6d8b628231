package cn.com.hjq.shape.styleable;

/**
 * Stands in for IShapeDrawableStyleable of the ShapeView library (no registry serves it): a shape
 * view tells the shape-drawable helper which index of its TypedArray holds each shape attribute.
 * Companion gives the library's fallback for the checked colours, which a view's styleable need
 * not declare: the pressed colour's index (a checked item is drawn like a pressed one).
 */
public interface IShapeDrawableStyleable {

    int getShapeTypeStyleable();

    int getShapeWidthStyleable();

    int getShapeHeightStyleable();

    int getRadiusStyleable();

    int getTopLeftRadiusStyleable();

    int getTopRightRadiusStyleable();

    int getBottomLeftRadiusStyleable();

    int getBottomRightRadiusStyleable();

    int getSolidColorStyleable();

    int getSolidCheckedColorStyleable();

    int getSolidPressedColorStyleable();

    int getSolidSelectedColorStyleable();

    int getSolidFocusedColorStyleable();

    int getSolidDisabledColorStyleable();

    int getStrokeWidthStyleable();

    int getStrokeColorStyleable();

    int getStrokeCheckedColorStyleable();

    int getStrokePressedColorStyleable();

    int getStrokeSelectedColorStyleable();

    int getStrokeFocusedColorStyleable();

    int getStrokeDisabledColorStyleable();

    int getDashWidthStyleable();

    int getDashGapStyleable();

    int getShadowSizeStyleable();

    int getShadowColorStyleable();

    int getShadowOffsetXStyleable();

    int getShadowOffsetYStyleable();

    int getUseLevelStyleable();

    int getSolidStartColorStyleable();

    int getSolidEndColorStyleable();

    int getSolidCenterColorStyleable();

    int getGradientTypeStyleable();

    int getAngleStyleable();

    int getCenterXStyleable();

    int getCenterYStyleable();

    int getGradientRadiusStyleable();

    int getStrokeStartColorStyleable();

    int getStrokeEndColorStyleable();

    int getStrokeCenterColorStyleable();

    int getInnerRadiusStyleable();

    int getInnerRadiusRatioStyleable();

    int getThicknessStyleable();

    int getThicknessRatioStyleable();

    int getLineGravityStyleable();

    final class Companion {
        private Companion() {
        }

        public static int getSolidCheckedColor(IShapeDrawableStyleable styleable) {
            return styleable.getSolidPressedColorStyleable();
        }

        public static int getStrokeCheckedColor(IShapeDrawableStyleable styleable) {
            return styleable.getStrokePressedColorStyleable();
        }
    }
}
