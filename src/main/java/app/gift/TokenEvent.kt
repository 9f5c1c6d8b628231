/*
 * Carries one nullable token string in a private, read-only property.
 */
package app.gift

class TokenEvent(private val token:String?)
