/*
 * Holds a nullable path string in a private, read-only field.
 */
package app.chat.model

class PathHolder(private val path: String?)
