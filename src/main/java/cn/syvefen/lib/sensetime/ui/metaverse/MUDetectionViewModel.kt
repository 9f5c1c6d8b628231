/*
 * Turns the cached user photo into server-side results and publishes each outcome through LiveData
 * for the UI. The photo audit compresses the bitmap to a temporary JPEG, fetches an upload token,
 * uploads the file and sends its URL to the audit request; the two companion callbacks carry one
 * FlowableEmitter along that path. Face detection feeds two flows: one asks for a custom avatar,
 * and the other asks for New Year video data, downloads every resource it names and records local
 * paths in videoResource. validateData then checks those paths on disk before resultLiveData is
 * set, so resetResource must run before each video generation.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api2.AvatarRepository
import app.context.AppHolder
import app.meta.MetaState
import app.profile.UserSession
import app.resource.ResourceUrls
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.request.PhotoAuditRequest
import cn.quarolor.android.nawa.response.PhotoAuditResponse
import cn.quarolor.android.nawa.service.NewYearResourceLoader
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.avatar.attribute.CameraConfig
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import cn.syvefen.lib.sensetime.ui.metaverse.tool.DetectionException
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import cn.syvefen.lib.sensetime.ui.newyear.model.VideoResource
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.slmediasdkandroid.pta.FaceAttribute
import com.quarolor.slmediasdkandroid.pta.PTADetectUtil
import com.soulface.utils.MediaLog
import cn.syvefen.android.net.HttpResult
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import cn.syvefen.android.lib.common.bean.cdn.UploadToken
import upload.NetUploadCallback
import upload.TokenUploadCallback
import org.apache.commons.lang3.RandomUtils

/**
 * All network and file work runs on the io scheduler, and every LiveData is written only on the
 * main thread; each chain's subscription is passed to register.
 */
class MUDetectionViewModel(app: Application) : RxViewModel(app) {

    // region 定义

    val avatarLiveData = MutableLiveData<RingCustomAvatarData>()

    // 定义存储审核结果的变量
    val passLiveData = MutableLiveData<Boolean>()

    //错误码
    val errorCodeLiveData = MutableLiveData<Int>()

    /**
     * Holds the video data only when both the result and videoResource pass validation; any error
     * or failed check posts null, and an item removed by a filter leaves it unchanged.
     */
    val resultLiveData = MutableLiveData<NewYearResultMo>()

    /**
     * Filled step by step inside generateNewYearVideo and read again by validateData; it must be
     * set through resetResource first, or the first access throws and the chain posts null.
     */
    lateinit var videoResource: VideoResource

    /**
     * scanTemplateFiles fills only null fields and validateData only clears flags, so without a
     * fresh object the paths and flags from an earlier run would carry over into the next one.
     */
    fun resetResource() {
        videoResource = VideoResource()
    }

