/*
 * Wraps one integer status, exposed read-only through the property statue.
 */
package app.chat.message2

class StatusHolder(val statue: Int)
