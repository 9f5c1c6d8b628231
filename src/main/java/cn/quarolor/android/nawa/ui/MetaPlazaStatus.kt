package cn.quarolor.android.nawa.ui

import kotlin.annotation.AnnotationRetention

/**
 * 元宇宙广场状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MetaPlazaStatus
