/*
 * Shows a floating song-machine bar with the song name, the singer's avatar on a spinning disc, a
 * tone arm, and play, next and choose-song buttons. bindMusicInfo is the entry point. It sets the
 * controls by role and, for a valid song, starts loadAnimation and loadImages. Those look up
 * resource URLs on an IO thread and download files into songAnimDir and songImageDir. For the
 * current user's song, the downloaded PNGs become pressed/normal StateListDrawables cached in
 * mIconStateListDrawable, and the start, loop and end WebP files drive the sound-wave view;
 * otherwise bundled drawables are used. showStartPlay and showPauseView update isPaused and
 * musicInfo.state and run the arm and disc animators, which read isPaused before it changes.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.context.AppHolder
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ImageLoadBean
import cn.syvefen.cpnt_welnelor.databinding.CVpSongMachineFloatViewBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.IFloatingMusicBarView
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.IMusicViewHandleListener
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.MoveFrameLayout
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dimen.DimenUtils
import image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.schedulers.Schedulers
import utils.ContextUtils
import java.io.File

/**
 * Keeps one MusicMachineInfo in musicInfo. isInfoValid guards the skin and animation paths that
 * read it. Most downloaded-skin work runs only when musicInfo.userInfo.isCurrentUser is true.
 */
class SongMachineFloatView(context: Context, attrs: AttributeSet?) : MoveFrameLayout(context, attrs), IFloatingMusicBarView {

    /**
     * 是否加载过图片
     */
    internal var isPreloaded: Boolean = false
    /**
     * The layout is inflated straight into this frame with attach set to true, so the binding's
     * views are children of this view from construction on.
     */
    private var binding: CVpSongMachineFloatViewBinding? =
        CVpSongMachineFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * 音乐信息
     */
    internal var musicInfo: MusicMachineInfo? = null
    /**
     * 音乐机事件回调
     */
    internal var btnClickListener: BtnClickListener? = null
    /**
     * 暂停/开始拾音器动画
     */
    private var armEnterAnimator: ObjectAnimator? = null
    /**
     * The enter animator lowers the arm from -17 to 0 degrees and the exit animator lifts it back.
     * Both are built once in init against binding.arm, and their pivot and duration are set by
     * startArmAnimation before each start.
     */
    private var armExitAnimator: ObjectAnimator? = null
    /**
     * 暂停/开始唱片动画
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * 数据总线
     */
    internal var dataBus: DataBus? = null
    /**
     * 音乐机信息是否有效
     */
    private var isInfoValid = false
    /**
     * 是否正在加载 动画资源
     */
    internal var isAnimLoading = false
    /**
     * 是否正在加载 图片资源
     */
    internal var isSongLoading = false
    /**
     * 音乐机 动画资源下载任务
     */
    private var animDownloadJob: SingleDownloadJob? = null
    /**
     * 音乐机 图片资源下载任务
     */
    private var imageDownloadJob: SingleDownloadJob? = null
    /**
     * 音乐机 动画资源下载观察者
     */
    private var animDisposable: Disposable? = null
    /**
     * 音乐机 图片资源下载观察者
     */
    private var imageDisposable: Disposable? = null
    /**
     * When true, loadAnimation skips the URL lookup and download and plays the WebP files already
     * in songAnimDir, or hides the sound wave if the song is not a valid current-user song.
     */
    internal var hasPlayingSong = false
    /**
     * 是否是暂停状态
     */
    internal var isPaused: Boolean = true
    /**
     * 界面是否是展开状态
     */
    internal var isExpanded: Boolean = true
    /**
     * 音乐机的相关资源路径
     */
    internal val songAnimDir = "${AppHolder.getContext().filesDir.absolutePath}${File.separator}songMachine${File.separator}anim${File.separator}"
    /**
     * Local file paths are built by plain concatenation with this prefix, for example songImageDir
     * + "arm.png". These include mBtnList and the expand_big, retract_big, arm and record images.
     */
    internal val songImageDir = "${AppHolder.getContext().filesDir.absolutePath}${File.separator}songMachine${File.separator}image${File.separator}"
    /**
     * Holds built state lists keyed by the normal-state name, with seven keys once every pair has
     * loaded. setButtonDrawable and applyIconStates treat a size below 7 as not ready. resetView
     * clears the map.
     */
    private val mIconStateListDrawable: HashMap<String, StateListDrawable> by lazy {
        HashMap<String, StateListDrawable>()
    }
    /**
     * Holds fourteen file paths in seven normal/_press pairs, for example next_song with
     * next_song_press. applyIconStates loads all of them at once and then pairs them by key.
     */
    private val mBtnList: HashMap<String, String> by lazy {
        hashMapOf(
            "choose_song" to songImageDir + "choose_song.png",
            "choose_song_press" to songImageDir + "choose_song_press.png",
            "expand_press" to songImageDir + "expand_press.png",
            "expand" to songImageDir + "expand.png",
            "next_song_press" to songImageDir + "next_song_press.png",
            "next_song" to songImageDir + "next_song.png",
            "pause_press" to songImageDir + "pause_press.png",
            "pause" to songImageDir + "pause.png",
            "player_press" to songImageDir + "player_press.png",
            "player" to songImageDir + "player.png",
            "retract_press" to songImageDir + "retract_press.png",
            "retract" to songImageDir + "retract.png",
            "choose_song_text_press" to songImageDir + "choose_song_text_press.png",
            "choose_song_text" to songImageDir + "choose_song_text.png",
        )
    }

