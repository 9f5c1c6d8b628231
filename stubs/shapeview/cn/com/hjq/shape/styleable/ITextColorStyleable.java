package cn.com.hjq.shape.styleable;

/**
 * Stands in for ITextColorStyleable of the ShapeView library (no registry serves it): a shape view
 * tells the text-colour helper which index of its TypedArray holds each text-colour attribute.
 */
public interface ITextColorStyleable {

    int getTextCenterColorStyleable();

    int getTextCheckedColorStyleable();

    int getTextColorStyleable();

    int getTextDisabledColorStyleable();

    int getTextEndColorStyleable();

    int getTextFocusedColorStyleable();

    int getTextGradientOrientationStyleable();

    int getTextPressedColorStyleable();

    int getTextSelectedColorStyleable();

    int getTextStartColorStyleable();

    int getTextStrokeColorStyleable();

    int getTextStrokeSizeStyleable();
}
