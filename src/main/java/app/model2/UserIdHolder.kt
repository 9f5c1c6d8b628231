/*
 * Wraps one read-only user id, which may be null.
 */
package app.model2

class UserIdHolder(val userId: String?)
