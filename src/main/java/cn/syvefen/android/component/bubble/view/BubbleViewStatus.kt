/*
 * Declares a source-only marker annotation for bubble view status values.
 */
package cn.syvefen.android.component.bubble.view

@Retention(AnnotationRetention.SOURCE)
annotation class BubbleViewStatus
