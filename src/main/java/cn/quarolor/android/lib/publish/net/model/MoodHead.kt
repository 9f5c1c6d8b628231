/*
 * A mood head record whose getLotFile resolves a file in MoodPopManager's pop directory, named by
 * getFileName applied to url.
 */
package cn.quarolor.android.lib.publish.net.model

import androidx.annotation.Keep
import cn.quarolor.android.lib.publish.mood.MoodPopManager
import java.io.File

@Keep
data class MoodHead(
    var id: Long,
    var url: String,
    var moodType:String,
) {
    fun getLotFile(): File {
        with(MoodPopManager) {
            return File(
                getPopDir() + File.separator + getFileName(url)
            )
        }
    }
}
