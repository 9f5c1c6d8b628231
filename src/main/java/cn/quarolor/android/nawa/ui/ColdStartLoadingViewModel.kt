/*
 * Holds view-model state built on the application: an observable visibility int, an observable
 * finished flag and a sparse int-to-int progress map.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel

public class ColdStartLoadingViewModel(app: Application) : RxViewModel(app) {

    private val visibility = MutableLiveData<Int>()

    private val finished = MutableLiveData<Boolean>()

    private val progressMap = SparseIntArray()


    public companion object
}
