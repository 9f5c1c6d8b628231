/*
 * Holds a download progress value for observers; this class never writes it, so callers set and
 * read it through getProgress.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel

class DownLoadViewModel(app: Application) : RxViewModel(app) {
    private val progress: MutableLiveData<Int?> = MutableLiveData<Int?>()

    fun getProgress(): MutableLiveData<Int?> {
        return progress
    }
}
