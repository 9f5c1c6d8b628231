/*
 * Source-only marker for dialog-type fields and parameters; it is not retained at runtime.
 */
package cn.syvefen.android.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
annotation class DialogType
