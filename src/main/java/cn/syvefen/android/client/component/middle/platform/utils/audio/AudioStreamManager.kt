/*
 * Tracks which named sources are playing audio and tells registered callbacks when each one starts
 * or finishes. A caller gets a per-source state from getOrCreateState and calls its onStart or
 * onFinish. Those calls forward to dispatchStart or dispatchFinish, which add or remove the source
 * in the shared concurrent states map and then notify every callback on the main thread.
 * hasActiveStreams and the isAllFinish flag both read that same map, so an empty map is what the
 * code treats as everything finished.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio

import android.os.Looper
import cn.syvefen.lib.executors.LightExecutor
import app.info.DebugUtil
import java.util.concurrent.ConcurrentHashMap

object AudioStreamManager {

    /**
     * 所有播放状态回调
     */
    private val callbacks = ConcurrentHashMap<String, CallBackAdapter>()

    /**
     * 各场景的播放状态
     */
    private val states = ConcurrentHashMap<String, AudioStreamState>()

    /**
     * 是否仍有场景在播放
     */
    @JvmStatic
    fun hasActiveStreams() = states.isNotEmpty()

    @JvmStatic
    fun getOrCreateState(source: String): AudioStreamState {
        val state = DefaultAudioStreamState(source)
        // Only the first call for a source stores its object, so later calls get that same
        // instance back and drop the one they just built. The stored entry already makes
        // hasActiveStreams true before onStart is called.
        return states.putIfAbsent(source, state) ?: state
    }

    private fun dispatchStart(source: String, state: AudioStreamState) {
        states[source] = state
        DebugUtil.logDebug(message = "callbackOnStart: $source")
        // Callbacks always run on the main thread: off it, the loop is posted to the main handler;
        // on it, the loop runs inline.
        if(Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                callbacks.forEach {
                    it.value.onStart(source = source)
                }
            }

        } else {
            callbacks.forEach {
                it.value.onStart(source = source)
            }
        }
    }

    private fun dispatchFinish(source: String, state: AudioStreamState) {
        states.remove(source)
        DebugUtil.logDebug(message = "callbackOnFinish: $source" +
                " isAudioStreamed(): ${!states.isEmpty()}" +
                " audioStreamStateMap: $states")
        // isAllFinish is read when each callback runs, so a posted block sees the map as it is at
        // run time, not at removal. With sources A and B active, finishing A reports false.
        if(Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                callbacks.forEach {
                    it.value.onFinish(source = source, isAllFinish = states.isEmpty())
                }
            }

        } else {
            callbacks.forEach {
                it.value.onFinish(source = source, isAllFinish = states.isEmpty())
            }
        }
    }

    interface CallBack {

        fun listenSource(): String

        fun onStart(source: String)

        fun onFinish(source: String, isAllFinish: Boolean)
    }

    /**
     * Empty defaults let listeners override only the events they need, while listenSource stays
     * abstract.
     */
    abstract class CallBackAdapter : CallBack {

        override fun onStart(source: String) {

        }

        override fun onFinish(source: String, isAllFinish: Boolean) {

        }
    }

    interface AudioStreamState {

        fun listenSource(): String

        fun onStart()

        fun onFinish()
    }

    class DefaultAudioStreamState(
        private val source: String
    ): AudioStreamState {

        /**
         * 播放状态——0:未播放， 1播放中， 2播放结束
         */
        private var stateCode = 0

        override fun listenSource(): String {
            return source
        }

        override fun onStart() {
            // The manager is notified before stateCode changes, so toString read during dispatch
            // still shows the previous code.
            dispatchStart(source, this)
            stateCode = 1
        }

        override fun onFinish() {
            dispatchFinish(source, this)
            stateCode = 2
        }

        override fun toString(): String {
            return "{source: ${listenSource()} state: $stateCode}"
        }
    }
}
