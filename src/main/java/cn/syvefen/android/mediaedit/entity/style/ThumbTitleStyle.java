/*
 * Holds the look of a thumbnail title (text colour, two font sizes, font, shadow, stroke,
 * background image, icon and edge insets) and can make a full independent copy of itself through
 * Java serialization.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class ThumbTitleStyle implements Serializable {
    public String textColorHex;
    public int onlyOneLineFontSize;
    public int moreThanOneLineFontSize;
    public String fontPath;
    public TitleShadowOffset textShadowOffset;
    public String textShadowColorHex;
    public int textShadowBlurRadius;
    public String textStrokeColorHex;
    public int textStrokeWidth;
    public String bgImagePathAndroid;
    public String iconPath;
    public int iconLocation;
    public TitleEdge titleEdgeInsets;

    /**
     * Writes this object and everything it references into an in-memory byte stream and reads it
     * back, so the returned copy shares no nested objects such as the shadow offset or insets;
     * every referenced type must be Serializable, and callers must cast the Object result.
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {

        //将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(this);

        //从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        return (oi.readObject());
    }
}
