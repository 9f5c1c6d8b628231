/*
 * Detaches the native library download listener and the listeners of both model loaders. This
 * happens when releaseResources is called and again when the ViewModel is cleared.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.service.AvatarModelLoader2
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.common.bean.RxViewModel

class NawaAvatarLoadViewModel(app: Application) : RxViewModel(app) {

    private val readyLive = MutableLiveData<Boolean>()
    private val progressLive = MutableLiveData<Int>()
    private val errorLive = MutableLiveData<Boolean>()
    private val progressMap = SparseIntArray()

    fun releaseResources() {
        // Each of the three listeners is set to null.
        StableSolibUtils.setDownloadListener(null)
        AvatarModelLoader2.setListener(null)
        AvatarModelLoader3.setListener(null)
    }

    override fun onCleared() {
        super.onCleared()
        // super.onCleared runs first; the listeners are released afterwards.
        releaseResources()
    }
}
