/*
 * Produces a New Year video from a VideoResource in stages and reports progress, result and
 * cancellation through LiveData. startGeneration first renders avatar snapshot pictures. When they
 * finish, a main-thread post starts two stages: a PAG intro that embeds those pictures, and an
 * avatar video. startPictureTranscode runs once both of those are done, and its completion starts
 * merging the three clips into one file in metaResourceDir. Each stage writes its share into
 * segmentProgress, and the sum becomes progress. cancelProcessing sets the cancelled flag that the
 * later stages check before starting, waits on the latch for both avatar transcoders, then stops
 * the rest and deletes the temp files.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.extra.AvatarTranscoder2
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.sensetime.ui.newyear.model.VideoResource

import com.quarolor.slmediasdkandroid.p2v.PAG2V
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener
import com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder.AvatarTranscoder
import com.quarolor.slmediasdkandroid.tool.merge.FileMerger
import com.soulface.pta.entity.AvatarPTA
import com.soulface.utils.MediaLog

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.libpag.PAGFile
import org.libpag.PAGImage

/**
 * One instance serves one generation: the transcoders are reused once built, and the done flags,
 * cancelled flag and latch are never reset.
 */
class NawaNewYearViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Stage engines, built by their start methods only when still null; cancelProcessing stops or
     * releases whichever exist.
     */
    private var pag2v: PAG2V? = null
    private var avatarPictureTranscoder: AvatarTranscoder2? = null
    private var avatarTranscoder: AvatarTranscoder? = null
    private var fileMerger: FileMerger? = null
    private var pictureTranscoder: PictureTranscoder? = null// 片尾视频

    @Volatile
    private var avatarPictureDone: Boolean = false

    @Volatile
    private var pagDone: Boolean = false
    @Volatile
    private var pictureDone: Boolean = false
    @Volatile
    private var avatarDone: Boolean = false

    /**
     * Once true it stays true, so every later stage start, progress update and snapshot completion
     * on this instance returns early.
     */
    @Volatile
    private var cancelled: Boolean = false// 用户是否cancel生成新年视频

    /**
     * Assigned only by loadVideoResource, so that call must come before any method that reads it,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var videoResource: VideoResource
    /**
     * Set when generation starts and used only for the total cost logged when the merge completes.
     */
    private var startTime: Long = 0
    /**
     * The three stage outputs are fresh temp mp4 paths set when each stage starts; startMerge
     * reads them in the order intro, avatar video, ending picture.
     */
    private var pagOutputPath: String = ""// 片头视频输出路径
    private var avatarOutputPath: String = ""// 片尾带角色视频输出路径
    private var pictureOutputPath: String = ""// 片尾图片视频输出路径
    /**
     * Empty until the merge stage starts; then it points at the merged file created in
     * metaResourceDir.
     */
    var mergeOutputPath: String = ""
        private set

    /**
     * Set on the main thread to the sum of all segmentProgress values, and posted as 100 when the
     * merge completes.
     */
    val progress: MutableLiveData<Int> = MutableLiveData()// 当前生成新年视频的整体进度
    val renderSnapshotLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Posted false by any stage failure and true only after the merge completes; postValue is used
     * because it may be called from any thread.
     */
    val resultState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Receives the number passed to cancelProcessing once cleanup finishes, or -1 if the cleanup
     * job errors.
     */
    val cancelResult: MutableLiveData<Int> = MutableLiveData()

    /**
     * Keys: 0 fake loading, 1 avatar pictures, 2 PAG intro, 3 avatar video, 4 merge, 5 ending
     * picture video; each writer replaces only its own key, and the total is a plain sum.
     */
    val segmentProgress: ConcurrentHashMap<Int, Int> = ConcurrentHashMap()// 各阶段的进度，key为阶段序号
    /**
     * Counted down once by each avatar transcoder on completion, failure or cancel, or by
     * cancelProcessing directly for a transcoder that was never created.
     */
    val latch = CountDownLatch(2)// 取消时等待两个动捕转码任务结束

    /**
     * Uses setValue, so call it on the main thread and after loadVideoResource.
     */
    fun refreshSnapshot() {
        renderSnapshotLiveData.value = videoResource.renderSnapshot
    }

    fun loadVideoResource(intent: Intent) {
        // A missing extra or one of another type makes this cast throw.
        videoResource = intent.getSerializableExtra("videoResource") as VideoResource
    }

    fun startGeneration() {
        // Fake loading runs alongside the real work and fills key 0 up to 50.
        startFakeProgress()
        startTime = System.currentTimeMillis()
        // One new empty png path in the temp dir per snapshot action; they are passed to
        // AvatarTranscoder2 with the background paths and later decoded as the PAG intro's images.
        val backgroundBitmapPaths: MutableList<String> =
            ArrayList(videoResource.snapshotActionPaths!!.size)
        for (ignored in videoResource.snapshotActionPaths!!) {
            backgroundBitmapPaths.add(createCachedMediaPath(0))
        }
        // Built only on the first call; a later call reuses the transcoder created with the first
        // call's paths.
        if (avatarPictureTranscoder == null) {
            avatarPictureTranscoder =
                AvatarTranscoder2(videoResource.snapshotBackgroundPaths, backgroundBitmapPaths)
        }
        avatarPictureTranscoder?.setAvatarPta(videoResource.avatarPTA!!)
            ?.setActions(videoResource.snapshotActionPaths)
            ?.setCameraConfigs(videoResource.snapshotCameraConfigs)
            ?.listener(object : TranscodeListener {
                // Counts the latch down first so a waiting cancel can go on. Unless cancelled, it
                // starts both next stages from a main-thread post. Either may finish first, which
                // is why startPictureTranscode checks both done flags.
                override fun onCompleted() {
                    MediaLog.d(
                        "NawaNewYearViewModel", "AvatarPictureTranscoder onCompleted"
                    )
                    latch.countDown()
                    avatarPictureDone = true
                    if (cancelled) {
                        return
                    }
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        // 视频的片头是一个pag视频，需要替换其中的图片
                        startPagVideo(videoResource.templatePath!!, backgroundBitmapPaths, videoResource.templateBgmPath!!)
                        startAvatarTranscode(
                            videoResource.videoActionBackgroundPath!!,
                            videoResource.bsAudioPath!!, videoResource.bsBundlePath!!,
                            videoResource.videoActionPath!!,
                            videoResource.avatarPTA!!
                        )
                    }
                }

                // Posted to the main looper because progress.value must be set on the main thread;
                // e.g. d = 0.5 gives key 1 = 7 (7.5 truncated).
                override fun onProcess(d: Double) {
                    if (cancelled) {
                        return
                    }
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        MediaLog.d("NawaNewYearViewModel", "AvatarPictureTranscoder onProcess = $d")
                        segmentProgress[1] = (0.15f * 100 * d).toInt()// 角色图片占15%
                        var totalProgress = 0
                        for (value in segmentProgress.values) {
                            totalProgress += value
                        }
                        MediaLog.d(
                            "NawaNewYearViewModel", "totalProgress avatarPicture = $totalProgress"
                        )
                        progress.value = totalProgress
                    }
                }

                // Counts down so the latch still reaches zero for a later cancel, then reports
                // failure; the next stages are not started.
                override fun onFailed(e: Exception?) {
                    MediaLog.d(
                        "NawaNewYearViewModel", "AvatarPictureTranscoder onFailed = " + e?.message
                    )
                    latch.countDown()
                    resultState.postValue(false)
                }

                override fun onCanceled() {
                    MediaLog.d("NawaNewYearViewModel", "AvatarPictureTranscoder onCanceled")
                    latch.countDown()
                }
            })
            ?.start()
    }

    /**
     * intervalRange emits 0 to 49, the first at once and then every 60 ms, so key 0 climbs for
     * about 2.9 s before onComplete sets it to 50. Emissions are observed on the main thread, so
     * progress.value is set directly.
     */
    private fun startFakeProgress() {
        register(
            Flowable
                .intervalRange(
                    0, 50,
                    0, 60, TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<Any>() {
                    override fun onNext(t: Any) {
                        val loading = (t as Number).toLong()
                        showFakeProgress(loading)
                    }

                    // Errors are ignored; key 0 keeps its last value.
                    override fun onError(t: Throwable?) {
                    }

                    override fun onComplete() {
                        segmentProgress[0] = 50
                        var totalProgress = 0
                        for (value in segmentProgress.values) {
                            totalProgress += value
                        }
                        MediaLog.d(
                            "NawaNewYearViewModel", "totalProgress fakeLoading = $totalProgress"
                        )
                        progress.value = totalProgress

                    }

                    private fun showFakeProgress(loading: Long) {
                        MediaLog.d("NawaNewYearViewModel", "fake loading = $loading")
                        segmentProgress[0] = loading.toInt()
                        var totalProgress = 0
                        for (value in segmentProgress.values) {
                            totalProgress += value
                        }
                        MediaLog.d(
                            "NawaNewYearViewModel", "totalProgress fakeLoading = $totalProgress"
                        )
                        progress.value = totalProgress
                    }
                })
        )
    }

    /**
     * Sets cancelled at once on the calling thread so later stages stop starting and progress
     * stops updating, then runs the blocking cleanup on an io thread; i is handed back through
     * cancelResult.
     */
    fun cancelProcessing(i: Int) {
        cancelled = true
        val cancelStartTime = System.currentTimeMillis()
        register(
            Flowable
                .create(
                    { it: FlowableEmitter<Any> ->
                        MediaLog.d("NawaNewYearViewModel", "start cancel")
                        val startTime = System.currentTimeMillis()

                        // A transcoder still running is asked to cancel and counts the latch down
                        // from its onCanceled; one never created is counted down here so the wait
                        // below can end.
                        if (!avatarPictureDone) {
                            if (avatarPictureTranscoder != null) {
                                avatarPictureTranscoder?.cancel()
                            } else {
                                MediaLog.d("NawaNewYearViewModel", "avatarPictureTranscoder == null,so countDown")
                                latch.countDown()
                            }
                        }

                        if (!avatarDone) {
                            if (avatarTranscoder != null) {
                                avatarTranscoder?.cancel()
                            } else {
                                MediaLog.d("NawaNewYearViewModel", "avatarTranscoder == null,so countDown")
                                latch.countDown()
                            }
                        }

                        // Blocks the io thread until both avatar transcoders have reported, so the
                        // PAG, picture and merge engines are stopped and the temp dir deleted only
                        // after that.
                        latch.await()

                        if (!pagDone) {
                            pag2v?.release()
                        }

                        if (!pictureDone) {
                            pictureTranscoder?.cancel()
                        }

                        // Released whether or not the merge ran; the safe calls skip engines that
                        // were never created.
                        fileMerger?.release()

                        // Deletes the temp dir with the snapshot pngs and stage videos.
                        clearCacheFile()

                        it.onNext(i)
                        it.onComplete()
                    },
                    BackpressureStrategy.BUFFER
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<Any>() {
                    override fun onNext(t: Any) {
                        showCancelCost((t as Number).toInt())
                    }

                    // -1 tells observers that cleanup failed.
                    override fun onError(t: Throwable?) {
                        MediaLog.d("NawaNewYearViewModel", "cancel failed")
                        cancelResult.value = -1
                    }

                    override fun onComplete() {
                    }

                    private fun showCancelCost(i: Int) {
                        MediaLog.d(
                            "NawaNewYearViewModel",
                            "cancel cost = " + (System.currentTimeMillis() - cancelStartTime)
                        )
                        cancelResult.value = i
                    }
                })
        )
    }

    /**
     * Cuts the largest centered region with the target aspect ratio, without scaling. E.g.
     * 1000x500 into 720x1280 (ratio 0.5625) keeps height 500 and width 281, starting at x = 359.
     * Equal ratios return the source bitmap itself.
     */
    private fun centerCropBitmap(srcBitmap: Bitmap, desWidth: Int, desHeight: Int): Bitmap {
        val srcWidth = srcBitmap.width
        val srcHeight = srcBitmap.height

        val srcRatio = srcWidth.toFloat() / srcHeight.toFloat()
        val desRatio = desWidth.toFloat() / desHeight.toFloat()

        if (srcRatio == desRatio) {
            return srcBitmap
        }

        var cropWidth: Int
        var cropHeight: Int
        var startX: Int
        var startY: Int

        if (srcRatio > desRatio) {// 源图片较宽，需要裁剪的是宽度
            cropHeight = srcHeight
            cropWidth = (srcHeight * desRatio).toInt()
            startX = (srcWidth - cropWidth) / 2
            startY = 0
        } else {// 源图片较高，需要裁剪的是高度
            // E.g. 500x1000 into a square keeps width 500 and height 500, starting at y = 250.
            cropWidth = srcWidth
            cropHeight = (srcWidth / desRatio).toInt()
            startX = 0
            startY = (srcHeight - cropHeight) / 2
        }

        return Bitmap.createBitmap(srcBitmap, startX, startY, cropWidth, cropHeight)
    }

    private fun clearCacheFile() {
        MediaLog.d("NawaNewYearViewModel", "start clear cache file!")
        // Called after a cancel and after a successful merge; only tempDir is removed.
        FileUtil.deleteDir(NawaCacheManager.tempDir)

    }

    /**
     * If decoding returns null, reading the bitmap's size throws a NullPointerException, which
     * startPagVideo's catch turns into a failure result.
     */
    private fun createPagImage(file: String, width: Int, height: Int): PAGImage {
        val bitmap = BitmapFactory.decodeFile(file)
        return PAGImage.FromBitmap(centerCropBitmap(bitmap, width, height))
    }

    /**
     * Runs on the main thread from the snapshot stage's completion post. It loads the template,
     * replaces every image with a cropped snapshot, then renders it with the background music into
     * a fresh temp mp4.
     */
    private fun startPagVideo(
        templatePagFilePath: String, backgroundFilePath: MutableList<String>, bgmFilePath: String
    ) {
        if (cancelled) {
            return
        }

        this.pagOutputPath = createCachedMediaPath(1)

        val pagFile = PAGFile.Load(templatePagFilePath)

        try {
            // A template with no replaceable images, or an empty picture list, is a failure; the
            // empty check also keeps the modulo below from dividing by zero.
            if (pagFile == null || pagFile.numImages() <= 0) {
                resultState.postValue(false)
                return
            }
            if (backgroundFilePath.isEmpty()) {
                resultState.postValue(false)
                return
            }
            val pagWidth = pagFile.width()
            val pagHeight = pagFile.height()
            val numImages = pagFile.numImages()
            // Images cycle through the snapshots: 5 template images over 2 paths use paths 0, 1,
            // 0, 1, 0.
            for (i in 0 until numImages) {
                pagFile.replaceImage(
                    i, createPagImage(
                        backgroundFilePath[i % backgroundFilePath.size], pagWidth, pagHeight
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resultState.postValue(false)
            return
        }

        // Only the first call creates PAG2V, binding this call's pagFile and output path.
        if (pag2v == null) {
            pag2v = PAG2V(
                pagFile, bgmFilePath, pagOutputPath
            )
        }

        pag2v?.setTransListener(object : PAG2V.PAG2VListener {
            // Marks the intro done and tries the ending stage, which starts only if the avatar
            // video is done too.
            override fun onSuccess() {
                MediaLog.d("NawaNewYearViewModel", "PAG2V onSuccess")
                pagDone = true
                startPictureTranscode()
            }

            override fun onStop() {
                MediaLog.d("NawaNewYearViewModel", "PAG2V onStop")
            }

            override fun onProgress(d: Double) {
                if (cancelled) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    MediaLog.d("NawaNewYearViewModel", "PAG2V onProcess = $d")
                    // E.g. d = 50 gives key 2 = 5.
                    segmentProgress[2] =
                        (0.1f * d).toInt()// 片头占10%
                    var totalProgress = 0
                    for (value in segmentProgress.values) {
                        totalProgress += value
                    }
                    MediaLog.d("NawaNewYearViewModel", "totalProgress pagVideo = $totalProgress")
                    progress.value = totalProgress
                }
            }

            // A render error only posts failure; later stages are not started.
            override fun onError(error: Int) {
                MediaLog.d("NawaNewYearViewModel", "PAG2V onError = $error")
                resultState.postValue(false)
            }
        })

        pag2v?.start()
    }

    /**
     * Same as createCachedMediaPath but under metaResourceDir rather than tempDir, which
     * clearCacheFile deletes.
     */
    private fun createMetaMediaPath(mode: Int): String {
        val file = if (mode == 0) {
            NawaCacheManager.metaResourceDir + System.nanoTime() + ".png"
        } else {
            NawaCacheManager.metaResourceDir + System.nanoTime() + ".mp4"
        }
        val fileDir = File(NawaCacheManager.metaResourceDir)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val fileObj = File(file)
        if (!fileObj.exists()) {
            fileObj.createNewFile()
        }
        return file
    }

    /**
     * Mode 0 gives a .png and any other value an .mp4, named by System.nanoTime() under tempDir.
     * The directory and an empty file are created so the path exists before a stage writes to it.
     */
    private fun createCachedMediaPath(mode: Int): String {
        val file = if (mode == 0) {
            NawaCacheManager.tempDir + System.nanoTime() + ".png"
        } else {
            NawaCacheManager.tempDir + System.nanoTime() + ".mp4"
        }
        val fileDir = File(NawaCacheManager.tempDir)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val fileObj = File(file)
        if (!fileObj.exists()) {
            fileObj.createNewFile()
        }
        return file
    }

    /**
     * Writes the bundle and action paths into the AvatarPTA object before starting, so the same
     * object used for the snapshots now carries the video's action files; the light file is set
     * only when configured.
     */
    private fun startAvatarTranscode(
        backgroundPicPath: String, avatarAudioPath: String,
        bsBundlePath: String, actionPath: String,
        avatarPTA: AvatarPTA
    ) {

        if (cancelled) {
            return
        }

        this.avatarOutputPath = createCachedMediaPath(1)

        if (avatarTranscoder == null) {
            avatarTranscoder = AvatarTranscoder(backgroundPicPath, avatarOutputPath)
        }

        avatarPTA.bsActionFile = bsBundlePath
        avatarPTA.actionFile = actionPath

        if (!videoResource.lightPath.isNullOrEmpty()) {// 配置了光照文件时使用它
            avatarPTA.lightPath = videoResource.lightPath
        }

        avatarTranscoder?.setAvatarPTA(avatarPTA)?.setMusic(avatarAudioPath)?.interval(33)
            ?.listener(object : TranscodeListener {
                // Counts down for a waiting cancel, marks the avatar video done and tries the
                // ending stage, which needs pagDone as well.
                override fun onCompleted() {
                    MediaLog.d("NawaNewYearViewModel", "AvatarTranscoder onCompleted")
                    latch.countDown()
                    avatarDone = true
                    startPictureTranscode()
                }

                override fun onProcess(d: Double) {
                    if (cancelled) {
                        return
                    }
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        MediaLog.d("NawaNewYearViewModel", "AvatarTranscoder onProcess = $d")
                        // E.g. d = 0.4 gives key 3 = 6.
                        segmentProgress[3] =
                            (0.15f * d * 100).toInt()// 片尾带角色的视频占15%
                        var totalProgress = 0
                        for (value in segmentProgress.values) {
                            totalProgress += value
                        }
                        MediaLog.d("NawaNewYearViewModel", "totalProgress avatarVideo = $totalProgress")
                        progress.value = totalProgress
                    }
                }

                // Counts down so a later cancel does not wait on this transcoder, then reports
                // failure.
                override fun onFailed(e: Exception?) {
                    MediaLog.d(
                        "NawaNewYearViewModel",
                        "AvatarTranscoder onError = " + e?.message
                    )
                    latch.countDown()
                    resultState.postValue(false)
                }

                override fun onCanceled() {
                    MediaLog.d("NawaNewYearViewModel", "AvatarTranscoder onCancel")
                    latch.countDown()
                }
            })
        avatarTranscoder?.start()
    }

    /**
     * Synchronized because both the PAG and avatar completions call it. The pictureTranscoder
     * check inside the lock lets only the first caller that sees both flags set build and start
     * the ending stage.
     */
    @Synchronized
    private fun startPictureTranscode() {
        if (!pagDone || !avatarDone || cancelled || pictureTranscoder != null) {
            return
        }
        this.pictureOutputPath = createCachedMediaPath(1)
        // endingAudio must be non-null here, or the !! throws before the transcoder starts.
        pictureTranscoder = PictureTranscoder(
            videoResource.endingPicture,
            pictureOutputPath
        ).setMusic(videoResource.endingAudio!!).listener(object : TranscodeListener {
            override fun onCompleted() {
                MediaLog.d("NawaNewYearViewModel", "PictureTranscoder onCompleted")
                // pictureDone lets a later cancel skip this transcoder; merging starts right away.
                pictureDone = true
                startMerge()
            }

            override fun onProcess(d: Double) {
                if (cancelled) return
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    MediaLog.d("NawaNewYearViewModel", "PictureTranscoder onProcess = $d")
                    // E.g. d = 0.5 gives key 5 = 2.
                    segmentProgress[5] =
                        (0.05f * 100 * d).toInt()// 片尾图片视频占5%
                    var totalProgress = 0
                    for (value in segmentProgress.values) {
                        totalProgress += value
                    }
                    MediaLog.d("NawaNewYearViewModel", "totalProgress mergeVideo = $totalProgress")
                    progress.value = totalProgress
                }
            }

            override fun onFailed(e: Exception?) {
                MediaLog.d(
                    "NawaNewYearViewModel",
                    "PictureTranscoder onError = " + e?.message
                )
                // Failure is posted, but the merge is not started.
                resultState.postValue(false)
            }

            override fun onCanceled() {
                MediaLog.d("NawaNewYearViewModel", "PictureTranscoder onCancel")
            }
        }).start()
    }

    /**
     * Joins the three temp videos in this fixed order into a new file in metaResourceDir, unless
     * cancelled.
     */
    private fun startMerge() {
        if (cancelled) {
            return
        }
        if (fileMerger == null) {
            fileMerger = FileMerger()
        }
        val videoFiles = ArrayList<String>()
        videoFiles.add(pagOutputPath)// 带背景的片头视频路径
        videoFiles.add(avatarOutputPath)// 片尾带角色的视频路径
        videoFiles.add(pictureOutputPath)// 片尾图片视频路径
        fileMerger?.setListener(object : FileMerger.MergeListener {
            override fun onStart() {
                MediaLog.d("NawaNewYearViewModel", "SegMerge onStart")
            }

            override fun onProgress(p: Double) {
                if (cancelled) return
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    MediaLog.d("NawaNewYearViewModel", "SegMerge onProgress = $p")
                    // E.g. p = 60 gives key 4 = 3.
                    segmentProgress[4] =
                        (0.05f * p).toInt()// 三个视频合成为一个视频
                    var totalProgress = 0
                    for (value in segmentProgress.values) {
                        totalProgress += value
                    }
                    MediaLog.d("NawaNewYearViewModel", "totalProgress mergeVideo = $totalProgress")
                    progress.value = totalProgress
                }
            }

            // Clears the temp clips only now that the merged file exists, then posts success and
            // sets progress to 100 regardless of the summed segments.
            override fun onComplete() {
                clearCacheFile()
                MediaLog.d(
                    "NawaNewYearViewModel",
                    "SegMerge onCompleted cost = " + (System.currentTimeMillis() - startTime)
                )
                resultState.postValue(true)
                progress.postValue(100)
            }
        })

        // Assigned before the merger starts, so it is already set when resultState turns true.
        mergeOutputPath = createMetaMediaPath(1)

        fileMerger?.setVideoFiles(videoFiles, mergeOutputPath)
        fileMerger?.start()
    }
}
