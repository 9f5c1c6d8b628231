package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.File
import java.io.Serializable

/**
 * A header animation of the mood pop (a Lottie zip). Like the mood files, it is cached in the pop
 * directory under the last path segment of its URL.
 */
@Keep
data class HeadMo(
    var headPicture: String
) : Serializable {
    val lotFile: File
        get() = File(MoodPopManager.getPopDir() + File.separator + MoodPopManager.getFileName(headPicture))
}
