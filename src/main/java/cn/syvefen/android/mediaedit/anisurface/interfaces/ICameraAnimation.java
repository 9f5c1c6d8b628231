package cn.syvefen.android.mediaedit.anisurface.interfaces;

import app.drawing.CrosshairOverlay;

/** An animation of the surface's shared camera (the overlay drawn under the texts). */
public interface ICameraAnimation extends ISurfaceAnimation {
    void setCamera(CrosshairOverlay camera);
}
