/*
 * Shows a loading dialog, compresses the image at the given path, uploads the first compressed
 * result through QiNiuHelper, then dismisses the dialog and reports the outcome by toast.
 * Compression output is observed on the main thread. The upload callback is moved to the main
 * thread when it arrives on another one, so the dialog, the toasts and onSuccess all run there.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.annotation.SuppressLint
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.imagecompress.ImageCompressor
import cn.syvefen.android.client.component.middle.platform.utils.view.AlbumUploadLoading
import cn.syvefen.lib.executors.LightExecutor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.ToastUtils
import utils.ContextUtils

/**
 * Desc  : 相册图片上传工具类
 */
object AlbumUploadHelper {

    /**
     * Created on the first upload and then shared by every later call.
     */
    private val compressHelper by lazy { ImageCompressor() }

    @SuppressLint("CheckResult")
    fun uploadAlbumPhoto(
        activity: FragmentActivity?,
        path: String?,
        onSuccess: (filePath: String) -> Unit,
    ) {

        // A missing or destroyed activity has no fragment manager to host the dialog, so nothing
        // is shown and onSuccess is never called.
        if (activity == null) return
        if (ContextUtils.isActivityDestroyed(activity)) {
            return
        }
        if (path.isNullOrEmpty()) {
            ToastUtils.showFormattedText("图片路径错误")
            return
        }

        val loadingView = AlbumUploadLoading()
        loadingView.show(
            activity.supportFragmentManager,
            "AlbumUploadLoading"
        )

        compressHelper.compressFilePath(path)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                loadingView.dismiss()
            }
            .subscribe({
                // An empty compression result ends the flow silently: the dialog closes with no
                // toast and no upload.
                if (it.isNullOrEmpty()) {
                    loadingView.dismiss()
                    return@subscribe
                }
                QiNiuHelper.uploadImageWithToken(
                    it.first().path
                ) { isSuccess, filePath, msg, _ ->
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        // The callback arrived off the main looper, so the same handling is
                        // repeated inside a posted Runnable to keep dialog and toast work on the
                        // main thread.
                        LightExecutor.getMainHandler().post(Runnable {
                            loadingView.dismiss()
                            if (!isSuccess) {
                                ToastUtils.showFormattedText(msg)
                                return@Runnable
                            }
                            ToastUtils.showFormattedText("修改成功")
                            // A successful upload whose file path is null still calls onSuccess,
                            // passing an empty string.
                            onSuccess(filePath ?: "")
                        })
                        return@uploadImageWithToken
                    }
                    loadingView.dismiss()
                    if (!isSuccess) {
                        ToastUtils.showFormattedText(msg)
                        return@uploadImageWithToken
                    }
                    ToastUtils.showFormattedText("修改成功")
                    onSuccess(filePath ?: "")
                }
            }, {
                loadingView.dismiss()
            })
    }
}
