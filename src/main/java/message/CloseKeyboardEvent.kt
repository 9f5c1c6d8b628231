package message

/** Asks the screen on top to hide the soft keyboard. */
class CloseKeyboardEvent
