/*
 * Resolves resource folders below the root returned by FaceUBundleUtils.getResDir(). Each
 * subfolder is that root plus a fixed relative segment ending in "/". Every getter except the root
 * getter is deprecated.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils

class FaceResourceDirs {

    companion object {

        /**
         * No separator is inserted by the getters below, so they rely on this string already
         * ending with one.
         */
        fun getRootDir(): String = FaceUBundleUtils.getResDir()

        @Deprecated("相芯已经不使用了", replaceWith = ReplaceWith(""))
        fun getFaceuFoundationDir(): String = getRootDir() + "faceu/foundation/"

        @Deprecated("和3D头套模型放在一个目录", replaceWith = ReplaceWith("NawaResource.getGestureDir()"))
        fun getGestureDir(): String = getRootDir() + "soul/gesture/"

        @Deprecated("和3D头套模型放在一个目录", replaceWith = ReplaceWith("NawaResource.getPetDir()"))
        fun getPetDir(): String = getRootDir() + "soul/pet/"

        @Deprecated("此目录已经废弃", replaceWith = ReplaceWith("NawaResource.getPictureDir()"))
        fun getPictureDir(): String = getRootDir() + "soul/picture/"
    }
}
