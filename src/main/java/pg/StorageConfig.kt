package pg

import android.os.Environment
import cn.syvefen.lib.storage.IUIHandler
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Where StorageManager2 saves files (relative folders under [rootDir]) and which executors and UI
 * callbacks it uses. Unset executors and handler leave StorageManager2 its own defaults.
 */
class StorageConfig(val rootDir: String = "ring") {
    var imageDir: String = "$rootDir/Image"
    var videoDir: String = "$rootDir/Video"
    var audioDir: String = "$rootDir/Audio"
    var downloadDir: String = "$rootDir/Download"
    var publishExecutor: ExecutorService? = null
    var mainExecutor: Executor? = null
    var uiHandler: IUIHandler? = null

    val executor: Executor? get() = mainExecutor
    val ioExecutorService: ExecutorService? get() = publishExecutor
    val relativePath: String get() = imageDir
    val videoRelativePath: String get() = videoDir
    /** MediaStore relative path (Android Q and later). */
    val relativePathQ: String get() = Environment.DIRECTORY_PICTURES + "/" + rootDir
}
