/*
 * A Java handle to a native template object in the slresdk library. The static block loads that
 * library once, before any instance is made. The constructor creates the native object from a
 * config string, and prepare, render and release forward to native methods. finalize also destroys
 * the native object when the handle is garbage-collected.
 */
package cn.quarolor.videoeffect.jni;

import android.text.TextUtils;

import cn.quarolor.videoeffect.model.Input;
import cn.quarolor.videoeffect.model.Profile;

import nativebase.NativeObject;

import java.io.File;

import app.selvavex.AiModelState;

public class AlbumTemplate extends NativeObject {

    static {
        // TextUtils.isEmpty treats null as empty. With no model path the library is found by name
        // on the app's library path; otherwise libslresdk.so is loaded from that directory.
        if (TextUtils.isEmpty(AiModelState.lastModelPath)) {
            System.loadLibrary("slresdk");
        } else {
            System.load(AiModelState.lastModelPath + File.separator + "libslresdk.so");
        }
    }

    public AlbumTemplate(String config) {
        _create(config);
    }

    private native boolean _create(String config);

    private native boolean _prepare();

    private native Profile _getProfile();

    private native int _render(Input input);

    private native boolean _destroy();

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        _destroy();
    }

    public boolean prepare() {
        return _prepare();
    }

    public Profile getProfile() {
        _getProfile();
        return null;
    }

    public int render(Input input) {
        return _render(input);
    }

    public boolean release() {
        return _destroy();
    }
}
