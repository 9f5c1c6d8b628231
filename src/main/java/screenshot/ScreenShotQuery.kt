/*
 * Supplies the column projection for the newest-media query and the keywords that mark a path as a
 * screenshot; the arrays are returned as shared instances.
 */
package screenshot

import android.provider.MediaStore

class ScreenShotQuery {

    companion object {
        fun getProjection(): Array<String> = projection

        fun getKeywords(): Array<String> = keywords

        private val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
        )
        /**
         * Matched as lowercase substrings, so each separator variant is listed.
         */
        private val keywords = arrayOf(
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
        )
    }

}
