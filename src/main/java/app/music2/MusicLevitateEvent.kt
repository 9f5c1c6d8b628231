/*
 * Event value carrying a single mutable play flag.
 */
package app.music2

data class MusicLevitateEvent(
    var play : Boolean
)
