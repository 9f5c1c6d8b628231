/*
 * Holds one outcome of a data request. Its status starts as CREATED. withError and withData each
 * overwrite all four fields and return the same instance, so the call can be chained after
 * construction.
 */
package app.viewmodel

import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.base.vm.RingThrowable

class DataResult<T> {
    fun withError(error: RingThrowable, ext: Map<String, Any?>?): DataResult<T> {
        this.status = DataStatus.ERROR
        // Data is cleared here so an error result never keeps a value from an earlier withData
        // call on this instance.
        this.data = null
        this.error = error
        this.extra = ext
        return this
    }

    fun withData(data: T, ext: Map<String, Any?>?): DataResult<T> {
        this.status = DataStatus.SUCCESS
        this.data = data
        // Likewise, any earlier error is dropped when data arrives.
        this.error = null
        this.extra = ext
        return this
    }

    var status: DataStatus = DataStatus.CREATED
        private set
    var data: T? = null
        private set
    var error: RingThrowable? = null
        private set
    var extra: Map<String, Any?>? = null
        private set
}
