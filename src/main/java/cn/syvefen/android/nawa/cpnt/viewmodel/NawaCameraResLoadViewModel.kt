/*
 * Runs the camera's resource preparation as two RxJava flows registered with the base view model.
 * startModelLoad verifies the native library and the local 3DMM and faceDetect models, then
 * reports NawaPropLoader.propStatus() through loadResult. loadCameraRes waits until the native
 * library is usable, downloading it if needed, and then hands off to the base class's
 * loadModelResources. Native library download progress goes into key 0 of the shared progress map,
 * next to the base class's model and prop keys, and the sum is posted to the progress LiveData.
 * Success reaches finishState only through onLoadComplete; errors in loadCameraRes set it to
 * false.
 */
package cn.syvefen.android.nawa.cpnt.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaZipResMo
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import app.context.AppHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import nawa.NawaPropLoader
import project.android.fastimage.filter.soul.RingRender
import io.reactivex.schedulers.Schedulers

/**
 * 相机资源下载 ViewModel
 *
 * 主要用于管理相机AR功能所需资源的加载，包括模型（3DMM和人脸识别）、原始资源包和SO库。
 * 提供加载状态跟踪、进度更新和完成状态通知。
 *
 * 核心功能：
 * - 加载相机所需的各类模型（3DMM和人脸识别）
 * - 加载相机所需的原始资源包
 * - 确保相机相关的SO库文件正确下载
 * - 提供加载进度监控和完成状态通知
 *
 * 依赖服务：
 * - ModelServiceManager：管理各类模型服务
 * - NawaZipPropService：处理资源包的加载
 * - StableSolibUtils：管理SO库文件的加载
 *
 * @param app Application实例
 */
class NawaCameraResLoadViewModel(app: Application) : NawaModelLoadViewModel(app) {

    // 下载结果状态
    val loadResult = MutableLiveData<Boolean>()
    // 完成状态
    val finishState = MutableLiveData<Boolean>()
    // 需要加载的模型类型列表：3D面部模型（3D Morphable Model）与人脸检测模型
    private val modelTypes: ArrayList<String> = ArrayList<String>().apply {
        // The same list is used by both startModelLoad and loadCameraRes, so both flows ask for
        // the same services.
        add("3DMM")
        add("faceDetect")
    }

