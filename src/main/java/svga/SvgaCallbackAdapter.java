package svga;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGACallback that ignores every event; subclasses override the ones they need (usually
 * onFinished).
 */
public abstract class SvgaCallbackAdapter implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
