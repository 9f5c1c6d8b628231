package cn.syvefen.android.component.bubble.helper

/**
 * VH的状态：0 默认，1 有气泡，2 空
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VHStatus
