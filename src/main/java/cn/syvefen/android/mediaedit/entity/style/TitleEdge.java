/*
 * Four integer edge insets, serializable so ThumbTitleStyle's deep copy can include them.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.Serializable;

public class TitleEdge implements Serializable {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
