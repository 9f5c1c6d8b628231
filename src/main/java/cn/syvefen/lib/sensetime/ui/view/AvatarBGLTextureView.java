/*
 * A GLTextureView subclass that only forwards the three standard view constructors. Unlike
 * AvatarGLTextureView, it does not change opacity.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.core.GLTextureView;

public class AvatarBGLTextureView extends GLTextureView {

    public AvatarBGLTextureView(Context context) {
        super(context);
    }

    public AvatarBGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarBGLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
