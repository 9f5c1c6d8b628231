package roomevent

/** Asks the room list to start a random room match. */
class RandomMatchEvent
