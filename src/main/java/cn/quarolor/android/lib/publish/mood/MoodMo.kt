/*
 * Holds one mood's server fields and maps its picture and animation URLs to the local files that
 * MoodPopManager downloads them to.
 */
package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep

import java.io.File
import java.io.Serializable

@Keep
data class MoodMo(
    var moodType: String,
    var pictureId: Long,
    var sourceUrl: String,      // 心情图片
    var dymicSource: String,    // 动画文件
    var smallPicture: String,
    var isAlign: Int,
    var sendPost: Int,
) : Serializable {
    /**
     * The path is the pop directory plus the URL's last path segment, which is where loadMoodPop
     * saves the file.
     */
    fun getPicFile(): File {
        return File(MoodPopManager.getPopDir() + File.separator + MoodPopManager.getFileName(sourceUrl))
    }

    fun lottieZip(): File {
        return File(MoodPopManager.getPopDir() + File.separator + MoodPopManager.getFileName(dymicSource))
    }
}
