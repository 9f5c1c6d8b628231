package cn.syvefen.lib.storage.operator.file

import android.net.Uri
import cn.syvefen.lib.storage.request.StorageRequest
import java.io.File

/**
 * 文件操作器
 *
 */
interface IFileOperator<T> {
    /**
     * 将输入流输出到输出流（文件）。
     * @param request 获取输入流和更多信息
     * @param outputFile 输出文件
     * @return 是否完成输出
     */
    @Throws(Exception::class)
    fun operateFile(request: StorageRequest<*>, outputFile: File): Boolean

    /**
     * Android Q将输入流输出到输出流（Uri）
     * @param request 获取输入流和更多信息
     * @param outUri Android Q之后的输出Uri
     * @return 是否完成输出
     */
    @Throws(Exception::class)
    fun operateFile_Q(request: StorageRequest<*>, outUri: Uri): Boolean
}
