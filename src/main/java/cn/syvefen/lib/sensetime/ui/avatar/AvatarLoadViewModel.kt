/*
 * Holds progress and loaded state for avatar loading, and detaches the loaders' callbacks that
 * live in shared static holders. Each clear method nulls the shared download listener along with
 * one pair of holder listeners. onCleared runs both, so no listener stays registered after this
 * view model is gone.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraListenerHolder
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarListenerHolder
import cn.syvefen.lib.sensetime.ui.avatar.camera.FaceListenerHolder
import cn.syvefen.lib.sensetime.ui.avatar.camera.StickerListenerHolder

class AvatarLoadViewModel(app: Application) : RxViewModel(app) {
    private val percentLiveData = MutableLiveData<Int?>()

    private val loadedLiveData = MutableLiveData<Boolean>()
    private val keyCounts = SparseIntArray()

    /**
     * Clears the camera and avatar pair; the face and sticker pair is cleared on its own by the
     * method below.
     */
    fun clearCameraAvatarListeners() {
        StableSolibUtils.setDownloadListener(null)
        CameraListenerHolder.setLoadListener(null)
        AvatarListenerHolder.setLoadListener(null)
    }

    fun clearFaceStickerListeners() {
        StableSolibUtils.setDownloadListener(null)
        FaceListenerHolder.setLoadListener(null)
        StickerListenerHolder.setLoadListener(null)
    }

    override fun onCleared() {
        super.onCleared()
        clearCameraAvatarListeners()
        clearFaceStickerListeners()
    }

    companion object
}
