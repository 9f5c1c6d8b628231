/*
 * Static setup that writes the OpenGL flag and the soDirPath directory into GLObject and, in
 * OpenGL mode, sets RingRender.hasSoLoaded.
 */
package com.quarolor.slmediasdkandroid;

import android.content.Context;

import androidx.annotation.Nullable;

import project.android.fastimage.filter.soul.RingRender;

import config.GLObject;

public class SLMedia {

    public static void init(@Nullable String soDirPath, boolean isOpenGL) {
        GLObject.isOpenGL = isOpenGL;
        // soDirPath is stored only when isOpenGL is false. In OpenGL mode the earlier value is
        // kept.
        if(!isOpenGL) {
            GLObject.soDirPath = soDirPath;
        }
        if(isOpenGL) {
            RingRender.hasSoLoaded = true;
        }

    }

    /**
     * Unlike init, this assigns the path whatever the OpenGL mode, and null is stored as given.
     */
    public static void setSoDirPath(@Nullable String soDirPath) {
        GLObject.soDirPath = soDirPath;
    }

    public static void initMediaContext(Context context, String licencePath) {


    }
}
