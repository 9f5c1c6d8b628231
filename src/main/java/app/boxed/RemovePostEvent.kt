/*
 * Carries the id of a post to remove, as a plain event value.
 */
package app.boxed

data class RemovePostEvent(val postId:Long)