    /**
     * Each button gets its own listener object built with 800L and a back reference to this view.
     * btnSongBig is wired separately in updateControlVisibility, and only for the audience case.
     */
    init {
        binding?.apply {
            btnSong.setOnClickListener(
                SongChooseDialogClickListener(
                    btnSong,
                    800L,
                    this@SongMachineFloatView
                )
            )
            btnNext.setOnClickListener(NextSongClickListener(btnNext, 800L, this@SongMachineFloatView))
            btnPause.setOnClickListener(PlayPauseClickListener(btnPause, 800L, this@SongMachineFloatView))
            btnOpen.setOnClickListener(ToggleClickListener(btnOpen, 800L, this@SongMachineFloatView))
        }
        if (armEnterAnimator == null) {
            // The arm rotates about the pivot that startArmAnimation sets just before each start,
            // not about the view's default centre pivot.
            armEnterAnimator = ObjectAnimator.ofFloat(binding?.arm, "rotation", -17f, 0f)
        }
        if (armExitAnimator == null) {
            armExitAnimator = ObjectAnimator.ofFloat(binding?.arm, "rotation", 0f, -17f)
        }
    }

    /**
     * 重置界面为初始状态
     */
    private fun resetView() {
        // Comparing isOwnerOrManager() with false makes a missing driver count as not audience:
        // null == false is false, so the owner controls stay visible.
        updateControlVisibility(getAlleTorDriver(dataBus)?.isOwnerOrManager() == false)
        binding?.disc?.clearAnimation()
        rotateAnimator?.cancel()
        mIconStateListDrawable.clear()
        setButtonDrawable(true)
        updateExpandState(true)
        updateArmImages(true)
        binding?.disc?.setImageResource(R.drawable.c_vp_song_machine_default_avatar)
        // Lifts the arm only when it rests fully down at 0 degrees. At -17 degrees or in mid-swing
        // it is left alone.
        if (binding?.arm?.rotation == 0f) armExitAnimator?.start()
        binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_play)
        binding?.songName?.text = "暂无歌曲播放"
        isPaused = true
        // The height and big background are set after updateExpandState(true), so they override
        // the small background that call picks when isExpanded is false.
        binding?.mainBg?.layoutParams?.height = DimenUtils.dp(148)
        binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_big)
        binding?.apply {
            if (getAlleTorDriver(dataBus)?.isOwnerOrManager() == true) {
                btnNext.ensureVisible()
                btnPause.ensureVisible()
                btnSong.ensureVisible()
            } else {
                btnSongBig.ensureVisible()
            }
            songName.ensureVisible()
        }
        // Clears the sound-wave drawable and its animation callbacks before hiding it, so a
        // finished start animation's callback no longer fires for this view.
        this.clearWebpDrawable()
        binding?.imgSoundWave?.ensureGone()
    }

    /**
     * 取消动画资源下载
     */
    private fun cancelAnimDownload() {
        // Disposing first stops a URL lookup still in flight from reaching onNext and starting a
        // new job. The current job is then detached from its listener, cancelled and removed; the
        // field itself keeps its reference.
        animDisposable?.dispose()
        animDisposable = null
        animDownloadJob?.task?.retryCount = 1
        animDownloadJob?.task?.listener = null
        animDownloadJob?.cancel()
        animDownloadJob?.removeJob()
    }

    /**
     * 取消图片资源下载
     */
    private fun cancelImageDownload() {
        imageDisposable?.dispose()
        imageDisposable = null
        imageDownloadJob?.task?.retryCount = 1
        imageDownloadJob?.task?.listener = null
        imageDownloadJob?.cancel()
        imageDownloadJob?.removeJob()
    }

    /**
     * 清除动画的Webp资源
     */
    private fun clearWebpDrawable() {
        // The drawable is read before the view drops it, so its animation callbacks can still be
        // cleared afterwards. This includes the end callback that playPlayerAnimation registers
        // for start.webp.
        binding?.imgSoundWave?.let { iv ->
            val drawable = iv.drawable
            iv.setImageDrawable(null)
            if (drawable is WebpDrawable) {
                drawable.clearAnimationCallbacks()
            }
        }
    }

    /**
     * 获取一个View的缓存视图
     */
    private fun getViewBitmap(view: View?): Bitmap? {
        // Measures with UNSPECIFIED so the view takes its natural size, lays it out at (0,0) with
        // that size and renders it into the drawing cache. The result is that cache bitmap, or
        // null when the view is null.
        view?.isDrawingCacheEnabled = true
        view?.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view?.layout(0, 0, view.measuredWidth ?: 0, view.measuredHeight ?: 0)
        view?.buildDrawingCache()
        return view?.drawingCache
    }

    /**
     * 加载音乐机 播放时的动画
     */
    private fun loadAnimation(animType: Int) {
        // isAnimLoading blocks a second lookup while one runs. Here it is cleared only for an
        // empty URL or a lookup error; once a download job has started it stays set.
        if (isAnimLoading) return
        // With hasPlayingSong set, a valid current-user song plays straight from the cached files;
        // any other song clears and hides the sound wave. In both cases nothing is downloaded.
        if (hasPlayingSong) {
            if (!musicInfo?.songId.isNullOrEmpty() && musicInfo != null && isInfoValid &&
                musicInfo?.userInfo?.isCurrentUser == true
            ) {
                playPlayerAnimation(animType)
                return
            }
            binding?.imgSoundWave?.setImageDrawable(null)
            binding?.imgSoundWave?.ensureGone()
            return
        }

        isAnimLoading = true
        cancelAnimDownload()
        // The empty string from just("") is the fallback value. When getSync yields no sourceUrl,
        // the map passes "" through and onNext treats it as nothing to download. The lookup runs
        // on an IO thread and the job is built back on the main thread.
        animDisposable = Flowable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                // The fixed group, subtype and source ids are passed as given. This lookup differs
                // from the one in loadImages only in the source id.
                RingResourcesManager.createDynamicOptions()
                    .withGroupId("97")
                    .withSubTypeId("339")
                    .withSourceId("13081")
                    .getSync()?.sourceUrl ?: it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onNext(t: String?) {
                    if (!t.isNullOrEmpty()) {
                        // SongDownloadCallback receives animType, so the value the caller asked
                        // for (0, 2 or -1) travels with the download. Files are saved under
                        // songAnimDir, where playPlayerAnimation reads start.webp, loop.webp and
                        // end.webp.
                        animDownloadJob = DownloadManager2.getDownloader()
                            .url(t)
                            .listener(SongDownloadCallback(this@SongMachineFloatView, animType))
                            .config(DownloadOption().apply {
                                saveDir(songAnimDir)
                                callbackOnUIThread = false
                                checkLocalSameFile = true
                            })
                            .build()
                        animDownloadJob?.start()
                    } else {
                        isAnimLoading = false
                    }
                }

                override fun onError(t: Throwable) {
                    isAnimLoading = false
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 加载除动画之外的图片
     */
    private fun loadImages() {
        // Once isPreloaded is set, nothing is downloaded. A valid current-user song gets the
        // downloaded skin (resetToDefault false); a missing, invalid or other user's song gets the
        // bundled one (true).
        if (isSongLoading) return
        if (isPreloaded) {
            if (musicInfo?.songId.isNullOrEmpty() || musicInfo == null || !isInfoValid) {
                setButtonDrawable(true)
                updateExpandState(true)
                updateArmImages(true)
                return
            }
            if (musicInfo?.userInfo?.isCurrentUser == true) {
                setButtonDrawable(false)
                updateExpandState(false)
                updateArmImages(false)
            } else {
                setButtonDrawable(true)
                updateExpandState(true)
                updateArmImages(true)
            }
            return
        }

        // Same flow as loadAnimation, guarded by isSongLoading instead. The flag is cleared here
        // only on an empty URL or an error.
        isSongLoading = true
        cancelImageDownload()
        imageDisposable = Flowable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                RingResourcesManager.createDynamicOptions()
                    .withGroupId("97")
                    .withSubTypeId("339")
                    .withSourceId("13082")
                    .getSync()?.sourceUrl ?: it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onNext(t: String?) {
                    if (!t.isNullOrEmpty()) {
                        // The image bundle's download reports to PlayerDownloadCallback with this
                        // view, and its files are saved under songImageDir, the directory mBtnList
                        // and the other skin paths point into.
                        imageDownloadJob = DownloadManager2.getDownloader()
                            .url(t)
                            .listener(PlayerDownloadCallback(this@SongMachineFloatView))
                            .config(DownloadOption().apply {
                                saveDir(songImageDir)
                                callbackOnUIThread = false
                                checkLocalSameFile = true
                            })
                            .build()
                        imageDownloadJob?.start()
                    } else {
                        isSongLoading = false
                    }
                }

                override fun onError(t: Throwable) {
                    isSongLoading = false
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 加载一张图片, 结果包装为 ImageLoadBean (加载失败时图片为空)
     */
    private fun createImageObservable(name: String, url: String): Observable<ImageLoadBean> {
        // Wraps one Glide load as an Observable that emits one bean per Glide callback and never
        // completes. A failed or cleared load emits a null drawable instead of an error, so a
        // missing file cannot fail the zip in zipImageDrawables.
        return Observable.create<ImageLoadBean> { subscriber ->
            Glide.with(context).asDrawable().load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    subscriber.onNext(ImageLoadBean(name, resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    subscriber.onNext(ImageLoadBean(name, null))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    subscriber.onNext(ImageLoadBean(name, null))
                }
            })
        }
    }

    /**
     * Returns null unless both images loaded, so each pair is all or nothing: if pause_press
     * failed, no pause entry is built. The negated state_pressed entry matches the normal state
     * and the plain one matches while pressed.
     */
    private fun buildStateListDrawable(drawableMaps: HashMap<String, Drawable?>, name: String, pressName: String): StateListDrawable? {
        val pressedDrawable = drawableMaps[pressName] ?: return null
        val normalDrawable = drawableMaps[name] ?: return null

        val stateDrawable = StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_pressed), normalDrawable) // 默认状态
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable) // 按下状态
        }
        return stateDrawable
    }

    /**
     * Loads all fourteen images, rebuilds the available state lists into the cache and applies the
     * downloaded skin only when seven exist. The returned subscription is not stored, so
     * destroyViewAndData does not dispose it.
     */
    @SuppressLint("CheckResult")
    private fun applyIconStates() {
        this.zipImageDrawables(mBtnList).subscribe { drawableMaps ->
            buildStateListDrawable(drawableMaps, "next_song", "next_song_press")?.let {
                mIconStateListDrawable["next_song"] = it
            }
            buildStateListDrawable(drawableMaps, "choose_song", "choose_song_press")?.let {
                mIconStateListDrawable["choose_song"] = it
            }
            buildStateListDrawable(drawableMaps, "expand", "expand_press")?.let {
                mIconStateListDrawable["expand"] = it
            }
            buildStateListDrawable(drawableMaps, "pause", "pause_press")?.let {
                mIconStateListDrawable["pause"] = it
            }
            buildStateListDrawable(drawableMaps, "player", "player_press")?.let {
                mIconStateListDrawable["player"] = it
            }
            buildStateListDrawable(drawableMaps, "retract", "retract_press")?.let {
                mIconStateListDrawable["retract"] = it
            }
            buildStateListDrawable(drawableMaps, "choose_song_text", "choose_song_text_press")?.let {
                mIconStateListDrawable["choose_song_text"] = it
            }
            // The cache is not cleared first, so earlier entries count too. Example: on a first
            // run where next_song_press failed, only six lists are built, size is 6 and nothing is
            // applied.
            if (mIconStateListDrawable.size < 7) return@subscribe
            setButtonDrawable(false)
            updateExpandState(false)
            updateArmImages(false)
        }
    }

    /**
     * Glide ties each request to its target view, so a later load into the same view replaces an
     * earlier one still running.
     */
    private fun loadImage(view: ImageView?, path: String) {
        view?.let {
            Glide.with(it).load(path).into(it)
        }
    }

    /**
     * zipIterable emits a map once every source has produced an item, mapping each name to its
     * drawable, with null for failed loads. delayError is true and the default buffer size is
     * used. Both subscribe and observe are on the main thread because Glide's into() must be
     * called there.
     */
    private fun zipImageDrawables(dataMap: HashMap<String, String>): Observable<HashMap<String, Drawable?>> {

        return Observable.zipIterable(
            dataMap.map { entry ->
                this.createImageObservable(entry.key, entry.value)
            },
            { results ->
                val resultMap: HashMap<String, Drawable?> = hashMapOf()
                results.forEach { any ->
                    val result = (any as? ImageLoadBean)
                    result?.let {
                        resultMap[it.name] = it.drawable
                    }
                }
                resultMap
            },
            true,
            Observable.bufferSize()
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据动画类型(开始/结束/循环)设置动画资源
     *
     * @param animType 动画类型(0 开始/2 结束/其它 循环)
     */
    internal fun playPlayerAnimation(animType: Int) {
        // Only a valid current-user song gets the sound-wave animation. For any other song this
        // returns without touching the view.
        if (musicInfo?.songId.isNullOrEmpty() || musicInfo == null || !isInfoValid) return
        if (musicInfo?.userInfo?.isCurrentUser == true) {
            //UI状态不对且起唱状态不是播放状态
            if (animType == -1 && musicInfo?.state == 3) return
            //停止唱歌
            if (animType == 2 && musicInfo?.state != 3 && binding?.imgSoundWave?.drawable !is WebpDrawable) return
            binding?.imgSoundWave?.let {
                it.ensureVisible()
                // Example: animType 0 picks start.webp, 2 picks end.webp, and -1 or any other
                // value picks loop.webp; all are read from songAnimDir.
                val path = when (animType) {
                    0 -> "start.webp"
                    2 -> "end.webp"
                    else -> "loop.webp"
                }
                // The offline check comes after ensureVisible, so when offline the view is shown
                // with whatever drawable it already holds.
                if (ContextUtils.isOffline(context)) return
                ImageLoader.with(it).load(File("${songAnimDir}${path}")).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding?.imgSoundWave?.setImageDrawable(resource)
                        (resource as? WebpDrawable)?.let { drawable ->
                            drawable.setLoopCount(if (animType != 0 && animType != 2) WebpDrawable.LOOP_FOREVER else 1)
                            if (animType == 0) drawable.registerAnimationCallback(WebpAnimationEndCallback(this@SongMachineFloatView))
                            drawable.start()
                        }
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
            }
        }
    }

    /**
     * 更新图标状态
     */
    internal fun refreshIcons() {
        // Rebuilds the downloaded button icons only for a valid song of the current user;
        // otherwise nothing changes.
        if (musicInfo?.songId.isNullOrEmpty() || musicInfo == null || !isInfoValid) return
        if (musicInfo?.userInfo?.isCurrentUser == true) applyIconStates()
    }

    /**
     * 启动 暂停/开始 拾音器的动画
     */
    private fun startArmAnimation() {
        // Reads isPaused before the caller flips it. showStartPlay calls this while isPaused is
        // still true, so the arm drops onto the disc; showPauseView calls it while false, so the
        // arm lifts.
        if (isPaused) {
            if (armEnterAnimator?.isRunning != true &&
                armEnterAnimator?.isStarted != true) {
                // The pivot is 11dp by 20dp, converted with the system display metrics, and each
                // swing lasts 200 ms.
                binding?.arm?.pivotX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, Resources.getSystem().displayMetrics)
                binding?.arm?.pivotY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
                armEnterAnimator?.duration = 200
                armEnterAnimator?.start()
            }
        } else {
            if (armExitAnimator?.isRunning != true &&
                armExitAnimator?.isPaused != true) {
                binding?.arm?.pivotX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, Resources.getSystem().displayMetrics)
                binding?.arm?.pivotY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
                armExitAnimator?.duration = 200
                armExitAnimator?.start()
            }
        }
    }

    internal fun playSwitchAnimation() {
        // The snapshot of parentAnimation is taken before the disc and name are reset below. The
        // overlay therefore shows the old song leaving while the real view shows the reset state.
        val bitmap = getViewBitmap(binding?.parentAnimation)
        val imageView = ImageView(context).apply {
            setImageBitmap(bitmap)
            id = View.generateViewId()
            // The overlay is 76dp square, 14dp from the top and aligned to the parent's left,
            // inside animateRoot.
            layoutParams = ConstraintLayout.LayoutParams(DimenUtils.dp(76), DimenUtils.dp(76)).apply {
                topMargin = DimenUtils.dp(14)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        binding?.animateRoot?.addView(imageView)

        val alphaOut = ObjectAnimator.ofFloat(
            imageView, "alpha", 1f, 0f
        ).apply {
            // The overlay fades out in 160 ms while it grows to 1.1x and moves 87dp left over 340
            // ms. The set ends with its longest child, so it runs 340 ms in all.
            duration = 160
        }
        val scaleX = ObjectAnimator.ofFloat(
            imageView, "scaleX", 1f, 1.1f
        ).apply {
            duration = 340
        }
        val scaleY = ObjectAnimator.ofFloat(
            imageView, "scaleY", 1f, 1.1f
        ).apply {
            duration = 340
        }

        val translateX = ObjectAnimator.ofFloat(
            imageView, "translationX", 0f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -87f, Resources.getSystem().displayMetrics)
        ).apply {
            duration = 340
        }

        val unit1 = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Removes the overlay only when the set ends normally; the cancel callback leaves
                // it in place.
                override fun onAnimationEnd(animation: Animator) {
                    binding?.root?.removeView(imageView)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }

        val animatorX = ObjectAnimator.ofFloat(
            binding?.parentAnimation, "scaleX", 0.9f, 1f
        ).apply {
            duration = 200
        }
        val animatorY = ObjectAnimator.ofFloat(
            binding?.parentAnimation, "scaleY", 0.9f, 1f
        ).apply {
            duration = 200
        }
        // Preset to 0.9 so the first frame already matches the animators' start value. The real
        // view then grows back to full size over 200 ms.
        binding?.parentAnimation?.scaleX = 0.9f
        binding?.parentAnimation?.scaleY = 0.9f

        binding?.disc?.setImageResource(R.drawable.c_vp_song_machine_default_avatar)
        binding?.songName?.text = "暂无歌曲播放"
        unit1.playTogether(alphaOut, scaleX, scaleY, translateX, animatorX, animatorY)
        unit1.start()
    }

    /**
     * 启动 暂停/开始 唱片旋转的动画
     */
    private fun updateDiscRotation() {
        // Built lazily on first use: one full turn every 10 s, linear, restarting forever.
        if (this@SongMachineFloatView.rotateAnimator == null) {
            this@SongMachineFloatView.rotateAnimator = ObjectAnimator.ofFloat(binding?.disc, "rotation", 0f, 360f).apply {
                duration = 10000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
            }
        }
        // As in startArmAnimation, isPaused is read before the caller flips it. True here means
        // playback is starting, so a paused animator resumes or an unstarted one starts; false
        // pauses it at its current angle.
        if (isPaused) {
            if (rotateAnimator?.isPaused == true) rotateAnimator?.resume()
            else if (rotateAnimator?.isStarted == false) rotateAnimator?.start()
        } else rotateAnimator?.pause()
    }

    /**
     * 缩放界面
     *
     * @param forceClose 是否缩放界面
     */
    internal fun animateExpandState(forceClose: Boolean) {
        // ChangeBounds on mainBg animates the height change made after beginDelayedTransition over
        // 133 ms. The Fade on the controls starts 66 ms in and lasts 66 ms.
        val slide = ChangeBounds()
        if (musicInfo?.userInfo?.isCurrentUser == true) {
            loadImage(binding?.mainBg, songImageDir + "expand_big.png")
        } else {
            binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_bg)
        }
        binding?.mainBg?.let { it ->
            slide.addTarget(it)
            slide.duration = 133
            slide.addListener(object : androidx.transition.Transition.TransitionListener {
                override fun onTransitionStart(transition: androidx.transition.Transition) {
                }

                override fun onTransitionEnd(transition: androidx.transition.Transition) {
                    // On end this reapplies the background and open icon, using the downloaded
                    // skin for the current user and the bundled one otherwise, and reads
                    // isExpanded as it stands then. The listener removes itself, so it fires once
                    // per call.
                    updateExpandState(musicInfo?.userInfo?.isCurrentUser != true)
                    slide.removeListener(this)
                }

                override fun onTransitionCancel(transition: androidx.transition.Transition) {
                }

                override fun onTransitionPause(transition: androidx.transition.Transition) {
                }

                override fun onTransitionResume(transition: androidx.transition.Transition) {
                }

            })
            val fadeOut = Fade().apply {
                binding?.apply {
                    if (getAlleTorDriver(dataBus)?.isOwnerOrManager() == true) {
                        addTarget(btnNext)
                        addTarget(btnPause)
                        addTarget(btnSong)
                    } else {
                        addTarget(btnSongBig)
                    }
                    addTarget(songName)
                }
                startDelay = 66
                duration = 66
            }
            val transitionSet = TransitionSet().apply {
                addTransition(fadeOut)
                addTransition(slide)
            }
            // beginDelayedTransition records the current bounds and visibility, and the changes
            // made after it are what gets animated, so they must stay below this call.
            TransitionManager.beginDelayedTransition(this@SongMachineFloatView, transitionSet)
            val lp = binding?.mainBg?.layoutParams
            // forceClose true gives the 148dp layout with the controls and song name shown. False
            // gives 100dp with the owner buttons and the name gone. In both branches non-owners
            // keep btnSongBig visible.
            if (forceClose) {
                lp?.height = DimenUtils.dp(148)
                if (getAlleTorDriver(dataBus)?.isOwnerOrManager() == true) {
                    binding?.apply {
                        btnNext.ensureVisible()
                        btnPause.ensureVisible()
                        btnSong.ensureVisible()
                    }
                } else {
                    binding?.btnSongBig?.ensureVisible()
                }
                binding?.songName?.ensureVisible()
            } else {
                lp?.height = DimenUtils.dp(100)
                if (getAlleTorDriver(dataBus)?.isOwnerOrManager() == true) {
                    binding?.apply {
                        btnNext.ensureGone()
                        btnPause.ensureGone()
                        btnSong.ensureGone()
                    }
                } else {
                    binding?.btnSongBig?.ensureVisible()
                }
                binding?.songName?.ensureGone()
            }
            // Reassigning layoutParams requests a new layout, so the changed height takes effect
            // and the transition picks it up.
            binding?.mainBg?.layoutParams = lp

        }
    }

    /**
     * 五百毫秒后让音乐机标题选中并获取焦点
     */
    private fun scheduleTitleFocus() {
        binding?.songName?.let { textView ->
            textView.postDelayed({
                binding?.songName?.isSelected = true
                binding?.songName?.requestFocus()
            }, 500)
        }
    }

    /**
     * True restores the bundled arm and record images; false loads arm.png and record.png from
     * songImageDir.
     */
    private fun updateArmImages(resetToDefault: Boolean) {
        if (resetToDefault) {
            binding?.arm?.setImageResource(R.drawable.c_vp_song_machine_arm)
            binding?.imgRecord?.setImageResource(R.drawable.c_vp_song_machine_default)
        } else {
            loadImage(binding?.arm, songImageDir + "arm.png")
            loadImage(binding?.imgRecord, songImageDir + "record.png")
        }
    }

    /**
     * 根据当前的伸缩状态来更新图标
     *
     * @param resetToDefault 内置资源和非法资源都使用内置的图标
     */
    private fun updateExpandState(resetToDefault: Boolean) {
        // True picks the bundled background and open icon for the current isExpanded, and
        // schedules the title focus when expanded. False loads expand_big.png or retract_big.png
        // and the matching cached state list.
        if (resetToDefault) {
            if (!isExpanded) {
                binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_bg_small)
                binding?.btnOpen?.setImageResource(R.drawable.c_vp_selector_song_machine_open_small)
            } else {
                binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_big)
                binding?.btnOpen?.setImageResource(R.drawable.c_vp_selector_song_machine_open_big)
                scheduleTitleFocus()
            }
        } else {
            if (isExpanded) {
                loadImage(binding?.mainBg, songImageDir + "expand_big.png")
                // setImageDrawable returns Unit, so let yields non-null exactly when the retract
                // list is cached. When it is missing, applyIconStates runs, and once seven lists
                // exist it calls this method again with false.
                if (!(mIconStateListDrawable["retract"]?.let {
                        binding?.btnOpen?.setImageDrawable(it)
                    } != null)) this.applyIconStates()
            } else {
                loadImage(binding?.mainBg, songImageDir + "retract_big.png")
                if (!(mIconStateListDrawable["expand"]?.let {
                        binding?.btnOpen?.setImageDrawable(it)
                    } != null)) this.applyIconStates()
            }
        }
    }

    /**
     * 设置数据总线
     *
     * @param dataBus 数据总线
     */
    fun setDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
    }

    /**
     * isAudience true hides the three owner buttons and the banner and shows btnSongBig with its
     * own listener. False shows the owner buttons and hides btnSongBig. The banner is then decided
     * from the room's musicMachineInfoBlock.
     */
    fun updateControlVisibility(isAudience: Boolean) {
        if (isAudience) {
            binding?.apply {
                btnSong.ensureGone()
                btnPause.ensureGone()
                btnNext.ensureGone()
                btnSongBig.ensureVisible() //音乐机Icon改变
                activityBanner.ensureGone()
                btnSongBig.setOnClickListener(
                    SongChooseClickListener(btnSongBig, 800L, this@SongMachineFloatView)
                )
            }
        } else {
            binding?.apply {
                btnSong.ensureVisible()
                btnPause.ensureVisible()
                btnNext.ensureVisible()
                btnSongBig.ensureGone()
            }
        }
        binding?.apply {
            val imageUrl = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)?.jumpUrl ?: ""
            val url = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)?.resourceUrl ?: ""
            // The banner is shown only for a non-empty jumpUrl. Its image loads from resourceUrl,
            // and both the load and the click listener are skipped offline, leaving the previous
            // ones in place.
            if (imageUrl.isNotEmpty())  activityBanner.ensureVisible() else activityBanner.ensureGone()
            if (!ContextUtils.isOffline(context)) {
                ImageLoader.with(activityBanner).load(url).into(activityBanner)
                activityBanner.setOnClickListener(RouteClickListener(activityBanner, 800L, imageUrl))
            }
        }
        // Makes the whole bar visible on every call, including the call made from resetView.
        this@SongMachineFloatView.ensureVisible()
    }

    /**
     * 绑定音乐机信息
     *
     * @param songMachineInfo 音乐机信息
     * @param dataBus 数据总线
     */
    fun bindMusicInfo(
        songMachineInfo: MusicMachineInfo?,
        dataBus: DataBus?
    ) {
        // The dataBus is stored before the role checks below, because they read the driver through
        // it.
        this@SongMachineFloatView.dataBus = dataBus
        updateControlVisibility(getAlleTorDriver(dataBus)?.isOwnerOrManager() == false)
        // A null info or empty songId marks the info invalid and resets the view, but leaves the
        // previous musicInfo in place. Later checks rely on isInfoValid for that reason.
        if (songMachineInfo?.songId.isNullOrEmpty() || songMachineInfo == null) {
            isInfoValid = false
            resetView()
            return
        }
        isInfoValid = true
        musicInfo = songMachineInfo
        binding?.apply {
            // Because apply is inline, this return leaves bindMusicInfo itself. When offline, the
            // animation, images, avatar, name and play state are therefore all left unchanged.
            if (ContextUtils.isOffline(context)) return
            // -1 asks for loop.webp; playPlayerAnimation drops that request while the state is 3.
            loadAnimation(-1)
            loadImages()
            songMachineInfo.userInfo?.let { userInfo ->
                HeadHelper.loadNamedAvatarLegacy(
                    userInfo.userId, userInfo.avatar, disc
                )
            }
            songName.text = "${songMachineInfo.songName}-${songMachineInfo.singerName}"
            //2 播放状态, 3 暂停状态
            if (songMachineInfo.state == 2) {
                // isPaused is preset to the opposite value so the guard in showStartPlay or
                // showPauseView passes, driving the arm, disc and icons to the given state. Any
                // state other than 2 or 3 leaves them as they were.
                isPaused = true
                showStartPlay()
            } else if (songMachineInfo.state == 3) {
                isPaused = false
                showPauseView()
            }
        }
    }

    /**
     * Resets and hides the bar before cancelling both downloads, so their lookups and jobs no
     * longer feed this view after teardown.
     */
    override fun destroyViewAndData() {
        super.destroyViewAndData()
        resetView()
        this@SongMachineFloatView.ensureGone()
        cancelAnimDownload()
        cancelImageDownload()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * 设置按钮的点击回调
     *
     * @param listener 按钮的点击回调
     */
    fun setOnBtnClickListener(listener: BtnClickListener?) {
        this@SongMachineFloatView.btnClickListener = listener
    }

    override fun setOnMusicHandleListener(listener: IMusicViewHandleListener?) {
        super.setOnMusicHandleListener(listener)
    }

    override fun showLoading() {
        super.showLoading()
    }

    /**
     * Returns if the bar is already paused. Other users get the bundled play icon here. The
     * current user's icon comes from loadImages through setButtonDrawable, which reads
     * musicInfo.state, so state is set to 3 first and the player list is picked.
     */
    override fun showPauseView() {
        super.showPauseView()
        if (isPaused) return
        if (musicInfo?.userInfo?.isCurrentUser != true) binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_play)
        updateDiscRotation()
        startArmAnimation()
        musicInfo?.state = 3
        isPaused = true
        if (musicInfo?.userInfo?.isCurrentUser == true) {
            loadAnimation(2)
            loadImages()
        }
    }

    /**
     * Mirrors showPauseView. Setting state to 2 before loadImages makes the current user's button
     * show the pause state list, and loadAnimation(0) asks for start.webp.
     */
    override fun showStartPlay() {
        super.showStartPlay()
        if (!isPaused) return
        if (musicInfo?.userInfo?.isCurrentUser != true) binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_pause)
        startArmAnimation()
        updateDiscRotation()
        scheduleTitleFocus()
        musicInfo?.state = 2
        isPaused = false
        if (musicInfo?.userInfo?.isCurrentUser == true) {
            loadAnimation(0)
            loadImages()
        }
    }

    override fun stopAllAnimation() {
        super.stopAllAnimation()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * True uses bundled selectors, with musicInfo.state 2 showing pause and anything else play.
     * False needs all seven cached lists; with fewer it starts applyIconStates when preloaded, or
     * loadImages when not, and returns.
     */
    private fun setButtonDrawable(resetToDefault: Boolean) {
        if (resetToDefault) {
            if (musicInfo?.state == 2) {
                binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_pause)
            } else {
                binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_play)
            }
            binding?.btnNext?.setImageResource(R.drawable.c_vp_selector_song_machine_change)
            binding?.btnSong?.setImageResource(R.drawable.c_vp_selector_song_machine_song)
            binding?.btnSongBig?.setImageResource(R.drawable.c_vp_selector_song_machine_song_btn)
        } else {
            if (mIconStateListDrawable.size < 7) {
                if (this@SongMachineFloatView.isPreloaded) applyIconStates() else loadImages()
                return
            }
            mIconStateListDrawable["next_song"]?.let {
                binding?.btnNext?.setImageDrawable(it)
            }
            if (musicInfo?.state == 2) {
                mIconStateListDrawable["pause"]?.let {
                    binding?.btnPause?.setImageDrawable(it)
                }
            } else {
                mIconStateListDrawable["player"]?.let {
                    binding?.btnPause?.setImageDrawable(it)
                }
            }
            mIconStateListDrawable["choose_song"]?.let {
                binding?.btnSong?.setImageDrawable(it)
            }
            mIconStateListDrawable["choose_song_text"]?.let {
                binding?.btnSongBig?.setImageDrawable(mIconStateListDrawable["choose_song_text"])
            }
        }
    }

    companion object
}
