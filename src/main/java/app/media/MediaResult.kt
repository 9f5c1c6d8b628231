package app.media

/**
 * 多媒体选择结果
 */
class MediaResult {
    /**
     * Build results through these factories. A MediaResult created directly has a null code, so
     * isSuccess and isFailed are both false.
     */
    companion object {

        /**
         * 成功
         * 
         * @param path 媒体文件路径
         * @param relativePath 相对路径
         * @param mediaType 媒体类型
         * @return MediaResult 实例
         */
        @JvmStatic
        fun success(
            path: String? = null, 
            relativePath: String? = null, 
            mediaType: Int? = 0
        ): MediaResult {
            return MediaResult().apply {
                // A code of 0 marks success, and msg stays null.
                code = 0
                this.path = path
                this.relativePath = relativePath
                // mediaType defaults to 0 here but has no default in failure. Either factory
                // accepts null.
                this.mediaType = mediaType
            }
        }

        /**
         * 失败
         * 
         * @param msg 错误信息
         * @param mediaType 媒体类型
         * @return MediaResult 实例
         */
        @JvmStatic
        fun failure(
            msg: String?,
            mediaType: Int?
        ): MediaResult {
            return MediaResult().apply {
                // A code of -1 marks failure, and path and relativePath stay null.
                code = -1
                this.msg = msg
                this.mediaType = mediaType
            }
        }
    }

    // 错误码（0=成功，-1=失败）
    var code: Int? = null
    
    // 错误信息
    var msg: String? = null
    
    // 媒体文件路径
    var path: String? = null
    
    // 媒体类型
    var mediaType: Int? = null
    
    // 相对路径
    var relativePath: String? = null

    /**
     * 是否成功
     * @return true 表示成功
     */
    val isSuccess: Boolean
        get() = code?.let { it == 0 } ?: false

    /**
     * 是否失败
     * @return true 表示失败
     */
    val isFailed: Boolean
        get() = code?.let { it == -1 } ?: false
}
