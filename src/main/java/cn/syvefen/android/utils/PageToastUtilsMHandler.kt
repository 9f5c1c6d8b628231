package cn.syvefen.android.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程 Handler，用于在主线程中执行任务。
 */

internal val PageToastUtilsMHandler = { Handler(Looper.getMainLooper()) }
