/*
 * Marker annotation with no members, kept only in source and absent at runtime.
 */
package cn.syvefen.lib.sensetime.bean

@Retention(AnnotationRetention.SOURCE)
annotation class RingVideoPartyDownLoadState()
