package cn.syvefen.lib.widget.zenravik.anim;

import android.view.View;

/**
 * A show or hide animation of a floating tip: it animates the tip's content view (the child of
 * {@code tipView} with id {@code anchorId}) and calls {@code callback} once it has finished.
 * {@link #destroy()} cancels a running animation and drops its references when the tip goes away.
 */
public interface IFloatAnimation {
    void start(AnimEndCallback callback, View tipView, int anchorId);

    void destroy();
}
