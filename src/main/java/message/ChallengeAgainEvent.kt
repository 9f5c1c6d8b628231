package message

/** Asks the room to start the hot challenge again after the owner's end-of-party summary; value is the challenge type (0: default). */
class ChallengeAgainEvent(val value: Int = 0)
