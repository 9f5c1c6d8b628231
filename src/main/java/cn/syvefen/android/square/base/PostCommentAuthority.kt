/*
 * Marker annotation with no members, kept in source only and absent at runtime.
 */
package cn.syvefen.android.square.base

@Retention(AnnotationRetention.SOURCE)
annotation class PostCommentAuthority {
}
