package cn.syvefen.android.nawa.api.common

/**
 * 元气岛资源地图 资源类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NawaLocalResType
