package cn.syvefen.android.avatar.attribute;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a 3D scene is shown: the whole body, the half body or the head only.
 */
@IntDef({DisplayMode.FULL_BODY, DisplayMode.HALF_BODY, DisplayMode.HEAD})
@Retention(RetentionPolicy.SOURCE)
public @interface DisplayMode {
    int FULL_BODY = 0;
    int HALF_BODY = 1;
    int HEAD = 2;
}
