/*
 * Declares an Rx-based view model that keeps a current and a backup bubble status in two private
 * live-data holders.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.MetaBubbleStatusMo
import cn.syvefen.android.lib.common.bean.RxViewModel

class MetaPlazaBubbleViewModel(app: Application) : RxViewModel(app) {

    private var bubbleStatus = MutableLiveData<MetaBubbleStatusMo>()
    private var bubbleStatusBackup = MutableLiveData<MetaBubbleStatusMo>()


    companion object
}
