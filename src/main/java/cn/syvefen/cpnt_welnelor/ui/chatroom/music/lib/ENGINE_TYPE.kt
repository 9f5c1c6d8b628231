/*
 * Declares a marker annotation with no members, kept only at source level.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

@Retention(AnnotationRetention.SOURCE)
annotation class ENGINE_TYPE
