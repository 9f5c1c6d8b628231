package cn.quarolor.android.nawa.ui

import kotlin.annotation.AnnotationRetention

/**
 * 元宇宙广场场景
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MetaPlazaScene
