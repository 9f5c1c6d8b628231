/*
 * A mood entry whose two helpers resolve local files in MoodPopManager's pop directory, named by
 * getFileName applied to picBigUrl or to picJsonUrl.
 */
package cn.quarolor.android.lib.publish.net.model

import androidx.annotation.Keep
import cn.quarolor.android.lib.publish.mood.MoodPopManager
import java.io.File

@Keep
data class Mood(
    var id: Long,
    var name: String,
    var picJsonUrl: String,
    var picBigUrl: String,
    var picSmallUrl: String,
    var orderNum: Int,
    var defaultShow: Boolean,
    var sendPost: Boolean,
    var moodType: String,
    var postPicUrls: List<String>
) {

    fun getPicFile(): File {
        with(MoodPopManager) {
            return File(
                getPopDir() + File.separator + getFileName(picBigUrl)
            )
        }
    }

    fun lottieZip(): File {
        with(MoodPopManager) {
            return File(
                getPopDir() + File.separator + getFileName(picJsonUrl)
            )
        }
    }
}
