// Stand-in for the SVGAPlayer-Android library (com.opensource.svgaplayer), which no registry here
// serves (it is published on JitPack only).
// Images and texts put into the animation's named slots.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, String> texts = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicText(String text, String forKey) {
        texts.put(forKey, text);
    }

    public Bitmap getDynamicImage(String key) {
        return images.get(key);
    }

    public String getDynamicText(String key) {
        return texts.get(key);
    }

    public void clearDynamicObjects() {
        images.clear();
        texts.clear();
    }
}
