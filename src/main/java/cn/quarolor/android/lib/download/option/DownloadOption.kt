package cn.quarolor.android.lib.download.option

import androidx.annotation.Size
import app.download.PreCheckListener
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.lib.download.strategy.JobPriority
import java.io.File
import java.io.Serializable

/**
 * file downloader配置：可选
 * （1）下载方法
 * （2）任务优先级
 * （3）下载路径
 * （4）文件名
 * （5）断点续传
 * （6）md5校验
 * （7）超时设置
 * （8）下载延时
 * （9）检测下载权限
 * （10）监听回调线程
 *
 * @property downloadMode DownloadMode
 * @property priority JobPriority
 * @property saveDir String
 * @property fileName String
 * @property md5 String?
 * @property timeout Long?
 * @property delay Long?
 * @property needCheckPermission Boolean
 * @property callbackOnUIThread Boolean
 * @property userAgent String?
 * @property preCheckListener PreCheckListener?
 */
class DownloadOption : Serializable {

    /**
     * 下载方式
     */
    var downloadMode: DownloadMode = DownloadMode.SERIAL

    /**
     * 优先级
     */
    var priority: JobPriority = JobPriority.NORMAL

    /**
     * 断点续传:是否断点续传.默认不开启
     */
    var breakpoint: Boolean = false

    /**
     * 配置-存储路径:不可用时返回默认路径
     */
    var saveDir: String = ""
        get() {
            // Every read tries to create the directory. If the path is still not a directory, the
            // fixed default is returned instead. That happens when creation failed or a file
            // already sits there.
            val file = File(field)
            if (!file.exists()) {
                file.mkdirs()
            }
            return if (file.isDirectory) {
                field
            } else
                defaultSaveDir
        }
        /**
         * Private setter, so outside code sets the path only through saveDir(path).
         */
        private set

    /**
     * 配置-存储路径
     */
    fun saveDir(path: String) {
        saveDir = path
    }

    /**
     * 配置-文件名称：可选。不带后缀,例如，test
     */
    var fileName: String = ""

    /**
     * 配置-md5：用于文件校验
     */
    var md5: String? = ""

    /**
     * 下载超时时间
     */
    var timeout: Long? = 0

    /**
     * 下载延时时间:默认不延时
     */
    var delay: Long? = 0

    /**
     * 检测本地已经存在相同名称的文件:默认检测
     */
    var checkLocalSameFile: Boolean = true

    /**
     * 检测下载权限：默认不检测
     */
    var needCheckPermission: Boolean = false

    /**
     * 监听是否回调给主线程:默认回调给主线程
     */
    var callbackOnUIThread: Boolean = true

    /**
     *缓冲流长度，单位，byte。2的n次方：默认1024byte【最大：2^15byte，最小：2^5byte】
     */
    @Size(max = 15, min = 5)
    var bufSizePower: Int = 10

    /**
     * 计算进度展示的精度:默认精度为：2。比如79.36%
     */
    @Size(max = 10, min = 0)
    var pointDigit: Int = 2


    /**
     * 底层已统一定义ua，加了标识信息，这里的添加ua废弃，添加ua无效
     */
    @Deprecated(
        message = "底层已统一定义ua，加了标识信息，这里的添加ua废弃，添加ua无效"
    )
    var userAgent: String? = null

    // 始终返回null，设置无效
    var preCheckListener: PreCheckListener?
        get() = null
        set(value) {}

    companion object {
        fun create(): DownloadOption {
            return DownloadOption()
        }

        /**
         * Computed once, when the companion object first initialises, so DownloadManager2.context
         * must already be set. The fixed path is used when getExternalFilesDir returns null.
         */
        private val defaultSaveDir: String =
            DownloadManager2.getContext().getExternalFilesDir("")?.absolutePath
                ?: "/storage/sdcard0/MateDownload"
    }


}
