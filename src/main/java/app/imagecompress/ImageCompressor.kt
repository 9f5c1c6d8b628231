/*
 * Wraps a Luban compression of one image Uri in an RxJava Observable that runs on the IO
 * scheduler, with analytics reported on success through Luban's compression-info listener and on
 * failure through doOnError. compressFilePath turns a path or content Uri string into a Uri and
 * hands it to compressUri. Nothing runs until subscription, and then the whole file list is
 * emitted once before completion.
 */
package app.imagecompress

import android.net.Uri
import android.util.Log
import app.context.AppHolder
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.storage.helper.StorageDirs
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import java.io.File
import java.util.HashMap

/**
 * 图片压缩工具
 *
 * 压缩完成与失败时均上报埋点。
 */
class ImageCompressor {

    /**
     * 压缩传入的文件图片 Uri
     * @param uri 本地 Uri
     * @return 压缩后文件列表
     */
    fun compressUri(uri: Uri): Observable<List<File>> {
        // An exception thrown by Luban's get() inside the create block reaches subscribers as
        // onError, so doOnError reports it before it propagates.
        return Observable.create<List<File>> { emitter ->
            emitCompressedFiles(uri, emitter)
        }
            .doOnError { error: Throwable -> reportCompressFailure(error) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 根据本地文件路径或 content Uri 字符串压缩
     * @param path 本地文件路径或 Uri 字符串
     * @return 压缩后文件列表
     */
    fun compressFilePath(path: String): Observable<List<File>> {
        // Content Uri strings are parsed as they are, and anything else is treated as a file path,
        // so "/sdcard/a.jpg" becomes a file Uri.
        val uri = if (StorageDirs.isContentUri(path)) Uri.parse(path) else Uri.fromFile(File(path))
        return compressUri(uri)
    }

    private fun emitCompressedFiles(uri: Uri, emitter: ObservableEmitter<List<File>>) {
        val files = Luban.with(AppHolder.getContext())
                .load(uri)
                .setCompressInfoListener { scale, quality -> reportCompressSuccess(uri, scale, quality) }.get()
        emitter.onNext(files)
        emitter.onComplete()
    }

    // 上报压缩所用的缩放比例与质量
    private fun reportCompressSuccess(uri: Uri, scale: Int, quality: Int) {
        val map = HashMap<String, Any?>()
        // Uri.path can be null, which is why this map allows null values.
        map["url"] = uri.path
        map["scale"] = scale
        map["quality"] = quality
        RingAnalyticsV2.getInstance().onEvent("clk", "Common_Image_Compress", map)
    }

    private fun reportCompressFailure(error: Throwable) {
        val map = HashMap<String, Any>()
        // The full stack trace text is sent as the message, not just the exception's message.
        map["msg"] = Log.getStackTraceString(error)
        RingAnalyticsV2.getInstance().onEvent("clk", "PbMediaCompressFailed", map)
    }
}
