/*
 * Maps each shape property the shape library asks for to an attribute index in the ShapeView
 * styleable array. Each getter returns a fixed index from the imported R class, except the checked
 * solid and stroke colors, which are resolved through Companion with this instance. Only indexes
 * are handed out; no attribute values are read here.
 */
package app.shape;

import cn.melvono.lib.ring_view.R;
import cn.com.hjq.shape.styleable.IShapeDrawableStyleable;

public final class ShapeDrawableStyleables implements IShapeDrawableStyleable {
     @Override
     public int getShapeTypeStyleable() {
          // This index comes from the ShapeView array, like every other getter here. A styleable
          // index only names the intended attribute inside the array it was generated for.
          return R.styleable.ShapeView_shape_c;
     }

    /**
     * Width and height map to two distinct attributes, so each is set independently.
     */
    @Override
    public int getShapeWidthStyleable() {
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public int getShapeHeightStyleable() {
        return R.styleable.ShapeView_shape_height;
    }

    @Override
    public int getRadiusStyleable() {
        // Uniform corner radius; the four getters after it name per-corner attributes, top-left,
        // top-right, bottom-left and bottom-right, each its own index.
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public int getTopLeftRadiusStyleable() {
        return R.styleable.ShapeView_shape_topLeftRadius;
    }

    @Override
    public int getTopRightRadiusStyleable() {
        return R.styleable.ShapeView_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadiusStyleable() {
        return R.styleable.ShapeView_shape_bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadiusStyleable() {
        return R.styleable.ShapeView_shape_bottomRightRadius;
    }

    @Override
    public int getSolidColorStyleable() {
        // Solid fill colors: the base color here, then one per view state, checked, pressed,
        // selected, focused and disabled.
        return R.styleable.ShapeView_shape_solidColor;
    }

    @Override
    public int getSolidCheckedColorStyleable() {
        // The checked color index is not a ShapeView constant here; it comes from Companion given
        // this instance.
        return Companion.getSolidCheckedColor(this);
    }

    @Override
    public int getSolidPressedColorStyleable() {
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    @Override
    public int getSolidSelectedColorStyleable() {
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public int getSolidFocusedColorStyleable() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    @Override
    public int getSolidDisabledColorStyleable() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    @Override
    public int getStrokeWidthStyleable() {
        // Stroke getters mirror the solid ones: a width, a base color and the same five state
        // colors.
        return R.styleable.ShapeView_shape_strokeWidth;
    }

    @Override
    public int getStrokeColorStyleable() {
        return R.styleable.ShapeView_shape_strokeColor;
    }

    @Override
    public int getStrokeCheckedColorStyleable() {
        // Like the solid checked color, the stroke checked index is resolved through Companion.
        return Companion.getStrokeCheckedColor(this);
    }

    @Override
    public int getStrokePressedColorStyleable() {
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    @Override
    public int getStrokeSelectedColorStyleable() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public int getStrokeFocusedColorStyleable() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokeDisabledColorStyleable() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public int getDashWidthStyleable() {
        // Dash width and gap are separate attributes for a dashed stroke.
        return R.styleable.ShapeView_shape_dashWidth;
    }

    @Override
    public int getDashGapStyleable() {
        return R.styleable.ShapeView_shape_dashGap;
    }

    @Override
    public int getShadowSizeStyleable() {
        // Shadow size, color and horizontal and vertical offsets each map to their own attribute.
        return R.styleable.ShapeView_shape_shadowSize;
    }

    @Override
    public int getShadowColorStyleable() {
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public int getShadowOffsetXStyleable() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    @Override
    public int getShadowOffsetYStyleable() {
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }

    @Override
    public int getUseLevelStyleable() {
        // useLevel maps to shape_useLevel in the same array.
        return R.styleable.ShapeView_shape_useLevel;
    }

    @Override
    public int getSolidStartColorStyleable() {
        // The solid gradient getters carry a Solid prefix but return the unprefixed startColor,
        // endColor and centerColor attributes, unlike the stroke gradient getters, whose
        // attributes keep the stroke prefix.
        return R.styleable.ShapeView_shape_startColor;
    }

    @Override
    public int getSolidEndColorStyleable() {
        return R.styleable.ShapeView_shape_endColor;
    }

    @Override
    public int getSolidCenterColorStyleable() {
        return R.styleable.ShapeView_shape_centerColor;
    }

    @Override
    public int getGradientTypeStyleable() {
        // Gradient type, angle, center X and Y and gradient radius each map to their own gradient
        // geometry attribute.
        return R.styleable.ShapeView_shape_gradientType;
    }

    @Override
    public int getAngleStyleable() {
        return R.styleable.ShapeView_shape_angle;
    }

    @Override
    public int getCenterXStyleable() {
        return R.styleable.ShapeView_shape_centerX;
    }

    @Override
    public int getCenterYStyleable() {
        return R.styleable.ShapeView_shape_centerY;
    }

    @Override
    public int getGradientRadiusStyleable() {
        return R.styleable.ShapeView_shape_gradientRadius;
    }

    @Override
    public int getStrokeStartColorStyleable() {
        return R.styleable.ShapeView_shape_strokeStartColor;
    }

    @Override
    public int getStrokeEndColorStyleable() {
        return R.styleable.ShapeView_shape_strokeEndColor;
    }

    @Override
    public int getStrokeCenterColorStyleable() {
        return R.styleable.ShapeView_shape_strokeCenterColor;
    }

    @Override
    public int getInnerRadiusStyleable() {
        // Ring attributes: an inner radius and a thickness, each with a separate ratio variant.
        return R.styleable.ShapeView_shape_innerRadius;
    }

    @Override
    public int getInnerRadiusRatioStyleable() {
        return R.styleable.ShapeView_shape_innerRadiusRatio;
    }

    @Override
    public int getThicknessStyleable() {
        return R.styleable.ShapeView_shape_thickness;
    }

    @Override
    public int getThicknessRatioStyleable() {
        return R.styleable.ShapeView_shape_thicknessRatio;
    }

    @Override
    public int getLineGravityStyleable() {
        // Line gravity maps to shape_lineGravity, the final attribute this class exposes.
        return R.styleable.ShapeView_shape_lineGravity;
    }
}
