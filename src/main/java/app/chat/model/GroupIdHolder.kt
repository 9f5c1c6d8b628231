/*
 * Wraps a single Long group id in an immutable holder object.
 */
package app.chat.model

class GroupIdHolder(val groupId: Long)
