package cn.syvefen.android.mediaedit.anisurface.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.anisurface.TextSurface;

/** An animation played on a TextSurface: started with a listener told of its end, or cancelled. */
public interface ISurfaceAnimation {
    /** Called right before start, so the animation can prepare its first frame. */
    void onStart();

    /** Plays the animation; one with nothing to play ends at once. */
    default void start(@Nullable IEndListener listener) {
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }

    void setTextSurface(@NonNull TextSurface surface);

    long getDuration();

    default void cancel() {
    }
}
