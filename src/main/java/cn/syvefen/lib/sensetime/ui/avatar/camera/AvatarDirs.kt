/*
 * Builds the avatar folder path by appending a fixed relative folder, ending in "/", to FileUtil's
 * root path.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import cn.syvefen.lib.basic.utils.FileUtil
import java.io.File

class AvatarDirs {

    companion object {

        fun getAvatarDir(): String {
            return FileUtil.getRootPath() + File.separator + "soul/video_party/avatar/"
        }
    }
}
