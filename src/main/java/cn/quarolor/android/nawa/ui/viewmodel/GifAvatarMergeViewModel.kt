/*
 * Backs a GIF merge screen in three steps: downloading a selected GIF element off the main thread,
 * fetching the list of sources, and merging three chosen GIFs into one output file through a PAG
 * template read from assets. Download and source results are published to LiveData, with null
 * meaning failure. Merge completion is reported only through loadedLiveData. The pagGif field
 * holds the most recent merger, and each mergeGifs call replaces it.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api2.MetaPlazaRepository
import cn.quarolor.android.nawa.model.GifAvatarSourceMo
import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.service.GifSelectService
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.quarolor.slmediasdkandroid.p2Gif.Pag2Gif
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.subscribers.DisposableSubscriber
import org.libpag.PAGFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 合成页ViewModel
 */
class GifAvatarMergeViewModel(
    app: Application,
) : RxViewModel(app) {
    val selectLiveData = MutableLiveData<GifSelectMo?>()
    val sourceLiveData = MutableLiveData<GifAvatarSourceMo?>()
    val loadedLiveData = MutableLiveData<Boolean>()

    /**
     * The merger is not passed to register, so it lives outside the Rx subscriptions that register
     * tracks.
     */
    private var pagGif: Pag2Gif? = null

    /**
     * select元素下载
     */
    fun loadGifSelect(gifSelectMo: GifSelectMo) {
        // Download work runs on the io scheduler; every emitted item overwrites selectLiveData on
        // the main thread.
        register(
            GifSelectService.downloadGifAsync(gifSelectMo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<GifSelectMo>() {
                    override fun onNext(t: GifSelectMo) {
                        selectLiveData.value = t
                    }

                    override fun onError(t: Throwable) {
                        selectLiveData.value = null
                    }

                    // Completion publishes nothing, so the last emitted item stays in
                    // selectLiveData.
                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * 资源列表
     */
    fun loadGifAvatarSource() {
        register(
            MetaPlazaRepository.fetchGifAvatarSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<GifAvatarSourceMo>() {
                    override fun success(t: GifAvatarSourceMo?) {
                        sourceLiveData.value = t
                    }

                    override fun error(code: Int, msg: String?) {
                        sourceLiveData.value = null
                    }
                })
        )
    }


    /**
     * The array must hold at least three slots or indexing throws; slots past index 2 are ignored.
     */
    fun mergeGifs(
        context: Context,
        gifHoleArray: Array<GifSelectMo?>,
        outputPath: String,
    ) {
        // A null slot produces a null path, which is passed to Pag2Gif unchanged.
        val allPathsOfGif = arrayOf(
            gifHoleArray[0]?.path,
            gifHoleArray[1]?.path,
            gifHoleArray[2]?.path
        )
        // The template is read from the app's assets on every call, on the caller's thread.
        val file = PAGFile.Load(context.assets, "kuai.pag")
        pagGif = Pag2Gif(file, allPathsOfGif, outputPath)
        // postValue can be called from any thread, so the completion callback does not have to run
        // on the main thread.
        pagGif?.setPag2GifListener {
            loadedLiveData.postValue(true)
        }
        pagGif?.start()
    }
}
