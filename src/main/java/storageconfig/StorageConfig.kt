package storageconfig

import cn.syvefen.lib.storage.IUIHandler
import java.util.concurrent.Executor

/**
 * Settings handed to the storage manager: the folders under [rootDir], the executors and the UI
 * callbacks. A folder left unset is [rootDir] itself.
 */
class StorageConfig(val rootDir: String) {
    var imageDir: String = rootDir
    var videoDir: String = rootDir
    var audioDir: String = rootDir
    var downloadDir: String = rootDir
    var publishExecutor: Executor? = null
    var mainExecutor: Executor? = null
    var uiHandler: IUIHandler? = null
}
