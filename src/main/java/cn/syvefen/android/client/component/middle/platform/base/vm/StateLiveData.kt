package cn.syvefen.android.client.component.middle.platform.base.vm

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DataResult

/**
 * A LiveData of request outcomes: each success or error replaces the value with a new
 * [DataResult] (with optional extras that tell the observer which row or item it was for). The
 * set* / plain forms must run on the main thread, the post* forms may run on any thread.
 */
class StateLiveData<T> : MutableLiveData<DataResult<T>>() {

    fun success(data: T) {
        value = DataResult<T>().withData(data, null)
    }

    fun setSuccess(data: T, extras: Map<String, Any?>? = null) {
        value = DataResult<T>().withData(data, extras)
    }

    fun successWithExtras(data: T, extras: Map<String, Any?>?) {
        value = DataResult<T>().withData(data, extras)
    }

    fun postSuccess(data: T, extras: Map<String, Any?>? = null) {
        postValue(DataResult<T>().withData(data, extras))
    }

    fun error(code: Int, message: String?, extras: Map<String, Any?>? = null) {
        value = DataResult<T>().withError(RingThrowable(code, message), extras)
    }

    fun postError(code: Int, message: String?, extras: Map<String, Any?>? = null) {
        postValue(DataResult<T>().withError(RingThrowable(code, message), extras))
    }
}
