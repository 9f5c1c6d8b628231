/*
 * Holds the on-disk location for like animation resources under the app's files directory, plus
 * loaded and initialized flags that callers set. Both paths are built once, when the object is
 * first touched, so AppHolder's context must already be available at that point.
 */
package cn.syvefen.android.square.utils

import app.context.AppHolder
import java.io.File

/**
 * 点赞 Lottie 资源存储；管理存储目录与初始化/加载状态。
 */
object LikeLottieStorage {

    /** 点赞 Lottie 基础存储目录 */
    private val postLikeLottieDir = AppHolder.getContext().filesDir.absolutePath +
        File.separator + "postLikeLottie"

    /** 点赞 Lottie 完整存储目录（含子目录） */
    private val likeLottieDir = postLikeLottieDir + File.separator + "likeLottie" + File.separator

    /** 是否已加载完成 */
    private var resourceLoaded = false

    /** 是否已初始化完成 */
    private var resourceInitialized = false

    /** 获取点赞 Lottie 基础存储目录 */
    fun getPostLikeLottieDir(): String {
        return postLikeLottieDir
    }

    /**
     * 设置是否已加载完成。
     */
    @JvmStatic
    fun setResourceLoaded(loaded: Boolean) {
        resourceLoaded = loaded
    }

    /**
     * 设置是否已初始化完成。
     */
    @JvmStatic
    fun setResourceInitialized(initialized: Boolean) {
        resourceInitialized = initialized
    }
}
