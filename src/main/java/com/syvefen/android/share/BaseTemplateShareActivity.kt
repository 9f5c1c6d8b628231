package com.syvefen.android.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.upload.TokenUploader
import cn.quarolor.android.upload.model.UploadRequest
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.MediaStoreHelper
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.syvefen.android.share.databinding.LShareActivityBaseShareBinding
import com.syvefen.android.share.utils.ShareUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * A share page made of a template picture and the share panel under it. The subclass gives the
 * template's layout ([getLayoutId], inflated into the page's `flContent`) and the picture to share
 * ([getShareBitmap], usually the template drawn as it is now). The panel's channels save the
 * picture to the gallery, post it to the square ([shareToSquare], the subclass's part), send it to
 * WeChat / moments / QQ / QZone / Weibo, or copy the address of the uploaded picture.
 */
abstract class BaseTemplateShareActivity : MartianActivity() {

    private lateinit var baseBinding: LShareActivityBaseShareBinding
    private val disposables = CompositeDisposable()

    /** The template shown above the share panel. */
    abstract fun getLayoutId(): Int

    /** The picture the channels share; null when there is nothing to share yet. */
    abstract fun getShareBitmap(): Bitmap?

    /** Subscriptions that end with the page. */
    fun compositeDisposable(): CompositeDisposable = disposables

    /** The page: background, template container and share panel. */
    fun shareBinding(): LShareActivityBaseShareBinding = baseBinding

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        // Activity.isImmersive(): a subclass answering true draws under the status bar.
        if (isImmersive()) {
            showStatusBar(false)
        }
        setSwipeBackEnable(hasSwipe())
        baseBinding = LShareActivityBaseShareBinding.inflate(layoutInflater)
        layoutInflater.inflate(getLayoutId(), baseBinding.contentLayout, true)
        setContentView(baseBinding.root)
    }

    /** Wires the channels; a subclass may reorder or hide them after calling this. */
    override fun bindEvent() {
        val panel = baseBinding.sharePanel
        panel.saveChannel.setOnClickListener { saveImage() }
        panel.squareChannel.setOnClickListener { shareToSquare() }
        panel.wechatChannel.setOnClickListener { shareToPlatform(SharePlatform.WEIXIN) }
        panel.momentsChannel.setOnClickListener { shareToPlatform(SharePlatform.WEIXIN_CIRCLE) }
        panel.qqChannel.setOnClickListener { shareToPlatform(SharePlatform.QQ) }
        panel.qzoneChannel.setOnClickListener { shareToPlatform(SharePlatform.QZONE) }
        panel.weiboChannel.setOnClickListener { shareToPlatform(SharePlatform.SINA) }
        panel.linkChannel.setOnClickListener { copyShareLink() }
    }

    /** Saves the picture to the gallery (Pictures/Vela). */
    open fun saveImage() {
        val bitmap = getShareBitmap()
        if (bitmap == null) {
            ToastPresenter.showString("图片还没有准备好")
            return
        }
        val uri = MediaStoreHelper.insertScopedImage(this, "share_${System.currentTimeMillis()}.jpg", "Pictures/Vela")
        if (FileHelper.saveBitmapAsJpeg(this, bitmap, uri)) {
            ToastPresenter.showString("已保存到相册")
        } else {
            ToastPresenter.showString("保存失败")
        }
    }

    /** Posting to the square is the subclass's (what text and tags go with the picture). */
    open fun shareToSquare() {}

    /** Sends the picture to [platform] (when its app is installed). */
    open fun shareToPlatform(platform: SharePlatform) {
        val file = writeShareFile() ?: run {
            ToastPresenter.showString("图片还没有准备好")
            return
        }
        ShareUtil.share(this, "", "", null, null, file.absolutePath, ShareUtil.SHARE_TYPE_IMAGE, platform)
    }

    /** Uploads the picture and copies its address. */
    open fun copyShareLink() {
        disposables.add(uploadShareImage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url ->
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("share", url))
                ToastPresenter.showString("链接已复制")
            }, { ToastPresenter.showString("分享失败，请稍候重试") }))
    }

    /** The picture uploaded (as an image file); emits its address. */
    fun uploadShareImage(): Observable<String> {
        return Observable.fromCallable { writeShareFile() ?: throw IllegalStateException("no share bitmap") }
            .subscribeOn(Schedulers.io())
            .flatMap { file -> TokenUploader.upload(UploadRequest(file.absolutePath, "IMAGE")) }
            .map { result -> result.token?.fileUrl ?: throw IllegalStateException("upload gave no address") }
    }

    /** The picture as a JPEG in the cache; null when there is no picture. */
    private fun writeShareFile(): File? {
        val bitmap = getShareBitmap() ?: return null
        val file = File(cacheDir, "share_template_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
