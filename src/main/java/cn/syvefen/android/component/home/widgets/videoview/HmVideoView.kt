/*
 * Plays video from a path, URI, file descriptor, asset or raw resource into a TextureView, using
 * one MediaPlayer that the view owns. The view listens for its own SurfaceTexture. When the
 * texture becomes available it wraps it in a Surface, keeps it and gives it to the player. Changes
 * to the view size or the video size rebuild a transform matrix from the measured view size, the
 * video size and the current ScalableType. Each setDataSource call first creates or resets the
 * player. Detaching the view stops and releases it.
 */
package cn.syvefen.android.component.home.widgets.videoview

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.annotation.RawRes
import scale.AspectTransform
import scale.ViewSize
import java.io.FileDescriptor

class HmVideoView : TextureView, TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {

    /***
     * 获取MediaPlayer
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Defaults to CENTER_CROP; a change through setScalableType reapplies the transform at once.
     */
    private var scalableType: ScalableType =
        ScalableType.CENTER_CROP

    /**
     * Null before the texture is available and after it is destroyed.
     */
    private var videoSurface: Surface? = null

    /**
     * The context is force-unwrapped, so a null context throws before init runs.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        init()
    }

    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(
        context!!,
        attributeSet,
        defStyle) {
        init()
    }

    private fun init() {
        this.initPlayer()
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        //若播放器为空，则创建一个来进行播放，否则重置播放器
        if (mediaPlayer == null) {
            // A player made after releasePlayer gets the stored surface, or null if the texture
            // has not been created yet.
            mediaPlayer = MediaPlayer().apply {
                setOnVideoSizeChangedListener(this@HmVideoView)
                setSurface(this@HmVideoView.videoSurface)
            }
            this@HmVideoView.surfaceTextureListener = this@HmVideoView
        } else {
            // Reset returns the player to its idle state, where MediaPlayer allows a new data
            // source to be set.
            this@HmVideoView.resetPlayer()
        }
    }

    private fun updateVideoTransform() {
        if (mediaPlayer == null) {
            return
        }
        // Measured sizes are 0 before the first measure pass; if createMatrix returns null the
        // current transform is left unchanged.
        val viewSize = ViewSize(width = this@HmVideoView.measuredWidth, height = this@HmVideoView.measuredHeight)
        val videoSize = ViewSize(width = this@HmVideoView.getVideoWidth(), height = this@HmVideoView.getVideoHeight())
        AspectTransform(viewSize, videoSize).createMatrix(scalableType)?.let {
            setTransform(it)
        }
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        mediaPlayer?.let { mediaPlayer ->
            return mediaPlayer.isPlaying
        }
        return false
    }

    /**
     * 获取视频长度
     */
    fun getDuration(): Int {
        // Returns 0 when no player exists.
        return if (mediaPlayer == null) 0 else mediaPlayer?.duration ?: -1
    }

    /**
     * 获取视频宽度
     */
    fun getVideoWidth(): Int {
        return mediaPlayer?.videoWidth ?: 0
    }

    /**
     * 获取视频高度
     */
    fun getVideoHeight(): Int {
        return mediaPlayer?.videoHeight ?: 0
    }

    /**
     * 释放播放器
     */
    fun releasePlayer() {
        // The field is cleared so that the next initPlayer, run by any setDataSource, builds a new
        // player.
        this@HmVideoView.resetPlayer()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 重置播放器
     */
    fun resetPlayer() {
        mediaPlayer?.reset()
    }

    /**
     * 获取当前播放位置
     */
    fun getCurrentPosition(): Int {
        // Returns -1 when no player exists.
        return mediaPlayer?.currentPosition ?: -1
    }

    /**
     * 停止播放
     */
    fun stopPlayer() {
        mediaPlayer?.stop()
    }

    /**
     * 设置音量大小
     */
    fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    /**
     * 设置是否循环播放
     */
    fun setLooping(looping: Boolean) {
        mediaPlayer?.isLooping = looping
    }

    /**
     * 设置播放错误回调函数
     */
    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        // This attaches only to the current player; after releasePlayer the next setDataSource
        // builds a new player without it, so listeners must be set again after that call.
        mediaPlayer?.setOnErrorListener(listener)
    }

    /**
     * 设置播放Info回调函数
     */
    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener?) {
        mediaPlayer?.setOnInfoListener(listener)
    }

    /**
     * 设置播放完成回调函数
     */
    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        mediaPlayer?.setOnCompletionListener(listener)
    }

    /**
     * 设置ScalableType
     */
    fun setScalableType(scalableType: ScalableType) {
        // An unchanged type returns early and skips recomputing the matrix.
        if (this.scalableType == scalableType) {
            return
        }
        this.scalableType = scalableType
        updateVideoTransform()
    }

    /**
     * 设置数据
     */
    fun setDataSource(path: String) {
        this@HmVideoView.initPlayer()
        // The player is left unprepared; the caller still has to prepare and start it.
        mediaPlayer?.setDataSource(path)
    }

    /**
     * 设置数据
     */
    fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
        this@HmVideoView.initPlayer()
        mediaPlayer?.setDataSource(context, uri, headers)
    }

    /**
     * 设置Data
     */
    fun setDataSource(context: Context, uri: Uri) {
        this@HmVideoView.initPlayer()
        mediaPlayer?.setDataSource(context, uri)
    }

    /**
     * 设置数据源
     */
    fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        this@HmVideoView.initPlayer()
        mediaPlayer?.setDataSource(fd, offset, length)
    }

    /**
     * 设置数据源
     */
    fun setDataSource(fd: FileDescriptor) {
        this@HmVideoView.initPlayer()
        mediaPlayer?.setDataSource(fd)
    }

    /**
     * 设置文件源
     */
    private fun setDataSource(afd: AssetFileDescriptor) {
        val fd = afd.fileDescriptor
        this@HmVideoView.setDataSource(fd, afd.startOffset, afd.length)
        // MediaPlayer lets the caller close the descriptor as soon as setDataSource returns.
        afd.close()
    }

    /**
     * 设置Asset
     */
    fun setAssetData(asset: String) {
        val afd: AssetFileDescriptor = context.assets.openFd(asset)
        this@HmVideoView.setDataSource(afd)
    }

    /**
     * 设置Raw
     */
    fun setRawData(@RawRes resid: Int) {
        val afd = resources.openRawResourceFd(resid)
        this@HmVideoView.setDataSource(afd)
    }

    /**
     * surface销毁
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // The player is detached before the surface is released, so it does not draw into a
        // released surface.
        mediaPlayer?.setSurface(null)
        videoSurface?.release()
        videoSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    /**
     * surface创建成功
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The surface is kept so a player created later can also render into this texture.
        val surface = Surface(surfaceTexture)
        videoSurface = surface
        mediaPlayer?.setSurface(surface)
    }

    /**
     * surface大小变化
     */
    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * surface更新
     */
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

    }

    /***
     * 视频大小回调，用以适配视频大小
     */
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        // Runs once the player knows the video dimensions, so the transform can use real sizes in
        // place of 0.
        updateVideoTransform()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateVideoTransform()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With no player there is nothing to stop or release.
        if (mediaPlayer == null) {
            return
        }
        if (isPlaying()) {
            stopPlayer()
        }
        // The player stays null after this, so reattaching the view shows nothing until a data
        // source is set again.
        releasePlayer()
    }
}
