/*
 * Maps dotted file extensions, as returned by FileHelper.getFileExtension, to MIME strings for
 * MediaStore rows and to a numeric media category. Every table is matched exactly, so an extension
 * absent from a table falls to its default branch.
 */
package cn.syvefen.lib.storage.helper

/**
 * MIME类型推断工具类
 *
 * 根据文件路径或后缀名推断MIME类型，用于MediaStore插入。
 * 同时提供媒体类型分类和后缀判断能力。
 */
object MimeTypes {

    /**
     * 根据文件路径获取音频MIME类型
     *
     * @param audioPath 音频文件路径
     * @return 音频文件MIME类型
     */
    @JvmStatic
    fun getAudioMimeType(audioPath: String): String? {
        return when (FileHelper.getFileExtension(audioPath)) {
            ".m4a" -> "audio/*"
            ".mp3" -> "audio/*"
            ".mkv" -> "audio/*"
            ".wav" -> "audio/*"
            else -> "audio/*"
        }
    }

    /**
     * 根据文件路径获取图片MIME类型
     *
     * @param imgPath 图片文件路径
     * @return 图片文件MIME类型
     */
    @JvmStatic
    fun getImageMimeType(imgPath: String): String {
        // Any extension not listed, including ".bmp", ".jpg" or none at all, gives image/jpeg.
        return when (FileHelper.getFileExtension(imgPath)) {
            ".png" -> "image/png"
            ".gif" -> "image/gif"
            ".webp" -> "image/webp"
            else -> "image/jpeg"
        }
    }

    /**
     * 获取文件类型
     *
     * @param file 文件路径
     * @return 文件类型：1 图片、2 视频、3 音频、4 未知类型
     */
    @JvmStatic
    fun getMediaType(file: String): Int {
        val suffix = FileHelper.getFileExtension(file)
        // Checked in this order, so the first matching list wins; ".mkv" appears only in the audio
        // list and therefore gives 3.
        return when {
            isImageSuffix(suffix) -> 1
            isVideoSuffix(suffix) -> 2
            isAudioSuffix(suffix) -> 3
            else -> 4
        }
    }

    /**
     * 根据文件路径获取视频MIME类型
     *
     * @param videoPath 视频文件路径
     * @return 视频文件MIME类型
     */
    @JvmStatic
    fun getVideoMimeType(videoPath: String): String {
        // Only ".3gp" is special; every other extension gives video/mp4.
        return when (FileHelper.getFileExtension(videoPath)) {
            ".3gp" -> "video/3gpp"
            else -> "video/mp4"
        }
    }

    /**
     * Checks the raw name, ignoring case, unlike the suffix checks below, which compare exactly.
     */
    @JvmStatic
    fun isGifFile(filename: String?): Boolean {
        return !filename.isNullOrBlank() && filename.endsWith(".gif", ignoreCase = true)
    }

    /**
     * The suffix must include its leading dot, e.g. ".mp3" matches but "mp3" does not.
     */
    @JvmStatic
    fun isAudioSuffix(suffix: String): Boolean {
        return when (suffix) {
            ".mkv", ".m4a", ".mp3", ".wav" -> true
            else -> false
        }
    }

    @JvmStatic
    fun isImageSuffix(suffix: String): Boolean {
        return when (suffix) {
            ".png", ".jpeg", ".jpg", ".gif", ".webp", ".bmp" -> true
            else -> false
        }
    }

    @JvmStatic
    fun isVideoSuffix(suffix: String): Boolean {
        return when (suffix) {
            ".mp4", ".mpeg4", ".3gp" -> true
            else -> false
        }
    }
}