    /**
     * 开始加载模型
     *
     * 主要流程：
     * 1. 检查SO库文件是否已加载或可用
     * 2. 检查所需模型是否在本地存在
     * 3. 获取道具状态
     * 4. 更新加载结果状态
     *
     * 注意：此方法在IO线程执行加载操作，在主线程更新UI状态
     */
    fun startModelLoad() {
        // checkSoLoaded runs first, so a missing native library throws before any model lookup and
        // the error ends in onError.
        register(
            Flowable.just(modelTypes)
                .doOnNext {
                    // 检查SO库文件是否已加载或可用
                    checkSoLoaded(it)
                }
                .flatMap {
                    // 校验模型是否已在本地
                    loadModels(it)
                }
                .flatMap {
                    // The Boolean from loadModels is dropped, so loadResult holds the value from
                    // propStatus, reached only if the model checks passed.
                    NawaPropLoader.propStatus()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        // 更新加载结果状态
                        loadResult.value = aBoolean
                    }

                    // Reached by a failed native library check, a model that is not local, or an
                    // error from propStatus.
                    override fun onError(t: Throwable?) {
                        // 加载失败，更新结果状态为false
                        loadResult.value = false
                    }

                    override fun onComplete() {
                        // 完成回调（当前为空实现）
                    }
                })
        )
    }

    /**
     * 加载相机资源
     *
     * 主要流程：
     * 1. 创建异步流程处理SO库文件下载
     * 2. 设置下载监听器，更新加载进度
     * 3. SO就绪后开始加载资源包
     * 4. 加载失败时更新完成状态
     *
     * 注意：资源加载在IO线程执行，结果在主线程处理
     */
    fun loadCameraRes() {
        // Emits one empty string once the native library is usable; the value is ignored
        // downstream and only triggers loadModelResources.
        register(
            Flowable.create<String>({
                // 设置下载监听器，跟踪SO下载进度
                if (RingRender.hasSoLoaded) {
                    // Library already loaded: trigger at once without installing a download
                    // listener.
                    it.onNext("")
                    it.onComplete()
                } else {
                    StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                        override fun onPercent(percent: Int) {
                            // 更新进度映射表
                            getProgressMapValue().put(0, (0.01 * percent).toInt())
                            var progress = 0
                            // 计算总进度
                            val progressMap = getProgressMapValue()
                            // Sums every slot, so the reported value combines native library,
                            // model and prop package progress.
                            for (i in 0 until progressMap.size()) {
                                progress += progressMap.valueAt(i)
                            }
                            getProgressLiveData().setValue(progress)
                        }

                        override fun onDownloadFinish() {
                            it.onNext("")
                            it.onComplete()
                        }

                        override fun onError() {
                            // Ends the flow before loadModelResources runs, so onError sets
                            // finishState to false.
                            it.onError(IllegalStateException("So下载失败"))
                        }
                    })
                    // SO库可用后回调，结束发射
                    StableSolibUtils.openCameraWhenReady(AppHolder.getContext(), {
                        // 重置下载监听
                        StableSolibUtils.setDownloadListener(null)
                        // If onDownloadFinish has already completed this emitter, Flowable.create
                        // drops this emission, so loadModelResources is reached once.
                        it.onNext("")
                        it.onComplete()
                    })
                }
            }, BackpressureStrategy.BUFFER)
                .flatMap {
                    // 加载相机资源包
                    loadModelResources(modelTypes)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<NawaZipResMo>() {
                    override fun onNext(bean: NawaZipResMo) {
                        // 资源加载下一步处理（当前为空实现）
                    }

                    // Covers native library download failure and any error from
                    // loadModelResources, which the base class also logs.
                    override fun onError(t: Throwable?) {
                        // 加载失败，更新完成状态为false
                        finishState.value = false
                    }

                    // Stream completion does not set finishState; success is reported by
                    // onLoadComplete when service listeners finish.
                    override fun onComplete() {
                    }
                })
        )
    }

    /** The last camera resource load failed (finishState set to false); a new load may be started. */
    fun isLoadFailed(): Boolean = finishState.value == false

    /**
     * 取消加载
     *
     * 清除所有加载监听
     */
    override fun cancelLoad() {
        // super detaches the prop and model service listeners; the native library download
        // listener is cleared as well, so none of them update progress afterwards.
        super.cancelLoad()
        // 重置SO下载监听器
        StableSolibUtils.setDownloadListener(null)
    }

    /**
     * 加载完成处理
     *
     * 在资源加载过程中被调用，检查是否所有必要资源都已加载完成
     * 如果资源加载完成，取消加载操作并更新完成状态
     */
    override fun onLoadComplete() {
        // Called from each service listener's onComplete; only the call made when all services are
        // finished and the library is loaded passes this check.
        if (isLoaded()) {
            // 如果所有资源已加载完成，取消加载操作
            cancelLoad()
            // 更新完成状态
            finishState.setValue(true)
        }
    }

    /**
     * ViewModel销毁时清除加载监听
     */
    override fun onCleared() {
        // Listeners are cleared so service callbacks after clearing no longer update this
        // ViewModel's LiveData or progress map.
        super.onCleared()
        cancelLoad()
    }

    override fun getProgressWeight(): Float {
        // Split across model services: with two services each reporting 100, each stores (100 / 2
        // * 0.89).toInt() = 44, so the total is 44 + 44, plus 10 from the prop package and the key
        // 0 value.
        return 0.89f
    }

    /**
     * 加载完成
     * SO库未加载时视为未完成
     */
    override fun isLoaded(): Boolean {
        // The native library flag is checked before the base class's service state.
        val loaded = RingRender.hasSoLoaded
        if (!loaded) {
            return false
        }

        return super.isLoaded()
    }

    /**
     * 检查SO库是否已加载或可用
     *
     * @param types 需要检查的模型类型列表
     */
    private fun checkSoLoaded(types: ArrayList<String>) {
        // 检查SO加载状态：首先看是否已经加载过，如果没有加载过，则检查文件是否存在且有效
        val soLoaded = RingRender.hasSoLoaded || StableSolibUtils.verifySolibs()

        // Setting the shared flag lets later isLoaded and loadCameraRes checks skip the file
        // verification.
        if (soLoaded) {
            // 标记SO库已加载
            RingRender.hasSoLoaded = true
        } else {
            // Thrown inside doOnNext, this ends startModelLoad's stream and sets loadResult to
            // false.
            throw IllegalStateException("so文件或者美颜道具文件不存在")
        }
    }
}
