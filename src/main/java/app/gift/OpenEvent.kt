/*
 * Carries a single Boolean open flag in a private, reassignable property.
 */
package app.gift

class OpenEvent(private var open:Boolean)