    fun startPhotoAudit() {
        // With no cached bitmap nothing is started and no LiveData is written.
        if (MetaState.getCachedBitmap() == null) return
        // The millisecond timestamp gives each audit its own file name under filesDir.
        val auditFile =
            File(AppHolder.getContext().filesDir, "mu_audit_" + System.currentTimeMillis() + ".jpg")
        // The emitter is handed to TokenUploadCallback, so the stream's only value comes from
        // later steps: uploadTokenCallback uploads the file, and photoAuditCallback emits the
        // audit response.
        val auditObservable: Flowable<PhotoAuditResponse> = Flowable.create<PhotoAuditResponse>({ emitter ->
            FileOutputStream(auditFile).use { out ->
                MetaState.getCachedBitmap()!!.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            // 先获取上传凭证，上传成功后再请求审核接口
            QiNiuHelper.fetchUploadTokenWithSource(
                auditFile.name,
                Media.IMAGE.name,
                1,
                TokenUploadCallback(auditFile, emitter)
            )
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // The temporary JPEG is deleted once a response or an error arrives, because the
                // upload no longer needs it.
                auditFile.delete()
            }
            .doOnError {
                auditFile.delete()
            }
            .observeOn(AndroidSchedulers.mainThread())
        register(auditObservable.subscribeWith(object :
            DisposableSubscriber<PhotoAuditResponse>() {
            override fun onNext(response: PhotoAuditResponse?) {
                // 通过变量获取审核结果并赋值给liveData
                passLiveData.value = response?.pass
            }

            override fun onError(e: Throwable?) {
                // Code 0 comes from a token or upload failure and code 1 from a failed audit
                // request in the companion callbacks; any other error posts null.
                if (e is DetectionException) {
                    errorCodeLiveData.value = e.code
                } else {
                    errorCodeLiveData.value = null
                }
            }

            override fun onComplete() {}
        }))
    }

    /**
     * Detects face features in the cached bitmap, sends them to generateFacial and posts the
     * avatar data, or null on any failure.
     */
    fun fetchCustomAvatar() {
        val existFaceObservable = Observable.create<FaceAttribute> { emitter ->
            val genderType =
                Math.max(0, 1 - UserSession.getCurrentUser().gender.toInt())
            // The detector's gender argument is 1 minus the user's gender number, floored at 0: 0
            // gives 1, 1 gives 0, and 2 also gives 0.
            val attribute = PTADetectUtil.syncDetectImage(genderType, MetaState.getCachedBitmap())
            // A null attribute ends the chain with IllegalStateException, so onError posts a null
            // avatar.
            if (attribute != null) {
                // The detected features are reported as an analytics event before the avatar
                // request is made.
                val map: MutableMap<String, Any> = mutableMapOf()
                UserSession.getCurrentUser()?.gender?.let {
                    map["gender"] = it.name
                }
                map["face_type"] = attribute.faceType
                map["glasses"] = attribute.glassesType
                map["hair_long"] = attribute.hairType
                map["bangs"] = attribute.hairBangsType
                map["hair_fire"] = attribute.isWaveHair
                map["eyes_size"] = attribute.eyeSizeType
                map["eyes_type"] = attribute.eyeSizeType
                RingAnalyticsV2.getInstance()
                    .onEvent("pef", "Avatar_Ai_face_detail_info", map)
                emitter.onNext(attribute)
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("特征检测失败"))
            }
        }
        register(existFaceObservable.flatMap {
            AvatarRepository.generateFacial(it)
        }.doOnNext {
            val data = it?.data
            if (data != null) {
                // A missing bundle name gets a timestamped default such as
                // SLRE_Avatar_2_1_1700000000000.bundle, so later code always has a file name.
                if (data.bundleName.isNullOrEmpty()) {
                    data.bundleName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() +
                            ".bundle"
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableObserver<HttpResult<RingCustomAvatarData?>>() {
                override fun onNext(t: HttpResult<RingCustomAvatarData?>) {
                    // The response's data may itself be null, and then the observers see the same
                    // null as on an error.
                    avatarLiveData.setValue(t.data)
                }

                override fun onError(e: Throwable) {
                    avatarLiveData.setValue(null)
                }

                override fun onComplete() {}
            })
        )
    }

    // endregion

    // region 新年视频相关
    fun generateNewYearVideo(id: Int) {
        // Stages: detect the face, fetch the result for this id, keep only configured results,
        // download everything, resolve local paths, validate, then post. The downloads block their
        // thread, so the chain stays off the main thread.
        register(Observable.create<FaceAttribute> { emitter ->
            // 特征检测
            val existFaceAttribute = PTADetectUtil.syncDetectImage(
                Math.max(0, 1 - UserSession.getCurrentUser().gender.toInt()),
                MetaState.getCachedBitmap()
            )
            if (null != existFaceAttribute) {
                val map: MutableMap<String, Any> = mutableMapOf()
                UserSession.getCurrentUser()?.gender?.let {
                    map["gender"] = it.name
                }
                map["face_type"] = existFaceAttribute.faceType
                map["glasses"] = existFaceAttribute.glassesType
                map["hair_long"] = existFaceAttribute.hairType
                map["bangs"] = existFaceAttribute.hairBangsType
                map["hair_fire"] = existFaceAttribute.isWaveHair
                map["eyes_size"] = existFaceAttribute.eyeSizeType
                map["eyes_type"] = existFaceAttribute.eyeSizeType
                RingAnalyticsV2.getInstance()
                    .onEvent("pef", "Avatar_Ai_face_detail_info", map)
                emitter.onNext(existFaceAttribute)
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("特征检测失败"))
            }
        }.flatMap {
            // 根据特征获取对应元素资源
            AvatarRepository.getNewYearResult(id, it)
        }.toFlowable(BackpressureStrategy.BUFFER)
            .map {
                // A null data field fails this cast and ends the stream through onError.
                it.data as NewYearResultMo
            }
            .filter {
                // 后台配置数据是否生效
                !it.actionUrl.isNullOrEmpty() &&
                        !it.videoTemplateUrl.isNullOrEmpty()
            }.map {
                // 判断动作资源包是否已下载
                if (it.isExist == null) {
                    // The downloaded state is computed only when the response left isExist null.
                    it.isExist = NewYearResourceLoader.isDownloaded(it)
                }
                it
            }.filter {
                // Results whose percent is between 1 and 99 are dropped; 0, 100 and values outside
                // that range pass. A dropped result ends the stream without onNext, so
                // resultLiveData keeps its previous value.
                !(it.percent in 1..99)
            }.subscribeOn(Schedulers.io())
            .flatMap {
                // 拉取resp中url对应的资源
                NewYearResourceLoader.downloadAsync(it)
            }.map{
                // 处理url为存储路径
                it.actionUrl = NawaCacheManager.getUnzippedPath(NawaCacheManager.avatarBundleDir, it.actionUrl)
                // From here on actionUrl and videoTemplateUrl hold unzipped local paths instead of
                // URLs, and validateData checks those paths on disk.
                it.videoTemplateUrl =
                    NawaCacheManager.getUnzippedPath(NawaCacheManager.avatarBundleDir, it.videoTemplateUrl)
                // Takes the template and background-music files from the unzipped template
                // directory.
                scanTemplateFiles(videoResource, it.videoTemplateUrl)
                videoResource.actionUrl = it.actionUrl
                val metaHumanMo = MetaHumanMo()
                // With a null headAvatarModel the safe calls do nothing, and validateData later
                // marks the result invalid.
                if (it.headAvatarModel?.bundleName.isNullOrEmpty()) {
                    it.headAvatarModel?.bundleName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() +
                            ".bundle"
                }
                metaHumanMo.headAvatarModel = it.headAvatarModel
                metaHumanMo.bodyAvatarModel = it.bodyAvatarModel
                it.metaHumanMo = metaHumanMo
                it
            }.doOnNext {
                // Each action is downloaded in list order, so snapshotActionPaths[i] and
                // snapshotCameraConfigs[i] describe the same action.
                val snapshotCameraConfigs = ArrayList<CameraConfig>()
                val snapshotActionPaths = ArrayList<String>()
                it.actionList?.forEach { newYearAction ->
                    downloadFile(newYearAction.actionUrl, "")
                    snapshotActionPaths.add(
                        NawaCacheManager.getUnzippedPath(
                            NawaCacheManager.avatarBundleDir,
                            newYearAction.actionUrl
                        )
                    )
                    // The field of view is divided by 180 and multiplied by 3.14f before it
                    // reaches CameraConfig.
                    snapshotCameraConfigs.add(
                        CameraConfig(
                            newYearAction.cameraPosition,
                            newYearAction.cameraFocus,
                            newYearAction.fov / 180 * 3.14f

                        )
                    )
                }

                videoResource.snapshotActionPaths = snapshotActionPaths
                videoResource.snapshotCameraConfigs = snapshotCameraConfigs
                val snapshotBackgroundPaths = ArrayList<String>()
                // Backgrounds use getLocalPath, not getUnzippedPath, so their downloaded file is
                // used directly.
                it.poseBgList?.forEach { url ->
                    downloadFile(url, "")
                    snapshotBackgroundPaths.add(
                        NawaCacheManager.getLocalPath(
                            NawaCacheManager.avatarBundleDir,
                            url
                        )
                    )
                }
                videoResource.snapshotBackgroundPaths = snapshotBackgroundPaths
                // An empty staBgUrl is not downloaded, but a path is still recorded, and
                // validateData rejects it only if that file is missing.
                downloadFile(it.staBgUrl, "")
                videoResource.videoActionBackgroundPath = NawaCacheManager.getLocalPath(
                NawaCacheManager.avatarBundleDir,
                it.staBgUrl
            )
            }.doOnNext {
                // nextInt excludes its upper bound, so for a list of 3 the index is 0, 1 or 2; an
                // empty list makes the lookup at index 0 throw and the chain post null.
                val number = RandomUtils.nextInt(0, ResourceUrls.aniMaopaoUrls.size)
                val videoAnimPath: String = ResourceUrls.aniMaopaoUrls[number]
                downloadFile(videoAnimPath, "")
                videoResource.videoActionPath =
                    NawaCacheManager.getUnzippedPath(NawaCacheManager.avatarBundleDir, videoAnimPath)
                downloadFile(ResourceUrls.happyEndingAudioUrl, "")
                videoResource.endingAudio = NawaCacheManager.getUnzippedPath(
                    NawaCacheManager.avatarBundleDir,
                    ResourceUrls.happyEndingAudioUrl
                )
                downloadFile(ResourceUrls.happyEndingCoverUrl, "")
                videoResource.endingPicture =
                    NawaCacheManager.getUnzippedPath(
                        NawaCacheManager.avatarBundleDir,
                        ResourceUrls.happyEndingCoverUrl
                    )
                downloadFile(ResourceUrls.dressupLightUrl, "")
                videoResource.lightPath =
                    NawaCacheManager.getUnzippedPath(
                        NawaCacheManager.avatarBundleDir,
                        ResourceUrls.dressupLightUrl
                    )
            }.map {
                // 判断模板资源是否完整
                validateData(it, videoResource)
                // validateData only clears the two dataLegally flags, and onNext reads them
                // afterwards.
                it
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<NewYearResultMo>() {
                override fun onNext(t: NewYearResultMo) {
                    // Both flags must still be true; failing either one posts null just as an
                    // error does.
                    if (t.dataLegally && videoResource.dataLegally) {
                        resultLiveData.value = t
                    } else {
                        resultLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    resultLiveData.value = null
                }

                override fun onComplete() {}
            })
        )
    }

    /**
     * Sorts the files directly inside path by extension: m4a, wav or mp3 becomes the background
     * music, and pag becomes the template.
     */
    private fun scanTemplateFiles(videoResource: VideoResource, path:String) {
        // A missing or unreadable directory returns here and leaves both fields as they were.
        val files = File(path).listFiles() ?: return
        for (bundleFile in files) {
            val filePath = bundleFile.absolutePath
            if (filePath.endsWith("m4a", true) ||
                filePath.endsWith("wav", true) || filePath.endsWith(
                    "mp3",
                    true
                )
            ) {
                // Only the first match in listing order is kept, and listFiles gives no fixed
                // order.
                if (videoResource.templateBgmPath == null) {
                    videoResource.templateBgmPath = filePath
                }
            } else if (filePath.endsWith("pag", true)) {
                if (videoResource.templatePath == null) {
                    videoResource.templatePath = filePath
                }
            }
        }
    }

    /**
     * Never sets a flag to true: each failed check clears mo.dataLegally or
     * videoResource.dataLegally, and a flag that passes every check keeps the value it came in
     * with.
     */
    private fun validateData(mo: NewYearResultMo, videoResource: VideoResource): Unit {
        // 角色资源校验
        if (null == mo.headAvatarModel || null == mo.bodyAvatarModel) {
            // Both avatar models must be present, whatever the checks below find.
            mo.dataLegally = false
        }
        // 合成视频校验
        if (mo.actionUrl.isEmpty()) {
            // These checks form one else-if chain, so the first empty field clears the flag and
            // the later fields are not looked at.
            mo.dataLegally = false
        } else if (mo.actionList.isNullOrEmpty()) {
            mo.dataLegally = false
        } else if (mo.staBgUrl.isEmpty()) {
            mo.dataLegally = false
        } else if (mo.poseBgList.isNullOrEmpty()) {
            mo.dataLegally = false
        } else if (mo.videoTemplateUrl.isEmpty()) {
            mo.dataLegally = false
        }
        // 渲染中间文件校验
        if (videoResource.actionUrl.isEmpty()) {
            // Each local path must be non-empty and must also exist as a file or directory on
            // disk.
            videoResource.dataLegally = false
        } else {
            if (!File(videoResource.actionUrl).exists()) videoResource.dataLegally = false
        }
        if (videoResource.templatePath.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.templatePath?.let { if (!File(it).exists()) videoResource.dataLegally = false }
        }
        if (videoResource.templateBgmPath.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.templateBgmPath?.let { if (!File(it).exists()) videoResource.dataLegally = false }
        }
        if (videoResource.templateBgmPath.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.templateBgmPath?.let { if (!File(it).exists()) videoResource.dataLegally = false }
        }
        // Every entry in the list must exist; one missing snapshot clears the flag.
        if (videoResource.snapshotActionPaths.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.snapshotActionPaths!!.forEach {
                if (!File(it).exists()) {
                    videoResource.dataLegally = false
                }
            }
        }
        if (videoResource.snapshotBackgroundPaths.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.snapshotBackgroundPaths!!.forEach {
                if (!File(it).exists()) {
                    videoResource.dataLegally = false
                }
            }
        }
        if (videoResource.videoActionPath.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.videoActionPath?.let { if (!File(it).exists()) videoResource.dataLegally = false }
        }
        if (videoResource.videoActionBackgroundPath.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.videoActionBackgroundPath?.let { if (!File(it).exists()) videoResource.dataLegally = false }
        }
        if (videoResource.endingPicture.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.endingPicture?.let { if (!File(it).exists()) videoResource.dataLegally = false }
        }
        if (videoResource.endingAudio.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            videoResource.endingAudio?.let { if (!File(it).exists()) videoResource.dataLegally = false }
        }
    }

    /**
     * Downloads url into the avatar bundle directory unless NawaCacheManager already reports it
     * ready, and unzips .zip files there. An empty url does nothing, and failures are thrown so
     * that the calling Rx chain ends in onError.
     */
    private fun downloadFile(url: String?, md5: String) {
        val bundleDir = NawaCacheManager.avatarBundleDir
        if (!TextUtils.isEmpty(url)) {
            // Readiness is checked again after the download, so a file that downloads but still is
            // not ready counts as a failure.
            if (!NawaCacheManager.isBundleReady(bundleDir, url, md5)) {
                val downloadUtils = CameraDownloadUtils()
                val success = downloadUtils.downloadSync(
                    url ?: "",
                    NawaCacheManager.getLocalPath(
                        bundleDir,
                        url!!
                    ), DownloadProgressListener()
                )
                if (!success || !NawaCacheManager.isBundleReady(
                        bundleDir,
                        url,
                        md5
                    )
                ) {
                    MediaLog.w("Download", "url = $url,md5 = $md5")
                    // Thrown inside doOnNext, this ends the video stream, and the observers post
                    // null.
                    throw IllegalStateException("网络异常，请稍候重试")
                }
                // Archives are extracted into bundleDir itself, which is where getUnzippedPath is
                // looked up.
                if (url.endsWith(".zip")) {
                    val decompress = ZipExtractor.unzipFile(
                        NawaCacheManager.getLocalPath(
                            bundleDir,
                            url
                        ), bundleDir
                    )
                    if (!decompress) {
                        MediaLog.w("Download", "url = $url,md5 = $md5")
                        throw IllegalStateException("解压失败，请稍候重试")
                    }
                }
            }
        }
    }

    /**
     * Passed to downloadSync; it ignores every progress update.
     */
    class DownloadProgressListener : ProgressListener() {

        override fun onProgressChanged(
            readByteCount: Long,
            totalByteCount: Long,
            speed: Float,
            percent: Float
        ) {

        }

    }

    // endregion

    companion object {
        /** The upload token's answer (upload.TokenUploadCallback): with a token the audit file is uploaded. */
        @JvmStatic
        fun uploadTokenCallback(
            auditFile: File, emitter: FlowableEmitter<PhotoAuditResponse>,
            isSuccess: Boolean, uploadToken: UploadToken?, code: Int, message: String?
        ) {
            // Only a successful answer with a non-null token starts the upload; the same emitter
            // goes on to photoAuditCallback through NetUploadCallback.
            if (true == isSuccess && uploadToken != null) {
                QiNiuHelper.uploadWithNetCallback(
                    uploadToken,
                    auditFile.absolutePath,
                    NetUploadCallback(emitter)
                )
            } else {
                SLogHolder.logger.w("MUDetectionViewModel", "token 获取失败")
                // Code 0 marks a failure before the audit request, which onError in
                // startPhotoAudit posts as the error code.
                emitter.onError(
                    DetectionException(
                        0,
                        "token获取失败"
                    )
                )
            }
        }

        /** The upload's answer (upload.NetUploadCallback): the uploaded photo is sent to the audit. */
        @JvmStatic
        fun photoAuditCallback(emitter: FlowableEmitter<PhotoAuditResponse>, isUploaded: Boolean, url: String?, message: String?) {
            // On success the uploaded file's URL is sent in a PhotoAuditRequest, and that
            // request's answer finishes the emitter.
            if (true == isUploaded) {
                val request = PhotoAuditRequest()
                request.setPhotoUrl(url)
                AvatarRepository.auditPhoto(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        DisposableObserver<HttpResult<PhotoAuditResponse?>>() {
                        override fun onNext(t: HttpResult<PhotoAuditResponse?>) {
                            val data = t.data
                            // A response with no data is turned into an error, so
                            // startPhotoAudit's onNext only ever receives a real response.
                            if (data != null) emitter.onNext(data)
                            else emitter.onError(NullPointerException("onNext called with null"))
                            // onComplete follows both branches; after onError a Flowable.create
                            // emitter ignores it.
                            emitter.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            SLogHolder.logger.w("MUDetectionViewModel", "审核接口请求失败")
                            // Code 1 separates an audit request failure from the token and upload
                            // failures.
                            emitter.onError(
                                DetectionException(
                                    1,
                                    "审核失败"
                                )
                            )
                        }

                        override fun onComplete() {}
                    })
            } else {
                SLogHolder.logger.w("MUDetectionViewModel", "文件上传失败")
                // A failed upload reuses code 0, the same as a token failure.
                emitter.onError(
                    DetectionException(
                        0,
                        "文件上传失败"
                    )
                )
            }
        }
    }

}
