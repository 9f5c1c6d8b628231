/*
 * Starts AvatarModelLoader2's async load on the RxJava io scheduler and consumes the resulting
 * Flowable with BundleSubscriber, whose onNext, onError and onComplete bodies are empty.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.annotation.SuppressLint
import cn.quarolor.android.nawa.service.AvatarModelLoader2
import io.reactivex.FlowableSubscriber
import org.reactivestreams.Subscription
import io.reactivex.schedulers.Schedulers

class CameraService {

    /**
     * Declares the same four methods as the top-level OnLoadListener.
     */
    interface OnLoadListener {
        fun onLoadStart()
        fun onError(e: Throwable)
        fun onProgress(percent: Int)
        fun onComplete()
    }

    companion object {

        @SuppressLint("CheckResult")
        fun loadBundle() {
            AvatarModelLoader2.loadAsync("")
                .subscribeOn(Schedulers.io())
                .subscribe(BundleSubscriber())
        }

        class BundleSubscriber : FlowableSubscriber<String> {
            override fun onSubscribe(s: Subscription) {
                // Requesting Long.MAX_VALUE signals unbounded demand, so upstream emits without
                // backpressure limits.
                s.request(Long.MAX_VALUE)
            }

            override fun onNext(t: String?) {
            }

            override fun onError(t: Throwable?) {
            }

            override fun onComplete() {
            }
        }
    }
}
