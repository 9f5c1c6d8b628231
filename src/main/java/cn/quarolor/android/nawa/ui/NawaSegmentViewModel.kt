/*
 * A ViewModel that holds private LiveData for a segment bundle and a segment path, plus a list of
 * mask keys that init fills with one key.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaSegmentBundleMo
import cn.syvefen.android.lib.common.bean.RxViewModel

class NawaSegmentViewModel(app: Application) : RxViewModel(app) {
    companion object

    private var segmentBundle = MutableLiveData<NawaSegmentBundleMo>()
    private var segmentPath = MutableLiveData<String>()
    private val maskKeys = ArrayList<String>()

    init {
        maskKeys.add("segmentMask")
    }

}
