/*
 * Marker annotation kept only in source and discarded at compile time.
 */
package cn.syvefen.android.mediaedit.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class EditFuncType
