package cn.dorvivan.android;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil;

/**
 * Host stand-in for the app's native library "native-lib" behind NativeUtil, which cannot load on
 * the JVM. robolectric.properties has Robolectric instrument NativeUtil (and the other classes that
 * load a native library), so System.loadLibrary does nothing and their native methods answer
 * null/0 (the validity check refuses); the app json here holds no share keys.
 */
@Implements(value = NativeUtil.class, isInAndroidSdk = false)
public class ShadowNativeUtil {

    @Implementation
    protected static String nativeAppJson(Context context) {
        return "{}";
    }
}
