/*
 * Adds two conditions to the parent's load check: RingRender must report its native libraries
 * loaded, and AvatarModelLoader3 must report its model loaded. Only then does the parent's own
 * isLoaded decide. When onLoadComplete is called and all checks pass, loading is cancelled and
 * loadedLive gets true.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import project.android.fastimage.filter.soul.RingRender

/**
 * 资源下载
 */
class NawaAvatarResLoadViewModel(app: Application) :
    NawaModelLoadViewModel(app) {
    private val loadedLive = MutableLiveData<Boolean>()
    private val failedLive = MutableLiveData<Boolean>()


    private var soNames: ArrayList<String> = ArrayList()

    init {
        soNames.add("3DMM")
        soNames.add("faceDetect")
    }

    override fun cancelLoad() {
        super.cancelLoad()
        // Besides the parent's cancel, the native library and model listeners are set to null so
        // they stop calling back.
        StableSolibUtils.setDownloadListener(null)
        AvatarModelLoader3.setListener(null)
    }

    override fun onLoadComplete() {
        if (isLoaded()) {
            // Cancelled before posting true, so no listener calls back after loadedLive reports
            // completion.
            cancelLoad()
            loadedLive.setValue(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelLoad()
    }

    companion object {
    }
    public override fun isLoaded(): Boolean {
        // The parent's check runs only when both conditions here hold; otherwise false is returned
        // at once.
        if (!RingRender.hasSoLoaded || !AvatarModelLoader3.isLoaded()) {
            return false
        }
        return super.isLoaded()
    }
}
