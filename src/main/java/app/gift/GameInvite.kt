/*
 * Holds a nullable gameType and userIdEcpt as private constructor properties.
 */
package app.gift

class GameInvite(private val gameType:String?,private val userIdEcpt:String?)
