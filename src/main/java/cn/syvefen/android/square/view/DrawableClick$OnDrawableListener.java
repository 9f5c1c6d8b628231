/*
 * Declares callbacks that receive a view together with its left or right drawable.
 */
package cn.syvefen.android.square.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableClick$OnDrawableListener {
    void onLeft(View v, Drawable left);

    void onRight(View v, Drawable right);
}
