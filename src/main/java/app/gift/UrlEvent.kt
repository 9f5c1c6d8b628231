/*
 * Carries one nullable url string in a private, read-only property.
 */
package app.gift

class UrlEvent(private val url:String?)
