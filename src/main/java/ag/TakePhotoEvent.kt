package ag

/**
 * Posted on the EventBus when the user picks "take photo" in a chat's input menu, just before
 * the camera opens.
 */
class TakePhotoEvent
