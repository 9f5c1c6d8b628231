/*
 * Groups a View, a Rect and an image Uri for one expression item behind plain getters and setters.
 */
package cn.syvefen.android.square.publish.bean;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.Serializable;

public class ExpressionItemBean implements Serializable {
    private static final long serialVersionUID = 5126600910175155950L;
    private Rect rect;
    private View view;
    private Uri uri;

    public Rect getRect() {
        return rect;
    }

    public Uri getUri() {
        return uri;
    }

    public View getView() {
        return view;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Formats as left/top/right/bottom, e.g. 0/0/100/50; throws NullPointerException if rect was
     * never set.
     */
    @Override
    public String toString() {
        return rect.left + "/" + rect.top + "/" + rect.right + "/"
                + rect.bottom;
    }
}
