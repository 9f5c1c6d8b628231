/*
 * Holds a shared key string for the open-platform window flag.
 */
package cn.syvefen.android.miniprogram

const val KEY_WINDOW_OPEN = "isOpenPlatformWindowOpen" // 开平activity是否打开
