// Stand-in for com.github.penfeizhou.animation.apng.APNGDrawable of the APNG4Android library
// (not served here). It shows the file's first frame (the PNG's default image); the frames are
// not animated, and start/stop only change the running flag.
package com.github.penfeizhou.animation.apng;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class APNGDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    private APNGDrawable(String path) {
        super(null, BitmapFactory.decodeFile(path));
        running = true;
    }

    public static APNGDrawable fromFile(String path) {
        return new APNGDrawable(path);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
