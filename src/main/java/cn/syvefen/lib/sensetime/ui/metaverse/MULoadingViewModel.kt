/*
 * Holds, on top of RxViewModel, a sparse integer table of progress values and private LiveData for
 * progress, success and finish state.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel

class MULoadingViewModel(app: Application) : RxViewModel(app) {
    private val progressValues = SparseIntArray()
    private val progressLiveData = MutableLiveData<Int>()
    private val successLiveData = MutableLiveData<Boolean>()
    private val finishLiveData = MutableLiveData<Boolean>()

    companion object
}
