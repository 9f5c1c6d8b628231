/*
 * Declares an empty, package-private marker annotation that has no members.
 */
package cn.syvefen.android.square.post.track;

@interface PostEventUtils$EventName {
}
