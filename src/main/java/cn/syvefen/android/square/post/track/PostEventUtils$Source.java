/*
 * Declares an empty public marker annotation that has no members.
 */
package cn.syvefen.android.square.post.track;

public @interface PostEventUtils$Source {
}
