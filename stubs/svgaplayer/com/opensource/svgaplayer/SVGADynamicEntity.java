// Stand-in for the SVGAPlayer-Android library (com.opensource.svgaplayer), which no registry here
// serves (it is published on JitPack only).
// Images put into the animation's named slots.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> images = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public Bitmap getDynamicImage(String key) {
        return images.get(key);
    }
}
