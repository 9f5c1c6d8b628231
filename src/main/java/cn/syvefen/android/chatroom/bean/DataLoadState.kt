/*
 * A marker annotation for fields and parameters, kept only in source and carrying no members.
 */
package cn.syvefen.android.chatroom.bean

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class DataLoadState
