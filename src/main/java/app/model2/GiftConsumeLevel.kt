/*
 * Holds one integer consume level, kept private so only the class itself can read it.
 */
package app.model2

@Deprecated("RoomGiftView删除后可以删除本类")
class GiftConsumeLevel(private val consumeLevel: Int)
