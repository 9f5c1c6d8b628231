// Stand-in for the SVGAPlayer-Android library (com.opensource.svgaplayer), which no registry here
// serves (it is published on JitPack only).
// A parsed animation: its frame count; the stand-in parser reads no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;

    public SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
    }

    public int getFrames() {
        return frames;
    }
}
