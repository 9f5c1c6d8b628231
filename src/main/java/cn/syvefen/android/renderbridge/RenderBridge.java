/*
 * Bridges name-based messages between Java and a native library. The singleton loads the library
 * on first use and then runs native initialisation. registerHandler stores a callback under a name
 * and registers the name natively. Native code then calls dispatchMessage, which looks up the
 * callback by name in a static map. unRegisterHandler removes the entry on both sides.
 */
package cn.syvefen.android.renderbridge;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.soulface.utils.MediaLog;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import project.android.fastimage.filter.soul.RingRender;

import app.selvavex.AiModelState;

/**
 * 桥接对象
 */
public class RenderBridge {
    /**
     * Created lazily inside getInstance under the class lock.
     */
    private static RenderBridge bridge;
    /**
     * Static and concurrent because native dispatch can read it while register and unregister
     * calls change it.
     */
    private static ConcurrentHashMap<String, HandlerCallback> map = new ConcurrentHashMap<>(12);

    private RenderBridge() {
        //so加载
        if (!TextUtils.isEmpty(AiModelState.lastModelPath)) {
            System.load(AiModelState.lastModelPath + File.separator + "libslresdk.so");
        } else {
            System.loadLibrary("slresdk");
        }
        // Runs only after the library has loaded; a native method called before loading would
        // throw UnsatisfiedLinkError.
        nativeInit();
    }

    /**
     * Native消息分发入口
     * @param name 注册的处理函数名
     * @param msg 消息内容
     */
    @Keep
    public static void dispatchMessage(String name, Message msg) {
        // A null or empty name returns quietly, without dispatching.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (map.containsKey(name)) {
            HandlerCallback handlerCallback = map.get(name);
            // Re-checks for null because another thread can remove the entry between containsKey
            // and get.
            if (handlerCallback != null) {
                handlerCallback.handleMessage(name, msg);
            }
        }
    }

    /**
     * 获取RenderBridge单例
     */
    public static RenderBridge getInstance() {
        // The first call builds the instance, which loads the library and runs native
        // initialisation.
        synchronized (RenderBridge.class) {
            if (bridge == null) {
                bridge = new RenderBridge();
            }
        }
        return bridge;
    }

    /**
     * 注册通信接口
     * @param name 接口函数名
     * @param callback 接口对应的通信类
     * @return native注册结果，未注册时为0
     */
    public int registerHandler(String name, HandlerCallback callback) {
        // Returns 0 without changing anything when the library is not flagged as loaded, the name
        // is empty, or the name is already registered; a repeated name keeps its first callback.
        if (!RingRender.hasSoLoaded || TextUtils.isEmpty(name) || map.containsKey(name)) {
            return 0;
        }
        // Stored before the native call, so a message dispatched right after registration finds
        // it; ConcurrentHashMap throws NullPointerException for a null callback.
        map.put(name, callback);
        int result = getInstance().nativeRegisterHandler(name);
        MediaLog.d("Bridge", "registerHandler --- name = " + name + ",result = " + result);
        return result;
    }
    public int unRegisterHandler(String name) {
        // Returns 0 when the library is not flagged as loaded, the name is empty, or the name was
        // never registered.
        if (!RingRender.hasSoLoaded || TextUtils.isEmpty(name) || !map.containsKey(name)) {
            return 0;
        }
        // Removed from the Java side first, so native dispatches from this point on find no
        // callback.
        map.remove(name);
        int result = getInstance().nativeUnRegisterHandler(name);
        MediaLog.d("Bridge", "unRegisterHandler --- name = " + name + ",result = " + result);
        return result;
    }



    public native int nativeRegisterHandler(String function);

    public native int nativeUnRegisterHandler(String function);

    public native int nativeDispatchMessage(String function);

    public native int nativeDispatchResponseCallback(String function, Message message);

    public static native void nativeInit();

}
