/*
 * A GLTextureView that calls setOpaque(false) in every constructor, so the views behind it show
 * through its transparent pixels whether it is built in code or inflated from XML.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.core.GLTextureView;

public class AvatarGLTextureView extends GLTextureView {

    public AvatarGLTextureView(Context context) {
        super(context);
        setOpaque(false);
    }

    public AvatarGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
    }

    public AvatarGLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOpaque(false);
    }


}
