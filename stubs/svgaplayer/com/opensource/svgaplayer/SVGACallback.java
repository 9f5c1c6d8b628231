// Stand-in for the SVGAPlayer-Android library (com.opensource.svgaplayer), which no registry here
// serves (it is published on JitPack only).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
