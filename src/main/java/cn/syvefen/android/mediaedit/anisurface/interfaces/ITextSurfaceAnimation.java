package cn.syvefen.android.mediaedit.anisurface.interfaces;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;

/** An animation of one SurfaceText; the surface registers the text and lets it set its start values. */
public interface ITextSurfaceAnimation extends ISurfaceAnimation {
    SurfaceText getText();

    void setInitValues(@NonNull SurfaceText text);
}
