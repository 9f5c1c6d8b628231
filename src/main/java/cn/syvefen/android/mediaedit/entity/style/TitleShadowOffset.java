/*
 * Shadow offset as integer width and height, serializable for ThumbTitleStyle's deep copy.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.Serializable;

public class TitleShadowOffset implements Serializable {
    public int height;
    public int width;
}
